// Stand-in for Google Maps' StreetViewPanorama (play-services-maps is not served here): it renders
// no imagery; it keeps the position, camera and gesture settings it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanorama {
    private LatLng position;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera.Builder().build();
    private boolean streetNamesEnabled, userNavigationEnabled, zoomGesturesEnabled, panningGesturesEnabled;

    public void setPosition(LatLng position) { this.position = position; }
    public LatLng getPosition() { return position; }

    /**
     * The duration is ignored and the camera is replaced at once, unlike Google Maps, which
     * animates over the given time.
     */
    public void animateTo(StreetViewPanoramaCamera camera, long durationMs) { this.camera = camera; }
    public StreetViewPanoramaCamera getPanoramaCamera() { return camera; }

    public boolean isStreetNamesEnabled() { return streetNamesEnabled; }
    public void setStreetNamesEnabled(boolean enabled) { streetNamesEnabled = enabled; }
    public boolean isUserNavigationEnabled() { return userNavigationEnabled; }
    public void setUserNavigationEnabled(boolean enabled) { userNavigationEnabled = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
    public boolean isPanningGesturesEnabled() { return panningGesturesEnabled; }
    public void setPanningGesturesEnabled(boolean enabled) { panningGesturesEnabled = enabled; }
}
