// Stand-in for an unidentified section/merge adapter library (obfuscated com.github.a.a), written
// from the project's calls.
package com.github.a.a;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/** Builds a grid span lookup giving each section of a merged adapter its span (1 if not given). */
public class j {
  private final c adapter;
  private final Map<RecyclerView.Adapter<?>, Integer> spans = new HashMap<>();

  public j(c adapter) {
    this.adapter = adapter;
  }

  public j a(RecyclerView.Adapter<?> section, int span) {
    spans.put(section, span);
    return this;
  }

  public GridLayoutManager.SpanSizeLookup a() {
    return new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        Integer span = spans.get(adapter.section(position));
        return span == null ? 1 : span;
      }
    };
  }
}
