// Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback (play-services-maps is not served here).
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
