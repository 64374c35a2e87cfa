// Stand-in for an unidentified view animation helper (obfuscated com.g.a), written from the
// project's one call: d.a(view).a(b_2.FORWARD).a(context, a_2.BOUNCE_IN).a().
package com.g.a;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/** Plays the one effect, a bounce in, forward on a view: it shows the view and springs it in. */
public class d {
  private final View view;

  private d(View view) {
    this.view = view;
  }

  public static d a(View view) {
    return new d(view);
  }

  /** Sets the direction; FORWARD is the only one. */
  public d a(b_2 direction) {
    return this;
  }

  /** Sets the effect; BOUNCE_IN is the only one. */
  public d a(Context context, a_2 effect) {
    return this;
  }

  /** Shows the view and grows and fades it in with an overshoot. */
  public void a() {
    view.setVisibility(View.VISIBLE);
    view.setAlpha(0f);
    view.setScaleX(0.3f);
    view.setScaleY(0.3f);
    view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new OvershootInterpolator());
  }
}
