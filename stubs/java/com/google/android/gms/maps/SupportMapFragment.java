// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's fragment: its view is the stand-in's map (GoogleMap), a plain background with the
 * markers' icons, taking drags and taps. getMapAsync answers on the main thread once the view is
 * laid out.
 */
public class SupportMapFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private MapView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new MapView(inflater.getContext(), this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        answer();
    }

    private void answer() {
        if (view == null || !view.isLaidOut()) {
            return;
        }
        final GoogleMap map = view.map;
        for (final OnMapReadyCallback callback : waiting) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(map);
                }
            });
        }
        waiting.clear();
    }

    private static class MapView extends View {
        final GoogleMap map = new GoogleMap(this);
        private final SupportMapFragment fragment;
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapView(Context context, SupportMapFragment fragment) {
            super(context);
            this.fragment = fragment;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.rgb(232, 229, 220));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            post(new Runnable() {
                @Override
                public void run() {
                    fragment.answer();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                        map.dragStarted();
                    }
                    if (dragging) {
                        map.dragged(event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        map.idle();
                    } else {
                        map.tapped(event.getX(), event.getY());
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        map.idle();
                    }
                    return true;
                // Other actions, such as a second finger's ACTION_POINTER_DOWN, are taken and
                // ignored, so this stub has no pinch or double-tap zoom and no rotation, unlike
                // the Google Maps SDK's map, whose gestures zoom and rotate the camera by default.
                default:
                    return true;
            }
        }
    }
}
