// Stand-in for VectorMaster (com.sdsmdg.harjot:vectormaster), written from the project's calls;
// a(name) = getPathModelByName and e() = update are the obfuscated names the callers use.
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.view.View;

import com.sdsmdg.harjot.vectormaster.b.c;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Draws the vector drawable given as android:src, stretched to the view, with each path's fill,
 * stroke and trim open to change through its model. Groups and their transforms are not read.
 */
public class VectorMasterView extends View {
  private static final String ANDROID = "http://schemas.android.com/apk/res/android";

  private final List<c> paths = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float viewportWidth = 1f;
  private float viewportHeight = 1f;

  public VectorMasterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    int vector = attrs.getAttributeResourceValue(ANDROID, "src", 0);
    if (vector == 0) {
      return;
    }
    try (XmlResourceParser parser = getResources().getXml(vector)) {
      for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
        if (type != XmlPullParser.START_TAG) {
          continue;
        }
        if ("vector".equals(parser.getName())) {
          viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1f);
          viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1f);
        } else if ("path".equals(parser.getName())) {
          paths.add(new c(parser.getAttributeValue(ANDROID, "name"),
              PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData")),
              color(parser, "fillColor"), color(parser, "strokeColor"),
              parser.getAttributeFloatValue(ANDROID, "strokeWidth", 0f)));
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read vector " + vector, e);
    }
  }

  private int color(XmlResourceParser parser, String attribute) {
    int id = parser.getAttributeResourceValue(ANDROID, attribute, 0);
    return id != 0 ? getResources().getColor(id) : parser.getAttributeIntValue(ANDROID, attribute, 0);
  }

  /** The path of that android:name, or null. */
  public c a(String name) {
    for (c path : paths) {
      if (name.equals(path.name)) {
        return path;
      }
    }
    return null;
  }

  /** Redraws after a path was changed. */
  public void e() {
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
    for (c path : paths) {
      path.draw(canvas, paint);
    }
  }
}
