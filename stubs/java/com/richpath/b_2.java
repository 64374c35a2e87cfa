// Stand-in for RichPath's RichPath (com.github.tarek360.RichPath), under the obfuscated name the
// project uses.
package com.richpath;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** One named path of a RichPathView, drawn turned by its rotation about its own centre. */
public class b_2 {
  final String name;
  private final View view;
  private final Path path;
  private final int fillColor;
  private final int strokeColor;
  private final float strokeWidth;
  private final RectF bounds = new RectF();
  private float rotation;

  b_2(View view, String name, Path path, int fillColor, int strokeColor, float strokeWidth) {
    this.view = view;
    this.name = name;
    this.path = path;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    path.computeBounds(bounds, true);
  }

  /** Sets the rotation in degrees and redraws; the animator calls it. */
  public void setRotation(float degrees) {
    rotation = degrees;
    view.invalidate();
  }

  void draw(Canvas canvas, Paint paint) {
    canvas.save();
    canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
    if (fillColor != 0) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(fillColor);
      canvas.drawPath(path, paint);
    }
    if (strokeColor != 0 && strokeWidth > 0) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(strokeColor);
      paint.setStrokeWidth(strokeWidth);
      canvas.drawPath(path, paint);
    }
    canvas.restore();
  }
}
