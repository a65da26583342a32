// Stand-in for Google Play services Maps (com.google.android.gms.maps.MapView).
// A plain View that shows the stand-in GoogleMap: a light background with a tile grid and each
// marker drawn as a coloured dot at its projected position. A tap reports a marker click or a map
// click, a drag pans the camera and ends with camera idle. The lifecycle methods keep and restore
// the camera; there are no tiles, labels or pinch zoom.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Extends View, while Play services' MapView is a FrameLayout, so child views cannot be added
 * here.
 */
public class MapView extends View {
    private static final String STATE_KEY = "MapViewStandIn.camera";

    private final GoogleMap map = new GoogleMap(this);
    private final Paint gridPaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(0xFFE8F0E3);
        gridPaint.setColor(0xFFCBD5C4);
        gridPaint.setStrokeWidth(1f);
        rimPaint.setColor(0xFFFFFFFF);
        setClickable(true);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_KEY)) {
            double[] camera = savedInstanceState.getDoubleArray(STATE_KEY);
            if (camera != null && camera.length == 3) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
            }
        }
    }

    /**
     * This and the other lifecycle methods below do nothing, onResume only redraws; Play services
     * needs them all forwarded to run the map.
     */
    public void onStart() {
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition position = map.getCameraPosition();
        outState.putDoubleArray(STATE_KEY, new double[]{position.target.latitude, position.target.longitude, position.zoom});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float tile = 64f * density;
        for (float x = 0; x < getWidth(); x += tile) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = 0; y < getHeight(); y += tile) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        Projection projection = map.getProjection();
        float radius = 7f * density;
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible()) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            dotPaint.setColor(marker.getIcon() != null ? marker.getIcon().getDotColor() : 0xFFD32F2F);
            canvas.drawCircle(p.x, p.y, radius + 2f * density, rimPaint);
            canvas.drawCircle(p.x, p.y, radius, dotPaint);
        }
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
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragging = true;
                    map.notifyCameraMoveStartedByGesture();
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.notifyCameraIdle();
                } else {
                    performClick();
                    map.onTap(event.getX(), event.getY(), 16f * getResources().getDisplayMetrics().density);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.notifyCameraIdle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
