// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.Marker).
// A marker held by the stand-in GoogleMap: it keeps its position, title, icon and tag, and
// remove() takes it off the map (which then redraws). No info windows, dragging or animation.
package com.google.android.gms.maps.model;

/**
 * Unlike the library's Marker, it has no setSnippet, alpha, rotation, anchor, z-index or draggable
 * settings, and it does not override equals or hashCode.
 */
public final class Marker {
    /** Called back by the owning map when a marker changes or is removed. */
    public interface Owner {
        void onMarkerChanged(Marker marker, boolean removed);
    }

    private static int nextId = 0;

    private final String id;
    private final Owner owner;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;

    public Marker(Owner owner, MarkerOptions options) {
        this.id = "m" + (nextId++);
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.onMarkerChanged(this, false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.onMarkerChanged(this, false);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onMarkerChanged(this, false);
    }

    public void remove() {
        owner.onMarkerChanged(this, true);
    }
}
