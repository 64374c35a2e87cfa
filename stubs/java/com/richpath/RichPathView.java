// Stand-in for RichPath (com.github.tarek360.RichPath), written from the project's calls;
// a(name) = findRichPathByName is the obfuscated name the callers use.
package com.richpath;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Draws the vector drawable given as android:src, stretched to the view, each path turned by its
 * own rotation. Groups and their transforms are not read.
 */
public class RichPathView extends View {
  private static final String ANDROID = "http://schemas.android.com/apk/res/android";

  private final List<b_2> paths = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float viewportWidth = 1f;
  private float viewportHeight = 1f;

  public RichPathView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads the vector from android:src. The library's view takes it from its app:vector
    // attribute, so a layout that uses only that attribute gives an empty view here.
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
          paths.add(new b_2(this, parser.getAttributeValue(ANDROID, "name"),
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
  public b_2 a(String name) {
    for (b_2 path : paths) {
      if (name.equals(path.name)) {
        return path;
      }
    }
    return null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
    for (b_2 path : paths) {
      path.draw(canvas, paint);
    }
  }
}
