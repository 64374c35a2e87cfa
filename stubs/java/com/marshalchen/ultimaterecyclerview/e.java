// Stand-in for UltimateRecyclerView's UltimateViewAdapter
// (com.marshalchen.ultimaterecyclerview:library), under the obfuscated names the project calls.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose subclasses give k() items, made by a(ViewGroup) and bound by
 * a(holder, position); while its UltimateRecyclerView has load-more on, one footer row showing the
 * load-more view (holder from f(View)) follows them. a(ViewGroup, int) and a() are
 * onCreateViewHolder and getItemCount, which a subclass may replace.
 */
public abstract class e extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int FOOTER = 1;

  /** The load-more footer view, or null for no footer; set by UltimateRecyclerView. */
  View loadMoreView;

  public abstract RecyclerView.ViewHolder a(ViewGroup parent);

  public abstract void a(RecyclerView.ViewHolder holder, int position);

  /** The holder for a header view; no header is ever added here. */
  public abstract RecyclerView.ViewHolder e(View view);

  /** The holder for the footer view. */
  public abstract RecyclerView.ViewHolder f(View view);

  /** The number of items, without the footer. */
  public abstract int k();

  public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
    return viewType == FOOTER ? f(loadMoreView) : a(parent);
  }

  public int a() {
    return k() + (loadMoreView == null ? 0 : 1);
  }

  public void d() {
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    return position < k() ? 0 : FOOTER;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return a(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position < k()) {
      a(holder, position);
    }
  }

  @Override
  public int getItemCount() {
    return a();
  }
}
