// Stand-in for Google Play services' map (com.google.android.gms:play-services-maps), which needs
// the Google Play services program on the device; written from the calls of the app and of
// android-maps-utils' clustering.
package com.google.android.gms.maps;

/** Which of the map's own controls are on; the stand-in's map draws none of them. */
public final class UiSettings {
    private boolean compass;
    private boolean indoorLevelPicker;
    private boolean myLocationButton;
    private boolean zoomControls;
    private boolean mapToolbar;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }
}
