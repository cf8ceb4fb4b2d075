package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import branofen.branofen.BibliaDePrueba;
import branofen.branofen.ErrorBiblicoActivity_GRATIS;
import branofen.branofen.MainActivitynote_gratis;
import branofen.branofen.R;
import branofen.branofen.StandIns;

@RunWith(RobolectricTestRunner.class)
public class PortadaGratisTest {
    private MainActivity portada;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user starts the app, waits for the Bible to be set up and chooses the free version. */
    @Before
    public void setUp() throws Exception {
        StandIns.iniciar();
        BibliaDePrueba.iniciar();
        Context app = RuntimeEnvironment.getApplication();
        OnboardingScreen inicio = OnboardingScreenTest.nuevoUsuario();
        StandIns.esperarHasta(() -> app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("isDatabaseValidated", false));
        inicio.findViewById(R.id.skipBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gratis).performClick();
        Intent gratis = shadowOf(inicio).getNextStartedActivity();
        portada = Robolectric.buildActivity(MainActivity.class, gratis).setup().get();
        idle();
    }

    private Fragment mostrada() {
        NavHostFragment host = (NavHostFragment) portada.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private TextView texto(int id) {
        return portada.findViewById(id);
    }

    @Test
    public void elVersiculoDelDiaDeLaBibliaSeMuestraYSeComparteComoTexto() {
        StandIns.esperarHasta(() -> texto(R.id.scr_home_verse).getText().toString().contains("Salmos 23:1"));
        portada.findViewById(R.id.scr_home_action_share).performClick();
        Intent selector = shadowOf(portada).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("nada me va a faltar"));

        portada.findViewById(R.id.shareButton).performClick();
        Intent imagen = shadowOf(portada).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", imagen.getType());
        assertTrue(imagen.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("versiculo_compartido.png"));

        portada.findViewById(R.id.fullscreenButton).performClick();
        Intent completa = shadowOf(portada).getNextStartedActivity();
        assertEquals(MainActivity_versiculo_gratis.class.getName(), completa.getComponent().getClassName());
        assertEquals(texto(R.id.versiculoText).getText().toString(), completa.getStringExtra("versiculo"));
    }

    @Test
    public void elVersiculoDeOtraFechaLlegaDelServidorYElCalendarioMuestraEseMes() throws Exception {
        portada.findViewById(R.id.Anterior_Button).performClick();
        idle();
        FechaDialogFragment fecha = (FechaDialogFragment) mostrada().getParentFragmentManager().findFragmentByTag("CalendarDialog");
        ((Spinner) fecha.requireView().findViewById(R.id.mesSpinner)).setSelection(2);
        ((Spinner) fecha.requireView().findViewById(R.id.anoSpinner)).setSelection(1);
        fecha.requireView().findViewById(R.id.confirmarButton).performClick();
        idle();

        CalendarView calendario = portada.findViewById(R.id.calendarView);
        Calendar mes = Calendar.getInstance();
        mes.setTimeInMillis(calendario.getDate());
        assertEquals(Calendar.MARCH, mes.get(Calendar.MONTH));
        assertEquals(2025, mes.get(Calendar.YEAR));
        List<String> filas = Files.readAllLines(Path.of("stubs", "data", "versiculos.tsv"));
        String[] esperado = filas.get(1 + (int) Math.floorMod(LocalDate.of(2025, 3, 1).toEpochDay(), filas.size() - 1)).split("\t");
        StandIns.esperarHasta(() -> texto(R.id.versiculoText).getText().toString().equals(esperado[0] + "\n" + esperado[1]));
    }

    @Test
    public void ajustesYCapituloAbren_yElSelectorMuestraOtroCapitulo() {
        portada.findViewById(R.id.scr_home_action_settings).performClick();
        idle();
        assertTrue(mostrada() instanceof SettingsScreen);
        java.util.ArrayList<android.view.View> contacto = new java.util.ArrayList<>();
        mostrada().requireView().findViewsWithText(contacto, "soporte@correo.example", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(contacto.get(0).isShown());
        portada.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(mostrada() instanceof HomeScreenGratis);

        StandIns.esperarHasta(() -> texto(R.id.scr_home_verse).getText().length() > 0);
        portada.findViewById(R.id.main_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.biblia).performClick();
        idle();
        Dialog reto = ShadowDialog.getLatestDialog();
        assertTrue(reto.findViewById(R.id.btnComenzarDesafio) != null);
        reto.findViewById(R.id.btnComenzarDesafio).performClick();
        assertTrue(mostrada() instanceof ChapterScreenGratis);
        StandIns.esperarHasta(() -> texto(R.id.scr_chapter_text).getText().toString().startsWith("1 El Señor"));
        assertEquals("Salmos 23", texto(R.id.scr_chapter_title).getText().toString());

        portada.findViewById(R.id.scr_chapter_bapp_bar_fab).performClick();
        idle();
        RecyclerView lista = ShadowDialog.getLatestDialog().findViewById(R.id.scr_chapter_dialog_list);
        assertEquals(117, lista.getAdapter().getItemCount());
        RecyclerView.ViewHolder capitulo117 = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(capitulo117, 116);
        capitulo117.itemView.performClick();
        StandIns.esperarHasta(() -> texto(R.id.scr_chapter_text).getText().toString().startsWith("1 Ala"));
        assertEquals("Salmos 117", texto(R.id.scr_chapter_title).getText().toString());
    }

    @Test
    public void elMenuAbreNotasDiccionarioErroresYAudio_yLasEntradasBloqueadasLlevanALaVenta() {
        int[][] bloqueadas = {{R.id.chatgt, R.id.desbloquear_chat}, {R.id.voz_2, R.id.desbloquear_voice}, {R.id.mapa_biblia, R.id.desbloquear}};
        for (int[] entrada : bloqueadas) {
            portada.findViewById(R.id.main_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(entrada[0]).performClick();
            ShadowDialog.getLatestDialog().findViewById(entrada[1]).performClick();
            assertEquals(OnboardingScreen_Open.class.getName(), shadowOf(portada).getNextStartedActivity().getComponent().getClassName());
        }
        Object[][] abiertas = {{R.id.nota_2, MainActivitynote_gratis.class}, {R.id.dicc, DictionaryActivity_prueba.class},
                {R.id.error_2, ErrorBiblicoActivity_GRATIS.class}, {R.id.audio_evangelios, MainActivity2.class}};
        for (Object[] entrada : abiertas) {
            portada.findViewById(R.id.main_button).performClick();
            ShadowDialog.getLatestDialog().findViewById((int) entrada[0]).performClick();
            assertEquals(((Class<?>) entrada[1]).getName(), shadowOf(portada).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
