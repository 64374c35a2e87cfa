// Stand-in for VectorMaster's PathModel (com.sdsmdg.harjot:vectormaster), under the obfuscated
// names the project calls.
package com.sdsmdg.harjot.vectormaster.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/** One named path of a vector, with the fill, stroke and trim it is drawn with. */
public class c {
  public final String name;
  private final Path path;
  private int fillColor;
  private int strokeColor;
  private float strokeWidth;
  private float trimPathEnd = 1f;

  public c(String name, Path path, int fillColor, int strokeColor, float strokeWidth) {
    this.name = name;
    this.path = path;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
  }

  /** Sets the fill colour. */
  public void a(int color) {
    fillColor = color;
  }

  /** Sets the stroke colour. */
  public void b(int color) {
    strokeColor = color;
  }

  /** Sets the stroke width, in viewport units. */
  public void g(float width) {
    strokeWidth = width;
  }

  /** Sets the fraction of the path's length, from its start, that is drawn. */
  public void c(float end) {
    trimPathEnd = end;
  }

  /** Draws the path on a canvas already scaled to viewport units. */
  public void draw(Canvas canvas, Paint paint) {
    Path shown = path;
    if (trimPathEnd < 1f) {
      shown = new Path();
      PathMeasure measure = new PathMeasure(path, false);
      float length = 0;
      do {
        length += measure.getLength();
      } while (measure.nextContour());
      measure.setPath(path, false);
      float left = length * trimPathEnd;
      do {
        measure.getSegment(0, Math.min(left, measure.getLength()), shown, true);
        left -= measure.getLength();
      } while (left > 0 && measure.nextContour());
    }
    if (fillColor != 0) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(fillColor);
      canvas.drawPath(shown, paint);
    }
    if (strokeColor != 0 && strokeWidth > 0) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(strokeColor);
      paint.setStrokeWidth(strokeWidth);
      canvas.drawPath(shown, paint);
    }
  }
}
