/*
 * Exercises the free home screen, MainActivity, as reached by a new user who picks the free
 * version, checking what it shows against the app's own data files. setUp goes through onboarding
 * with OnboardingScreenTest.nuevoUsuario() and waits for the database to be validated. It then
 * launches MainActivity with the exact intent the onboarding screen started. The tests click
 * through the verse of the day and its sharing, the date search and its calendar, settings, the
 * chapter reader and selector, and the menu entries. mostrada() tells which navigation destination
 * is on screen, and biblia() with the text files gives the expected verses.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import branofen.branofen.BibliaDePrueba;
import branofen.branofen.ErrorBiblicoActivity_GRATIS;
import branofen.branofen.MainActivitynote_gratis;
import branofen.branofen.R;
import branofen.branofen.Servidores;
import branofen.branofen.StandIns;
import branofen.branofen.db.BibleDatabase;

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
        // Building MainActivity from the captured intent hands it the extras chosen during
        // onboarding; idle() lets its first screen attach.
        portada = Robolectric.buildActivity(MainActivity.class, gratis).setup().get();
        idle();
    }

    private Fragment mostrada() {
        NavHostFragment host = (NavHostFragment) portada.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination being
        // shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private TextView texto(int id) {
        return portada.findViewById(id);
    }

    /** The Bible's data (assets/biblia_versiculos.txt): "book:chapter:verse" to its text, in file order. */
    private static Map<String, String> biblia() throws Exception {
        // LinkedHashMap keeps file order, which later lets findFirst() pick the first verse of a
        // chapter.
        Map<String, String> biblia = new LinkedHashMap<>();
        for (String linea : Files.readAllLines(Path.of("src", "main", "assets", "biblia_versiculos.txt"))) {
            String[] campos = linea.split("\\|");
            biblia.put(campos[0] + ":" + campos[1] + ":" + campos[2], campos[3]);
        }
        return biblia;
    }

    private String referenciaDeHoy() {
        // DAY_OF_YEAR counts from 1, so on 1 February this reads index 32 and index 0 is never
        // read.
        return portada.getResources().getStringArray(R.array.daily_verse_references)[Calendar.getInstance().get(Calendar.DAY_OF_YEAR)];
    }

    /**
     * The verse of the day is the one daily_verse_references names for today's day of the year,
     * and every day of the year names a verse of the Bible's data.
     */
    @Test
    public void elVersiculoDelDiaEsElQueLaListaNombraParaHoy_seComparteYSeAbreSobreElFondo() throws Exception {
        Map<String, String> biblia = biblia();
        String[] lista = portada.getResources().getStringArray(R.array.daily_verse_references);
        // Indices 1 to 366 cover every day a leap year can have, so the array needs at least 367
        // entries, and each checked one must be a key of biblia().
        for (int dia = 1; dia <= 366; dia++) {
            assertTrue(lista[dia], biblia.containsKey(lista[dia]));
        }
        String hoy = biblia.get(referenciaDeHoy());
        // endsWith lets the shown text carry anything before the verse itself.
        StandIns.esperarHasta(() -> texto(R.id.scr_home_verse).getText().toString().endsWith(hoy));
        portada.findViewById(R.id.scr_home_action_share).performClick();
        // Sharing starts a chooser; the intent it wraps as EXTRA_INTENT carries the verse as
        // EXTRA_TEXT.
        Intent selector = shadowOf(portada).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith(hoy));

        portada.findViewById(R.id.shareButton).performClick();
        // The image share also goes through a chooser, and its wrapped intent streams
        // versiculo_compartido.png.
        Intent imagen = shadowOf(portada).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", imagen.getType());
        assertTrue(imagen.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("versiculo_compartido.png"));

        portada.findViewById(R.id.fullscreenButton).performClick();
        Intent completa = shadowOf(portada).getNextStartedActivity();
        // Full screen hands the shown versiculoText and the saved background_temp.png to the free
        // editor.
        assertEquals(MainActivity_versiculo_gratis.class.getName(), completa.getComponent().getClassName());
        assertEquals(texto(R.id.versiculoText).getText().toString(), completa.getStringExtra("versiculo"));
        assertTrue(completa.getStringExtra("imageUri").endsWith("background_temp.png"));
    }

    /** "Otra fecha": month and year, confirm; the server's verse for that month and its calendar show. */
    private void buscarFecha(int mes, int ano) throws Exception {
        portada.findViewById(R.id.Anterior_Button).performClick();
        idle();
        // The date dialog is found under the tag CalendarDialog in the manager of the shown
        // destination.
        FechaDialogFragment fecha = (FechaDialogFragment) mostrada().getParentFragmentManager().findFragmentByTag("CalendarDialog");
        ((Spinner) fecha.requireView().findViewById(R.id.mesSpinner)).setSelection(mes);
        ((Spinner) fecha.requireView().findViewById(R.id.anoSpinner)).setSelection(ano);
        fecha.requireView().findViewById(R.id.confirmarButton).performClick();
        idle();

        CalendarView calendario = portada.findViewById(R.id.calendarView);
        Calendar elegido = Calendar.getInstance();
        elegido.setTimeInMillis(calendario.getDate());
        // Month positions follow Calendar.MONTH, where 0 is January, and year positions start at
        // 2024, so buscarFecha(2, 1) expects March 2025.
        assertEquals(mes, elegido.get(Calendar.MONTH));
        assertEquals(2024 + ano, elegido.get(Calendar.YEAR));
        Rect zonaCalendario = new Rect(), zonaBoton = new Rect();
        // Both views must be visible, and at the screen size set on the test the calendar must not
        // overlap the Anterior button.
        assertTrue(calendario.getGlobalVisibleRect(zonaCalendario) && portada.findViewById(R.id.Anterior_Button).getGlobalVisibleRect(zonaBoton));
        assertFalse(Rect.intersects(zonaCalendario, zonaBoton));
        List<String> filas = Files.readAllLines(Path.of("stubs", "data", "versiculos.tsv"));
        String[] esperado = filas.get(1 + (int) Math.floorMod(LocalDate.of(2024 + ano, mes + 1, 1).toEpochDay(), filas.size() - 1)).split("\t");
        StandIns.esperarHasta(() -> texto(R.id.versiculoText).getText().toString().equals(esperado[0] + "\n" + esperado[1]));

        // Confirming closes the dialog; Back then closes the calendar.
        assertTrue(mostrada().getParentFragmentManager().findFragmentByTag("CalendarDialog") == null);
        // Once the dialog has closed, Back removes the calendar view from the layout.
        portada.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(portada.findViewById(R.id.calendarView) == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void dosFechasSeguidasMuestranCadaUnaSuVersiculo_yElMenuSigueAbriendo() throws Exception {
        // Two searches in a row, March 2025 and then July 2024, must each show their own verse,
        // and afterwards the menu must still open with nota_2 visible.
        buscarFecha(2, 1);
        buscarFecha(6, 0);
        portada.findViewById(R.id.main_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.nota_2).isShown());
    }

    /**
     * A verse server that answers with a page that is not JSON: the verse of the day and the date
     * search are each asked once more after the failure, not again every half second.
     */
    @Test
    public void unaRespuestaQueNoEsJsonSePideUnaSolaVezMas() throws Exception {
        List<String> pedidas = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system choose a free port, which is read back through getAddress() for
        // the property below.
        HttpServer caido = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request's raw query is recorded. The reply is an HTML page with status 200, so the
        // request succeeds but its body is not JSON.
        caido.createContext("/", ex -> {
            pedidas.add(ex.getRequestURI().getRawQuery());
            byte[] pagina = "<html>Servicio no disponible</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, pagina.length);
            ex.getResponseBody().write(pagina);
            ex.close();
        });
        caido.start();
        // Pointing Servidores.PROPIEDAD at the local server sends the requests counted below to
        // it.
        System.setProperty(Servidores.PROPIEDAD, "http://127.0.0.1:" + caido.getAddress().getPort());
        try {
            portada.findViewById(R.id.Anterior_Button).performClick();
            idle();
            FechaDialogFragment fecha = (FechaDialogFragment) mostrada().getParentFragmentManager().findFragmentByTag("CalendarDialog");
            // Confirming with the spinners left as they are starts a date search.
            fecha.requireView().findViewById(R.id.confirmarButton).performClick();
            // Four requests are expected: the verse of the day and the date search, each asked
            // once and then once more after the failure. The three-second sleep leaves room for
            // any further retry to show up as a fifth request.
            StandIns.esperarHasta(() -> pedidas.size() >= 4);
            Thread.sleep(3000);
            // Queries containing fecha= followed by four digits and a dash are the date searches;
            // there must be exactly two.
            assertEquals(pedidas.toString(), 2, pedidas.stream().filter(q -> q.matches(".*fecha=\\d{4}-.*")).count());
            assertEquals(pedidas.toString(), 4, pedidas.size());
        } finally {
            // Stops the server and reruns StandIns.iniciar(), as setUp does first, even when an
            // assertion fails.
            caido.stop(0);
            StandIns.iniciar();
        }
    }

    @Test
    public void ajustesYCapituloAbren_yElSelectorMuestraElUltimoCapitulo() throws Exception {
        portada.findViewById(R.id.scr_home_action_settings).performClick();
        idle();
        // Settings is a navigation destination whose contact text must be visible; Back returns to
        // HomeScreenGratis.
        assertTrue(mostrada() instanceof SettingsScreen);
        java.util.ArrayList<android.view.View> contacto = new java.util.ArrayList<>();
        mostrada().requireView().findViewsWithText(contacto, "soporte@correo.example", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue(contacto.get(0).isShown());
        portada.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(mostrada() instanceof HomeScreenGratis);

        // The chapter opened is the one of the verse of the day; the selector lists the book's chapters.
        Map<String, String> biblia = biblia();
        String referencia = referenciaDeHoy();
        String[] hoy = referencia.split(":");
        String textoDeHoy = biblia.get(referencia);
        // For book number n, the name is the second pipe field of line n - 1 of biblia_libros.txt.
        String libro = Files.readAllLines(Path.of("src", "main", "assets", "biblia_libros.txt")).get(Integer.parseInt(hoy[0]) - 1).split("\\|")[1];
        StandIns.esperarHasta(() -> texto(R.id.scr_home_verse).getText().toString().endsWith(textoDeHoy));
        portada.findViewById(R.id.main_button).performClick();
        // The Bible entry of the menu first shows a challenge dialog; starting it opens
        // ChapterScreenGratis at the chapter of the verse of the day.
        ShadowDialog.getLatestDialog().findViewById(R.id.biblia).performClick();
        idle();
        Dialog reto = ShadowDialog.getLatestDialog();
        assertTrue(reto.findViewById(R.id.btnComenzarDesafio) != null);
        reto.findViewById(R.id.btnComenzarDesafio).performClick();
        assertTrue(mostrada() instanceof ChapterScreenGratis);
        // The chapter text must contain today's verse number, a space and its text, and the title
        // is the book name followed by the chapter number.
        StandIns.esperarHasta(() -> texto(R.id.scr_chapter_text).getText().toString().contains(hoy[2] + " " + textoDeHoy));
        assertEquals(libro + " " + hoy[1], texto(R.id.scr_chapter_title).getText().toString());

        // The last chapter is the highest chapter number among the keys of today's book. The
        // trailing colon in the prefix keeps book 5 from matching keys of book 50. If book 5's
        // highest chapter is 34, primero is the first key starting with 5:34: in file order.
        int ultimoCapitulo = biblia.keySet().stream().filter(r -> r.startsWith(hoy[0] + ":")).mapToInt(r -> Integer.parseInt(r.split(":")[1])).max().getAsInt();
        String primero = biblia.keySet().stream().filter(r -> r.startsWith(hoy[0] + ":" + ultimoCapitulo + ":")).findFirst().get();
        // The selector lists the chapter count that the screen observes from the database. The
        // same query, observed here and started later, tells when that count has arrived.
        Integer[] total = new Integer[1];
        BibleDatabase.getInstance(portada).bibleDao().getChapterCount(Integer.parseInt(hoy[0])).observe(portada, t -> total[0] = t);
        StandIns.esperarHasta(() -> total[0] != null);
        portada.findViewById(R.id.scr_chapter_bapp_bar_fab).performClick();
        idle();
        RecyclerView lista = ShadowDialog.getLatestDialog().findViewById(R.id.scr_chapter_dialog_list);
        assertEquals(ultimoCapitulo, lista.getAdapter().getItemCount());
        // A view holder of type 0, bound at position ultimoCapitulo - 1, is the last row; clicking
        // it must open that chapter at its first verse without laying out the dialog's list.
        RecyclerView.ViewHolder ultimo = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(ultimo, ultimoCapitulo - 1);
        ultimo.itemView.performClick();
        StandIns.esperarHasta(() -> texto(R.id.scr_chapter_text).getText().toString().startsWith(primero.split(":")[2] + " " + biblia.get(primero)));
        assertEquals(libro + " " + ultimoCapitulo, texto(R.id.scr_chapter_title).getText().toString());
    }

    @Test
    public void elMenuAbreNotasDiccionarioErroresYAudio_yLasEntradasBloqueadasLlevanALaVenta() {
        // Each pair is a menu entry and the unlock button it reveals; unlocking must lead to
        // OnboardingScreen_Open.
        int[][] bloqueadas = {{R.id.chatgt, R.id.desbloquear_chat}, {R.id.voz_2, R.id.desbloquear_voice}, {R.id.mapa_biblia, R.id.desbloquear}};
        for (int[] entrada : bloqueadas) {
            // The menu is opened again on each pass, and the latest dialog is the one just shown.
            portada.findViewById(R.id.main_button).performClick();
            ShadowDialog.getLatestDialog().findViewById(entrada[0]).performClick();
            ShadowDialog.getLatestDialog().findViewById(entrada[1]).performClick();
            assertEquals(OnboardingScreen_Open.class.getName(), shadowOf(portada).getNextStartedActivity().getComponent().getClassName());
        }
        // These entries each start their own activity directly.
        Object[][] abiertas = {{R.id.nota_2, MainActivitynote_gratis.class}, {R.id.dicc, DictionaryActivity_prueba.class},
                {R.id.error_2, ErrorBiblicoActivity_GRATIS.class}, {R.id.audio_evangelios, MainActivity2.class}};
        for (Object[] entrada : abiertas) {
            portada.findViewById(R.id.main_button).performClick();
            ShadowDialog.getLatestDialog().findViewById((int) entrada[0]).performClick();
            assertEquals(((Class<?>) entrada[1]).getName(), shadowOf(portada).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
