/*
 * Drives the app's first launch from end to end under Robolectric, prints the visible text of each
 * screen it reaches and saves a PNG of each. It starts the servers through StandIns and resets
 * WorkManager and the Bible data through BibliaDePrueba. It then opens OnboardingScreen, dismisses
 * the welcome dialog, taps skip and picks the free option. Finally it builds MainActivity from the
 * intent that choice started. The steps must run in this order, because each one reads the latest
 * dialog or started intent that the click before it left behind. The test has no assertions, so it
 * fails only if a step throws.
 */
package branofen.branofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import branofen.branofen.ui.MainActivity;
import branofen.branofen.ui.OnboardingScreen;

/**
 * The app's start, run by hand (README): `mvn -q test -Dtest=ArrancarApp`. Starts the stand-in
 * servers, launches the launcher ui.OnboardingScreen under Robolectric as a new user and prints
 * what the screen shows (its visible texts): the welcome letter, the first slide, the choice that
 * Omitir opens and, after "gratis", the free home. Each is also saved as a PNG under target/arranque/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ArrancarApp {

    @Test
    public void arrancar() throws Exception {
        // The servers are started before BibliaDePrueba and before any activity is built, so every
        // request the screens make finds them already running.
        System.out.println("Servidores stand-in en " + StandIns.iniciar());
        BibliaDePrueba.iniciar();
        OnboardingScreen screen = Robolectric.buildActivity(OnboardingScreen.class).setup().get();
        // Draining the main looper lets posted work run, such as showing the welcome dialog,
        // before getLatestDialog looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        View pantalla = screen.getWindow().getDecorView();
        Dialog carta = ShadowDialog.getLatestDialog();
        mostrar("Carta de bienvenida (sobre la pantalla de inicio)", carta.getWindow().getDecorView(), "1-carta");
        carta.findViewById(R.id.dialogo_btn).performClick();
        // The looper is idled again so the dismissal is processed before the screen underneath is
        // printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        mostrar("Pantalla de inicio (OnboardingScreen)", pantalla, "2-inicio");

        screen.findViewById(R.id.skipBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog opciones = ShadowDialog.getLatestDialog();
        mostrar("Omitir: elige la versión", opciones.getWindow().getDecorView(), "3-opciones");
        opciones.findViewById(R.id.gratis).performClick();
        // The click only records the intent on the activity's shadow, because Robolectric does not
        // launch it. The intent is taken here and MainActivity is built from it by hand, so the
        // extras the choice set reach the home.
        Intent gratis = shadowOf(screen).getNextStartedActivity();
        MainActivity portada = Robolectric.buildActivity(MainActivity.class, gratis).setup().get();
        TextView versiculo = portada.findViewById(R.id.versiculoText);
        // Waits until the verse text is no longer the loading string and scr_home_verse holds some
        // text, so the capture shows loaded content.
        StandIns.esperarHasta(() -> !versiculo.getText().toString().equals(portada.getString(R.string.home_gratis_cargando)));
        StandIns.esperarHasta(() -> ((TextView) portada.findViewById(R.id.scr_home_verse)).getText().length() > 0);
        mostrar("Gratis: la portada gratis (MainActivity con HomeScreenGratis)", portada.getWindow().getDecorView(), "4-portada-gratis");
    }

    /**
     * Prints the title and every visible text under raiz, then writes
     * target/arranque/<archivo>.png and replaces any file already there with that name.
     */
    private static void mostrar(String titulo, View raiz, String archivo) throws Exception {
        System.out.println("==== " + titulo);
        textos(raiz);
        File dir = new File("target/arranque");
        dir.mkdirs();
        // Each dimension is raised to at least 1, because Bitmap.createBitmap throws on a zero
        // width or height, which a view that has not been laid out reports.
        Bitmap imagen = Bitmap.createBitmap(Math.max(raiz.getWidth(), 1), Math.max(raiz.getHeight(), 1), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        File png = new File(dir, archivo + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(imagen: " + png.getPath() + ")");
    }

    /**
     * Walks the tree depth first and prints each shown TextView that has text. Text longer than
     * 400 characters is cut to its first 400 plus a marker. A view that is not shown is skipped
     * along with its whole subtree.
     */
    private static void textos(View vista) {
        if (!vista.isShown()) return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            String texto = ((TextView) vista).getText().toString();
            System.out.println(texto.length() > 400 ? texto.substring(0, 400) + " […]" : texto);
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) textos(((ViewGroup) vista).getChildAt(i));
        }
    }
}
