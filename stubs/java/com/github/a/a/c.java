// Stand-in for an unidentified section/merge adapter library (obfuscated com.github.a.a), written
// from the project's calls.
package com.github.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter showing the rows of the sections added with b(section), in the order added. Each
 * section's own view types are kept apart.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class c extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<RecyclerView.Adapter> sections = new ArrayList<>();
  private final List<RecyclerView.Adapter> typeSections = new ArrayList<>();
  private final List<Integer> sectionTypes = new ArrayList<>();
  /** The position within the section that the last {@link #section} call found. */
  private int positionInSection;

  public void b(RecyclerView.Adapter section) {
    sections.add(section);
  }

  /** The section showing the given position. */
  RecyclerView.Adapter section(int position) {
    for (RecyclerView.Adapter section : sections) {
      if (position < section.getItemCount()) {
        positionInSection = position;
        return section;
      }
      position -= section.getItemCount();
    }
    throw new IndexOutOfBoundsException();
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (RecyclerView.Adapter section : sections) {
      count += section.getItemCount();
    }
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    RecyclerView.Adapter section = section(position);
    Integer type = section.getItemViewType(positionInSection);
    for (int i = 0; i < typeSections.size(); i++) {
      if (typeSections.get(i) == section && sectionTypes.get(i).equals(type)) {
        return i;
      }
    }
    typeSections.add(section);
    sectionTypes.add(type);
    return typeSections.size() - 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return typeSections.get(viewType).onCreateViewHolder(parent, sectionTypes.get(viewType));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    RecyclerView.Adapter section = section(position);
    section.onBindViewHolder(holder, positionInSection);
  }
}
