// Stand-in for AppMsg (com.devspark:appmsg), written from the project's calls.
package com.devspark.appmsg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * An in-window message: the given layout, its @android:id/message TextView showing the text and
 * its background the style's, added to the parent container (the activity's content unless set)
 * and removed after the style's duration in ms; a duration of -1 keeps it.
 */
public class AppMsg {
  private final Activity activity;
  private final CharSequence text;
  private final Style style;
  private final int layoutId;
  private int parentId = android.R.id.content;
  private int inAnimation;
  private int outAnimation;

  public static class Style {
    private final int duration;
    private final int background;

    public Style(int duration, int background) {
      this.duration = duration;
      this.background = background;
    }
  }

  private AppMsg(Activity activity, CharSequence text, Style style, int layoutId) {
    this.activity = activity;
    this.text = text;
    this.style = style;
    this.layoutId = layoutId;
  }

  public static AppMsg makeText(Activity activity, CharSequence text, Style style, int layoutId) {
    return new AppMsg(activity, text, style, layoutId);
  }

  public void setParent(int parentId) {
    this.parentId = parentId;
  }

  public void setAnimation(int inAnimation, int outAnimation) {
    this.inAnimation = inAnimation;
    this.outAnimation = outAnimation;
  }

  /**
   * Unlike AppMsg, which queues messages and shows one at a time, this stub adds each message at
   * once, so several can be on screen together.
   */
  public void show() {
    final ViewGroup parent = activity.findViewById(parentId);
    final View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
    ((TextView) view.findViewById(android.R.id.message)).setText(text);
    view.setBackgroundResource(style.background);
    parent.addView(view);
    if (inAnimation != 0) {
      view.startAnimation(AnimationUtils.loadAnimation(activity, inAnimation));
    }
    if (style.duration == -1) {
      return;
    }
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (outAnimation != 0) {
          // A view removed while it animates is drawn until the animation ends.
          view.startAnimation(AnimationUtils.loadAnimation(activity, outAnimation));
        }
        parent.removeView(view);
      }
    }, style.duration);
  }
}
