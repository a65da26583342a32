// Stand-in for Google Play services Maps (com.google.android.gms.maps.GoogleMap).
// The map model behind the stand-in MapView: it really keeps the camera (target and zoom) and the
// markers, answers getCameraPosition() and getProjection() (visible bounds from camera and view
// size), and reports map clicks, marker clicks, camera-move starts and camera idle to listeners.
// No tiles, styles, info windows, my-location layer or animation: camera changes are immediate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Owner {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private MapStyleOptions style;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public float getMaxZoomLevel() {
        // Fixed at 21 here; in Play services the maximum depends on the camera's location and the
        // map type.
        return 21f;
    }

    public float getMinZoomLevel() {
        return 2f;
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        apply(update);
        view.invalidate();
        view.post(this::notifyCameraIdle);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void apply(CameraUpdate update) {
        if (update.bounds != null) {
            float density = view.getResources().getDisplayMetrics().density;
            int width = view.getWidth() - 2 * update.padding;
            int height = view.getHeight() - 2 * update.padding;
            target = update.bounds.getCenter();
            // Before layout only the target moves here; Play services throws IllegalStateException
            // for a bounds update then.
            if (width > 0 && height > 0) {
                double size0 = 256.0 * density;
                double spanX = Projection.worldX(update.bounds.northeast.longitude, size0)
                        - Projection.worldX(update.bounds.southwest.longitude, size0);
                if (spanX < 0) spanX += size0;
                double spanY = Projection.worldY(update.bounds.southwest.latitude, size0)
                        - Projection.worldY(update.bounds.northeast.latitude, size0);
                double zx = spanX > 0 ? Math.log(width / spanX) / Math.log(2) : getMaxZoomLevel();
                double zy = spanY > 0 ? Math.log(height / spanY) / Math.log(2) : getMaxZoomLevel();
                zoom = clampZoom((float) Math.min(zx, zy));
            }
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = clampZoom(update.zoom);
        }
        if (update.zoomBy != 0f) {
            zoom = clampZoom(zoom + update.zoomBy);
        }
    }

    private float clampZoom(float value) {
        return Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), value));
    }

    /** Moves the camera by a drag of dx, dy pixels (used by MapView's gestures). */
    void panBy(float dx, float dy) {
        android.graphics.Point centre = new android.graphics.Point(
                Math.round(view.getWidth() / 2f - dx), Math.round(view.getHeight() / 2f - dy));
        target = getProjection().fromScreenLocation(centre);
        view.invalidate();
    }

    void notifyCameraMoveStartedByGesture() {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    void notifyCameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** A tap at x, y: the topmost marker within the radius gets it, otherwise the map does. */
    void onTap(float x, float y, float radius) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) continue;
            android.graphics.Point p = projection.toScreenLocation(marker.getPosition());
            float dx = p.x - x;
            float dy = p.y - y;
            if (dx * dx + dy * dy <= radius * radius) {
                if (markerClickListener != null) {
                    // The returned boolean is ignored; Play services runs its default behaviour,
                    // centring and the info window, when it is false.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point(Math.round(x), Math.round(y))));
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers currently on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    @Override
    public void onMarkerChanged(Marker marker, boolean removed) {
        if (removed) {
            markers.remove(marker);
        }
        view.invalidate();
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // The style is kept but never drawn, and true is returned even for a style Play services
        // would fail to parse.
        this.style = style;
        return true;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }
}
