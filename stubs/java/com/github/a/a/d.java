// Stand-in for an unidentified section/merge adapter library (obfuscated com.github.a.a), written
// from the project's calls.
package com.github.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a merged list: it holds the items added with a(item), read back with f(position);
 * subclasses make and bind the rows with a(parent, viewType) and a(holder, position). The rows'
 * view type is b(), the layout id of the rows.
 */
public abstract class d extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<Object> items = new ArrayList<>();

  public d(Context context) {
  }

  public abstract RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

  public abstract void a(RecyclerView.ViewHolder holder, int position);

  public abstract int b();

  public void a(Object item) {
    items.add(item);
  }

  public Object f(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return b();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return a(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    a(holder, position);
  }
}
