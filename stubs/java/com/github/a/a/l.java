// Stand-in for an unidentified section/merge adapter library (obfuscated com.github.a.a), written
// from the project's calls.
package com.github.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** A section of header rows, one for each header k added with a(header), showing its layout. */
public class l extends d {
  public l(Context context) {
    super(context);
  }

  @Override
  public int getItemViewType(int position) {
    return ((k) f(position)).layoutId;
  }

  @Override
  public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
    };
  }

  @Override
  public void a(RecyclerView.ViewHolder holder, int position) {
  }

  @Override
  public int b() {
    return 0;
  }
}
