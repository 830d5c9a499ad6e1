// Stand-in for the AMap 3D map SDK (not served): a marker on the map.
package com.amap.api.maps.model;

/** Changes are reported to the map, which redraws its placeholder. */
public final class Marker {

    /** The map's side of a marker. */
    public interface Owner {
        void markerChanged(Marker marker);

        void markerRemoved(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private Object object;
    private float zIndex;
    private boolean infoWindowEnable = true;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The label the placeholder shows: the title, else the texts of the icon's view. */
    public String getLabel() {
        return title != null ? title : (icon != null ? icon.label : null);
    }

    /** The drawable of the icon, 0 when it was made from a view. */
    public int getIconResource() {
        return icon != null ? icon.resourceId : 0;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.markerChanged(this);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        owner.markerChanged(this);
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
    }

    public void showInfoWindow() {
        if (infoWindowEnable) {
            owner.showInfoWindow(this);
        }
    }

    public void remove() {
        owner.markerRemoved(this);
    }
}
