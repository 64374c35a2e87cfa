// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), written from the project's
// calls.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of its ViewPager, the current page's dot in full white, the others faded. */
public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Fixed at 3 dp. The library instead reads the radius and colours from its piv_ layout
   * attributes, which this stub ignores.
   */
  private final float radius = 3 * getResources().getDisplayMetrics().density;
  private ViewPager pager;

  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      // The dots jump on selection here, while the library animates them as pages scroll.
      invalidate();
    }
  };

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewPager(ViewPager pager) {
    if (this.pager != null) {
      this.pager.removeOnPageChangeListener(pageListener);
    }
    this.pager = pager;
    pager.addOnPageChangeListener(pageListener);
    requestLayout();
    invalidate();
  }

  private int count() {
    return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
  }

  /** The width of count dots, each 2 radii wide with 2 radii between them. */
  private float dotsWidth() {
    return Math.max(0, count() * 4 * radius - 2 * radius);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(
        resolveSize((int) dotsWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize((int) (2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int selected = pager == null ? -1 : pager.getCurrentItem();
    float x = (getWidth() - dotsWidth()) / 2 + radius;
    for (int i = 0; i < count(); i++, x += 4 * radius) {
      paint.setColor(i == selected ? Color.WHITE : 0x66FFFFFF);
      canvas.drawCircle(x, getHeight() / 2f, radius, paint);
    }
  }
}
