// Stand-in for WheelPicker (cn.aigestudio.wheelpicker:WheelPicker), written from the project's
// calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * A wheel of text rows with the selected one in the middle. Dragging turns it by whole rows and a
 * tap picks the row tapped; either way, when the finger lifts, the listener gets the selection.
 * It takes no touches while disabled.
 */
public class WheelPicker extends View {
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private static final int ROWS = 5;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int touchSlop;
  private List<?> data = Collections.emptyList();
  private int selected;
  private OnItemSelectedListener listener;
  private float downY;
  private float dragY;

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    paint.setTextAlign(Paint.Align.CENTER);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setData(List<?> data) {
    this.data = data;
    requestLayout();
    invalidate();
  }

  public void setSelectedItemPosition(int position) {
    selected = position;
    invalidate();
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  private float rowHeight() {
    return paint.getTextSize() * 2;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float width = 0;
    for (Object item : data) {
      width = Math.max(width, paint.measureText(String.valueOf(item)));
    }
    setMeasuredDimension(
        resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
        resolveSize((int) (ROWS * rowHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float middle = getHeight() / 2f + dragY;
    float baseline = -(paint.ascent() + paint.descent()) / 2;
    for (int i = 0; i < data.size(); i++) {
      float y = middle + (i - selected) * rowHeight();
      float distance = Math.abs(y - getHeight() / 2f) / rowHeight();
      if (distance > ROWS / 2f + 1) {
        continue;
      }
      paint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
      canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y + baseline, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || data.isEmpty()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        dragY = event.getY() - downY;
        invalidate();
        break;
      // Lifting the finger lands on the target row at once and tells the listener straight away,
      // unlike the library's WheelPicker, which flings and scrolls with a Scroller and reports the
      // selection only when scrolling stops.
      case MotionEvent.ACTION_UP:
        int target = Math.abs(dragY) > touchSlop
            ? selected - Math.round(dragY / rowHeight())
            : selected + Math.round((event.getY() - getHeight() / 2f) / rowHeight());
        dragY = 0;
        selected = Math.max(0, Math.min(data.size() - 1, target));
        invalidate();
        if (listener != null) {
          listener.onItemSelected(this, data.get(selected), selected);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        dragY = 0;
        invalidate();
        break;
    }
    return true;
  }
}
