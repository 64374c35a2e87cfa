// Stand-in for SparkButton (com.varunest:sparkbutton), written from the project's calls; c() =
// isChecked and b() = playAnimation are the obfuscated names the callers use.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

/**
 * An image button with a checked state, which its users set themselves on click. The state is the
 * drawable state state_checked, so the image (android:src) is a selector on it.
 */
public class SparkButton extends ImageView {
  private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
  private boolean checked;

  public SparkButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean c() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    refreshDrawableState();
  }

  /** Pops the image: it grows back from a smaller size with an overshoot. */
  public void b() {
    setScaleX(0.6f);
    setScaleY(0.6f);
    animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator(4f));
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    int[] state = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(state, CHECKED_STATE);
    }
    return state;
  }
}
