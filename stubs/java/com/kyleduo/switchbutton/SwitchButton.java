// Stand-in for SwitchButton (com.kyleduo.switchbutton:library), written from the project's calls.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The platform switch, plus setting the state without the slide (Immediately) and without telling
 * the checked-change listener (NoEvent).
 */
public class SwitchButton extends Switch {
  private OnCheckedChangeListener listener;

  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.listener = listener;
    super.setOnCheckedChangeListener(listener);
  }

  public void setCheckedImmediately(boolean checked) {
    setChecked(checked);
    jumpDrawablesToCurrentState();
  }

  public void setCheckedNoEvent(boolean checked) {
    super.setOnCheckedChangeListener(null);
    setChecked(checked);
    super.setOnCheckedChangeListener(listener);
  }

  public void setCheckedImmediatelyNoEvent(boolean checked) {
    super.setOnCheckedChangeListener(null);
    setCheckedImmediately(checked);
    super.setOnCheckedChangeListener(listener);
  }
}
