/*
 * Shows a Street View panorama at coordinates passed in the launching intent. onCreate finds the
 * panorama fragment in the layout and requests the panorama asynchronously. When it is ready, the
 * callback sets the position, turns on navigation and gestures, then animates the camera. If the
 * fragment is missing, a toast appears and the activity finishes.
 */
package branofen.branofen.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import branofen.branofen.R

class StreetViewActivity : AppCompatActivity(), OnStreetViewPanoramaReadyCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_street_view)

        val streetViewFragment =
            supportFragmentManager.findFragmentById(R.id.street_view_panorama) as? SupportStreetViewPanoramaFragment

        // The elvis branch runs only when the fragment lookup or cast yields null, so the screen
        // closes instead of staying blank.
        streetViewFragment?.getStreetViewPanoramaAsync(this) ?: run {
            Toast.makeText(this, "Error al cargar Street View", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onStreetViewPanoramaReady(panorama: StreetViewPanorama) {
        // Missing extras default to 0.0, so a launch without coordinates positions the panorama at
        // latitude 0, longitude 0.
        val latitude = intent.getDoubleExtra("LATITUDE", 0.0)
        val longitude = intent.getDoubleExtra("LONGITUDE", 0.0)

        panorama.setPosition(LatLng(latitude, longitude))

        panorama.isStreetNamesEnabled = true
        panorama.isUserNavigationEnabled = true

        panorama.isZoomGesturesEnabled = true
        panorama.isPanningGesturesEnabled = true

        val camera = StreetViewPanoramaCamera.Builder()
            .zoom(1f)
            .tilt(10f)
            .bearing(180f)
            .build()
        // Turns the view over 2000 ms to face bearing 180 (south), tilted 10 degrees from the
        // horizon.
        panorama.animateTo(camera, 2000)
    }
}
