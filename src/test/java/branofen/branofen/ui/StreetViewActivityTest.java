/*
 * Launches StreetViewActivity with LATITUDE and LONGITUDE extras and checks the panorama its
 * fragment sets up. After the activity is built, the looper is idled, the panorama is requested
 * through getStreetViewPanoramaAsync and the looper is idled again so the callback fills seen. The
 * position must match the extras within 1e-9, the camera must have bearing 180 and tilt 10, and
 * user navigation must be enabled.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import branofen.branofen.R;

@RunWith(RobolectricTestRunner.class)
public class StreetViewActivityTest {

    @Test
    public void placesThePanoramaAtTheGivenPlaceWithTheCodesCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreetViewActivity.class)
                .putExtra("LATITUDE", 31.7767).putExtra("LONGITUDE", 35.2345);
        StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class, intent).setup().get();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        SupportStreetViewPanoramaFragment fragment = (SupportStreetViewPanoramaFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.street_view_panorama);
        // A one-element array lets the lambda hand out the panorama it receives.
        StreetViewPanorama[] seen = new StreetViewPanorama[1];
        fragment.getStreetViewPanoramaAsync(p -> seen[0] = p);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31.7767, seen[0].getPosition().latitude, 1e-9);
        assertEquals(35.2345, seen[0].getPosition().longitude, 1e-9);
        assertEquals(180f, seen[0].getPanoramaCamera().bearing, 0f);
        assertEquals(10f, seen[0].getPanoramaCamera().tilt, 0f);
        assertTrue(seen[0].isUserNavigationEnabled());
    }
}
