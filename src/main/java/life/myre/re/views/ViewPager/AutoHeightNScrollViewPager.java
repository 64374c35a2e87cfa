/*
 * A ViewPager that turns pages on a timer and sizes itself to its tallest attached page.
 * startAutoScroll begins a task that reposts itself on the main looper, and stopAutoScroll removes
 * it. When stopScrollWhenTouch is set, a touch holds the timer from press to release.
 */
package life.myre.re.views.ViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager as high as its highest page, which turns its pages by itself every interval, in the
 * given direction (1 forward, 0 back, wrapping round), and can stop while it is touched.
 */
public class AutoHeightNScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    /**
     * 1 turns forward; any other value turns back.
     */
    private int direction = 1;
    private boolean stopScrollWhenTouch;
    private boolean scrolling;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int next = getCurrentItem() + (direction == 1 ? 1 : -1);
                // Wraps at both ends: with 4 pages, going back from page 0 gives (-1 + 4) % 4 = 3.
                setCurrentItem((next + count) % count, true);
            }
            // Reposts itself even with fewer than two pages, so scrolling resumes once the adapter
            // has more.
            handler.postDelayed(this, interval);
        }
    };

    public AutoHeightNScrollViewPager(Context context) {
        super(context);
    }

    public AutoHeightNScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removes any pending turn first, so repeated starts do not run two timers.
        handler.removeCallbacks(turnPage);
        scrolling = true;
        handler.postDelayed(turnPage, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(turnPage);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (stopScrollWhenTouch && scrolling) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Releasing restarts the full interval, not the time that was left.
                handler.postDelayed(turnPage, interval);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with no height limit to find its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only children of zero height, the given height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
