/*
 * Drives two screens under Robolectric: the subscription home, whose entries are clicked and whose
 * started intents are read back from the activity shadow, and the map page, whose WebView shadow
 * records the loaded URL and a back stack filled by hand so that back presses can be checked. Each
 * test builds its own activity, so no state passes between them.
 */
package branofen.branofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import branofen.branofen.ui.SimpleBible_Suscrito;
import branofen.branofen.ui.StreetViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    @Test
    public void theSubscriptionHomeOpensStreetViewAtAPlaceAndTheMapPage() {
        // setup() takes the activity through create, start and resume, so the click listeners are
        // in place before the clicks below.
        SimpleBible_Suscrito home = Robolectric.buildActivity(SimpleBible_Suscrito.class).setup().get();

        home.findViewById(R.id.entrada_street_view).performClick();
        // getNextStartedActivity removes the intent it returns, so the later click reads its own
        // intent and not this one.
        Intent streetView = shadowOf(home).getNextStartedActivity();
        assertEquals(StreetViewActivity.class.getName(), streetView.getComponent().getClassName());
        // The 0 default would show only if the extra were missing; the 1e-9 tolerance is there
        // because doubles are compared.
        assertEquals(31.7767, streetView.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(35.2345, streetView.getDoubleExtra("LONGITUDE", 0), 1e-9);

        home.findViewById(R.id.entrada_mapa_web).performClick();
        assertEquals(MainActi.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMapPageLoadsAndBackWalksThePageHistoryFirst() {
        MainActi activity = Robolectric.buildActivity(MainActi.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        // startsWith lets the loaded URL carry more path or query after the address Servidores.url
        // gives.
        assertTrue(shadow.getLastLoadedUrl().startsWith(Servidores.url("https://site.example")));

        // The page loaded, then a link on it was followed.
        shadow.pushEntryToHistory(Servidores.url("https://site.example"));
        // With two entries in the history the WebView can go back exactly once.
        shadow.pushEntryToHistory(Servidores.url("https://site.example/jerusalen.html"));
        // Back must first go back within the page, leaving the activity open and recording one
        // goBack call.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadow.getGoBackInvocations());

        // The second press is expected to finish the activity rather than step back in the page
        // again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
