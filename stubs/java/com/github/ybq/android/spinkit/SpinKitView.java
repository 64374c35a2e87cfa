// Stand-in for SpinKit (com.github.ybq:Android-SpinKit), written from the project's calls.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A loading spinner: a three-quarter ring turning once a second while it is shown. */
public class SpinKitView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public SpinKitView(Context context, AttributeSet attrs) {
    // The style and colour attributes are ignored, unlike SpinKit, which draws them.
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    paint.setColor(Color.GRAY);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float inset = paint.getStrokeWidth();
    float angle = SystemClock.uptimeMillis() % 1000 * 0.36f;
    canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
    postInvalidateOnAnimation();
  }
}
