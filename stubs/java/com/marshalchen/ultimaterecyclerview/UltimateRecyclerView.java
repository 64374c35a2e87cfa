// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview:library), written from
// the project's calls; c, z, c(), f(), g() and a(..) are the obfuscated names some callers use.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout (z). Pull-to-refresh is on once a refresh listener is
 * set. While load-more is on, the adapter shows the load-more view as its last row, and the user
 * scrolling down to that row asks the load-more listener for more (a layout's own onScrolled, with
 * dy 0, does not), once until the adapter's data changes or c() resets it. A data change also ends
 * the refresh spinner.
 */
public class UltimateRecyclerView extends FrameLayout {
  /** Load-more listener (obfuscated name). */
  public interface c {
    void a(int itemsCount, int lastVisiblePosition);
  }

  public interface OnLoadMoreListener {
    void loadMore(int itemsCount, int lastVisiblePosition);
  }

  public final SwipeRefreshLayout z;
  private final RecyclerView list;
  private e adapter;
  private View loadMoreView;
  private boolean loadMore;
  private boolean loading;
  private c obfuscatedListener;
  private OnLoadMoreListener listener;

  private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onChanged() {
      loading = false;
      z.setRefreshing(false);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      onChanged();
    }
  };

  public UltimateRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    z = new SwipeRefreshLayout(context);
    z.setEnabled(false);
    list = new RecyclerView(context);
    z.addView(list);
    addView(z);
    list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (dy <= 0 || !loadMore || loading || adapter == null || manager == null || manager.getChildCount() == 0) {
          return;
        }
        int count = adapter.getItemCount();
        int last = manager.getPosition(manager.getChildAt(manager.getChildCount() - 1));
        if (last < count - 1) {
          return;
        }
        loading = true;
        if (obfuscatedListener != null) {
          obfuscatedListener.a(count, last);
        }
        if (listener != null) {
          listener.loadMore(count, last);
        }
      }
    });
  }

  public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    list.setLayoutManager(layoutManager);
  }

  public void setAdapter(e adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterAdapterDataObserver(dataObserver);
    }
    this.adapter = adapter;
    adapter.registerAdapterDataObserver(dataObserver);
    adapter.loadMoreView = loadMore ? loadMoreView : null;
    list.setAdapter(adapter);
  }

  public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
    z.setEnabled(true);
    z.setOnRefreshListener(refreshListener);
  }

  public void setLoadMoreView(int layoutId) {
    loadMoreView = LayoutInflater.from(getContext()).inflate(layoutId, list, false);
  }

  public void setOnLoadMoreListener(c listener) {
    obfuscatedListener = listener;
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    this.listener = listener;
  }

  /** Enables load-more. */
  public void f() {
    setLoadMore(true);
  }

  /** Disables load-more. */
  public void g() {
    setLoadMore(false);
  }

  /** Forgets a load-more request still waiting for data, so the next one can be made. */
  public void c() {
    loading = false;
  }

  public void a(RecyclerView.OnScrollListener scrollListener) {
    list.addOnScrollListener(scrollListener);
  }

  /** Scrolls to the given position. */
  public void a(int position) {
    list.scrollToPosition(position);
  }

  private void setLoadMore(boolean on) {
    loadMore = on;
    if (adapter != null) {
      adapter.loadMoreView = on ? loadMoreView : null;
      adapter.notifyDataSetChanged();
    }
  }
}
