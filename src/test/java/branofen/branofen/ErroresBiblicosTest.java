/*
 * Exercises the biblical-error comparator in its subscription, standard and free forms, entering
 * each one as a user would or building it directly. The helpers find buttons by text anywhere in
 * the view tree, set spinners by item text and read the comparison text. Answers from the search
 * and favorites screens are handed back with receiveResult, because Robolectric never delivers an
 * activity result by itself. Where a test checks leaving the screen, it presses Back and asserts
 * which home activity starts and that the comparator finishes.
 */
package branofen.branofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import branofen.branofen.ui.MainActivity;
import branofen.branofen.ui.SimpleBible;
import branofen.branofen.ui.SimpleBible_Suscrito;

@RunWith(RobolectricTestRunner.class)
public class ErroresBiblicosTest {

    private static void idle() {
        // Spinner selection callbacks and other posted work only run when the main looper is
        // drained, so each helper that changes state calls this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the comparator from a home's "Errores" button, as a user would. */
    private static <T extends Activity> T abrirDesde(Class<? extends Activity> home, Class<T> pantalla) {
        // Builds the home and clicks its Errores button. It then checks that the started intent
        // names the expected screen and builds the screen from that intent, so any extras the home
        // set reach it.
        Activity inicio = Robolectric.buildActivity(home).setup().get();
        inicio.findViewById(R.id.botonErrores).performClick();
        Intent abierto = shadowOf(inicio).getNextStartedActivity();
        assertEquals(pantalla.getName(), abierto.getComponent().getClassName());
        T activity = Robolectric.buildActivity(pantalla, abierto).setup().get();
        idle();
        return activity;
    }

    private static Button boton(View v, String texto) {
        // Searches depth first and returns the first Button whose text contains texto. It returns
        // null when there is none, so a missing button makes the caller's performClick throw
        // NullPointerException.
        if (v instanceof Button && ((Button) v).getText().toString().contains(texto)) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = boton(((ViewGroup) v).getChildAt(i), texto);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static void elegir(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            // Every item is compared with equals. If nothing matches, the selection stays as it
            // was; if several match, the last one wins.
            if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        }
        idle();
    }

    private static String seleccion(Activity a, int spinner) {
        return ((Spinner) a.findViewById(spinner)).getSelectedItem().toString();
    }

    private static String texto(Activity a) {
        return ((TextView) a.findViewById(R.id.textoComparativo)).getText().toString();
    }

    private static void volverYVerHome(androidx.activity.ComponentActivity a, Class<?> home) {
        // Back goes through the dispatcher, so the screen's own callback runs. That callback is
        // expected to start its home explicitly and finish.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void suscripcionComparaExplicaCompartiYVuelveASuHome() {
        ErrorBiblicoActivity_PREMIUM a = abrirDesde(SimpleBible_Suscrito.class, ErrorBiblicoActivity_PREMIUM.class);
        elegir(a, R.id.spinnerLibro, "JUAN");

        // For JUAN's default verse, the comparison must hold the Spanish line, a "NO FUE
        // TRADUCIDO" mark in place of the missing Hebrew, the Greek transliteration and an
        // alternative reading.
        String comparacion = texto(a);
        assertTrue(comparacion, comparacion.contains("el Verbo era Dios"));
        assertTrue(comparacion, comparacion.contains("NO FUE TRADUCIDO"));        // no Hebrew file for John
        assertTrue(comparacion, comparacion.contains("En arjé en ho Lógos"));
        assertTrue(comparacion, comparacion.contains("la Palabra estaba ante Dios"));

        // The explanation replaces the comparison in the same TextView. Compartir then wraps the
        // send intent in a chooser, and the shared text must include the Greek word.
        boton(a.getWindow().getDecorView(), "Ver explicación").performClick();
        assertTrue(texto(a).contains("Explicación del error"));
        boton(a.getWindow().getDecorView(), "Compartir").performClick();
        Intent elegido = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, elegido.getAction());
        Intent enviado = elegido.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(enviado.getStringExtra(Intent.EXTRA_TEXT).contains("Lógos"));

        // Returning to the analysis must bring the comparison text back before Back is tried.
        boton(a.getWindow().getDecorView(), "Volver al análisis").performClick();
        assertTrue(texto(a).contains("el Verbo era Dios"));
        volverYVerHome(a, SimpleBible_Suscrito.class);
    }

    @Test
    public void favoritoDeLibroNumeradoSeGuardaSeListaYVuelveAlComparador() {
        ErrorBiblicoActivity a = abrirDesde(SimpleBible.class, ErrorBiblicoActivity.class);
        // Even the standard screen's Buscar opens the PREMIUM searcher, and it opens it for a
        // result.
        boton(a.getWindow().getDecorView(), "Buscar").performClick();
        assertEquals(BuscadorErroresBiblicosActivity_PREMIUM.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        elegir(a, R.id.spinnerLibro, "1_REYES");
        boton(a.getWindow().getDecorView(), "Guardar como favorito").performClick();
        // The book is switched away after saving, so a 1_REYES selection later can only come from
        // the favorite's result and not from what was left selected.
        elegir(a, R.id.spinnerLibro, "GENESIS");

        boton(a.getWindow().getDecorView(), "Ver mis favoritos").performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        // The favorites list is requested with code 101. The same request intent is passed to
        // receiveResult below so the result matches this request.
        assertEquals(101, pedido.requestCode);
        FavoritosErrorBiblicoActivity fav = Robolectric.buildActivity(FavoritosErrorBiblicoActivity.class, pedido.intent).setup().get();
        idle();
        ListView lista = fav.findViewById(R.id.listaFavoritos);
        // The favorite saved from 1_REYES's default chapter and verse is listed with the book in
        // lowercase followed by chapter:verse.
        assertEquals("📖 1_reyes 22:20", lista.getItemAtPosition(0));

        // The export button lies below the list, not over it, and writes the file.
        Button exportar = boton(fav.getWindow().getDecorView(), "Exportar");
        // After setup has laid out the views, the button's top must be at or below the list's
        // bottom, which proves the button does not overlap the list.
        assertTrue(exportar.getTop() >= lista.getBottom());
        exportar.performClick();
        assertTrue(new File(fav.getFilesDir(), "favoritos_biblicos.txt").exists());

        lista.performItemClick(null, 0, 0);
        // Tapping a row sets RESULT_OK. Feeding that result back must select the book in its
        // uppercase spinner form along with chapter 22 and verse 20, and show that verse's text.
        assertEquals(Activity.RESULT_OK, shadowOf(fav).getResultCode());
        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK, shadowOf(fav).getResultIntent());
        idle();
        assertEquals("1_REYES", seleccion(a, R.id.spinnerLibro));
        assertEquals("Capítulo 22", seleccion(a, R.id.spinnerCapitulo));
        assertEquals("Versículo 20", seleccion(a, R.id.spinnerVersiculo));
        assertTrue(texto(a).contains("Ramot de Galaad"));
        volverYVerHome(a, SimpleBible.class);
    }

    @Test
    public void busquedaGratisFiltraYElVersiculoElegidoSeMuestra() {
        // The free screen is built directly, not through a home. Its Buscar uses request code 102
        // and the GRATIS searcher.
        ErrorBiblicoActivity_GRATIS a = Robolectric.buildActivity(ErrorBiblicoActivity_GRATIS.class).setup().get();
        idle();
        boton(a.getWindow().getDecorView(), "Buscar").performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(102, pedido.requestCode);
        assertEquals(BuscadorErroresBiblicosActivity_GRATIS.class.getName(), pedido.intent.getComponent().getClassName());

        BuscadorErroresBiblicosActivity_GRATIS b = Robolectric.buildActivity(BuscadorErroresBiblicosActivity_GRATIS.class, pedido.intent).setup().get();
        ((EditText) b.findViewById(R.id.buscadorInput)).setText("samuel");
        ListView resultados = b.findViewById(R.id.listaResultados);
        // "samuel" matches exactly two results. The first one sends back the book as "1_samuel" in
        // lowercase, and the comparator shows it as "1_SAMUEL".
        assertEquals(2, resultados.getCount());
        resultados.performItemClick(null, 0, 0);
        Intent vuelta = shadowOf(b).getResultIntent();
        assertEquals("1_samuel", vuelta.getStringExtra("libro"));

        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK, vuelta);
        idle();
        assertEquals("1_SAMUEL", seleccion(a, R.id.spinnerLibro));
        assertEquals("Capítulo 13", seleccion(a, R.id.spinnerCapitulo));
        assertTrue(texto(a).contains("Saúl"));
        // Back from the free comparator must lead to MainActivity, the free home.
        volverYVerHome(a, MainActivity.class);
    }

    @Test
    public void librosIncluyenApocalipsisYCapitulosVanEnOrdenNumerico() {
        // Runs for both the standard and the free screen. The APOCALIPSIS check fails if the book
        // is missing, because elegir would then leave the selection unchanged.
        for (Class<? extends Activity> pantalla : java.util.Arrays.asList(ErrorBiblicoActivity.class, ErrorBiblicoActivity_GRATIS.class)) {
            Activity a = Robolectric.buildActivity(pantalla).setup().get();
            idle();
            elegir(a, R.id.spinnerLibro, "APOCALIPSIS");
            assertEquals("APOCALIPSIS", seleccion(a, R.id.spinnerLibro));
            elegir(a, R.id.spinnerLibro, "MATEO");
            Spinner capitulos = a.findViewById(R.id.spinnerCapitulo);
            StringBuilder orden = new StringBuilder();
            // The "Capítulo " prefix is stripped to build a space-separated list. The expected
            // order puts 13 after 6, which is numeric order; a string sort would put it after 1.
            for (int i = 0; i < capitulos.getCount(); i++) orden.append(capitulos.getItemAtPosition(i).toString().replace("Capítulo ", "")).append(' ');
            assertEquals("1 5 6 13 19 23 24 27 28 ", orden.toString());
        }
    }
}
