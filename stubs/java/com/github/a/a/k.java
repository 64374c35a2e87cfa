// Stand-in for an unidentified section/merge adapter library (obfuscated com.github.a.a), written
// from the project's calls.
package com.github.a.a;

import android.content.Context;

/** A header row: the layout it shows. */
public class k {
  final int layoutId;

  public k(Context context, int layoutId) {
    this.layoutId = layoutId;
  }
}
