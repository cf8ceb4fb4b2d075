/*
 * Drives the onboarding activity under Robolectric from a first launch to whatever each choice
 * opens: the welcome letter, the slide pager, the final dialog with its free, premium and restore
 * buttons, the premium shortcut, the one-time database validation work and the exit prompt. Each
 * test builds the activity and runs the main looper's queued tasks with idle(). It then reads
 * shared preferences, the dialogs shown and the next started intent. nuevoUsuario() is
 * package-visible so other tests can start from a user who has already closed the letter.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import branofen.branofen.BibliaDePrueba;
import branofen.branofen.R;
import branofen.branofen.StandIns;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingScreenTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BibliaDePrueba.iniciar();
    }

    /**
     * Runs the tasks already queued on the main looper, so dialogs shown and work posted by the
     * last action are in place before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as a new user, reads the welcome letter and returns the start screen. */
    static OnboardingScreen nuevoUsuario() {
        OnboardingScreen screen = Robolectric.buildActivity(OnboardingScreen.class).setup().get();
        // Idling first lets the welcome letter be shown before getLatestDialog() reads it.
        idle();
        Dialog carta = ShadowDialog.getLatestDialog();
        carta.findViewById(R.id.dialogo_btn).performClick();
        idle();
        return screen;
    }

    @Test
    public void laCartaDeBienvenida_lasDiapositivasYSiguienteOmitirLlevanAlDialogoFinal() {
        OnboardingScreen screen = Robolectric.buildActivity(OnboardingScreen.class).setup().get();
        idle();
        Dialog carta = ShadowDialog.getLatestDialog();
        assertTrue(carta.isShowing());
        assertTrue(((TextView) carta.findViewById(R.id.dialogo_titulo)).getText().toString().contains("Palabra de Dios"));
        carta.findViewById(R.id.dialogo_btn).performClick();
        assertFalse(carta.isShowing());
        // Closing the letter is recorded as hasSeenDialog = true in AppPreferences.
        assertTrue(app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("hasSeenDialog", false));

        ViewPager2 pager = screen.findViewById(R.id.onboardingViewPager);
        // Six slides and six indicator dots: five Next clicks move from index 0 to the last index,
        // 5, where the label becomes Comenzar.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(6, ((android.widget.LinearLayout) screen.findViewById(R.id.onboardingIndicator)).getChildCount());
        TextView siguiente = screen.findViewById(R.id.nextBtn);
        for (int i = 0; i < 5; i++) siguiente.performClick();
        idle();
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Comenzar", siguiente.getText().toString());
        // On the last slide, Next no longer advances; it opens the final dialog with the free
        // option.
        siguiente.performClick();
        Dialog fin = ShadowDialog.getLatestDialog();
        assertTrue(fin.isShowing());
        assertNotNull(fin.findViewById(R.id.gratis));

        // After restore is pressed in the final dialog, Skip brings up the dialog again, this time
        // with its premium button.
        fin.findViewById(R.id.btn_restore).performClick();
        screen.findViewById(R.id.skipBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_premium));
    }

    @Test
    public void gratisAbreLaPortadaGratis() {
        OnboardingScreen screen = nuevoUsuario();
        screen.findViewById(R.id.skipBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gratis).performClick();
        Intent abierta = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), abierta.getComponent().getClassName());
    }

    @Test
    public void premiumYRestaurarRespondenSinPago() {
        OnboardingScreen screen = nuevoUsuario();
        screen.findViewById(R.id.skipBtn).performClick();
        // With no products available, the premium button shows an error whose message starts with
        // the no-products text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_premium).performClick();
        idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString()
                .startsWith("No se encontraron productos disponibles"));

        // With no previous purchase, restore shows a toast, leaves isPremium false in
        // MisPreferencias and starts no activity.
        screen.findViewById(R.id.btn_restore).performClick();
        idle();
        assertEquals("No se encontraron compras previas.", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getBoolean("isPremium", false));
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }

    @Test
    public void yaPremiumAbreSimpleBible() {
        // commit() writes synchronously, so the flag is in place before the activity is created
        // and a premium user goes straight to SimpleBible.
        app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putBoolean("isPremium", true).commit();
        OnboardingScreen screen = Robolectric.buildActivity(OnboardingScreen.class).setup().get();
        assertEquals(SimpleBible.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void elPrimerArranquePreparaLaBibliaUnaSolaVez() throws Exception {
        nuevoUsuario();
        // The first launch stores the id of its validation work under dbValidationUUID in
        // app_prefs.
        String uuid = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("dbValidationUUID", null);
        WorkManager workManager = WorkManager.getInstance(app);
        StandIns.esperarHasta(() -> app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("isDatabaseValidated", false));
        StandIns.esperarHasta(() -> estado(workManager, uuid) == WorkInfo.State.SUCCEEDED);

        // A second launch after validation has finished must keep the stored id, so no new
        // validation work replaces it.
        Robolectric.buildActivity(OnboardingScreen.class).setup();
        assertEquals(uuid, app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("dbValidationUUID", null));
    }

    /**
     * Looks up the work by the stored id and blocks on the returned future. Any failure, including
     * a null or malformed id rejected by UUID.fromString, becomes an AssertionError.
     */
    private static WorkInfo.State estado(WorkManager workManager, String uuid) {
        try {
            return workManager.getWorkInfoById(UUID.fromString(uuid)).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void atrasPideConfirmarLaSalida() {
        OnboardingScreen screen = nuevoUsuario();
        // Back opens a confirmation titled Salir de la BIBLIA, and its positive button finishes
        // the activity.
        screen.getOnBackPressedDispatcher().onBackPressed();
        Dialog salir = ShadowDialog.getLatestDialog();
        assertEquals("Salir de la BIBLIA", ((TextView) salir.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) salir).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void laVentaDesdeLaPortadaGratisVuelveAGratis() {
        // The Open variant has five slides and shows no welcome letter; choosing free from its
        // skip dialog starts MainActivity and finishes this screen.
        OnboardingScreen_Open screen = Robolectric.buildActivity(OnboardingScreen_Open.class).setup().get();
        idle();
        assertEquals(5, ((ViewPager2) screen.findViewById(R.id.onboardingViewPager)).getAdapter().getItemCount());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        screen.findViewById(R.id.skipBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gratis).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
