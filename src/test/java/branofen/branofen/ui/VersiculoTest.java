/*
 * Checks the full-screen verse editors with real graphics drawing: the free one, opened with a
 * verse and a background PNG, and the purchase one, opened from SimpleBible. Tests drag and pinch
 * the text with hand-built MotionEvents. They then read the saved position, the pixels of the
 * shared PNG, the chosen text color across launches and the background taken from a picked image.
 * FONDO is both the color of the generated background and what filaConTexto treats as an empty
 * pixel, so any other color found is drawn text.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import branofen.branofen.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersiculoTest {
    private static final int FONDO = 0xFF203040;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FileProvider keeps each authority's roots in a static map, and every Robolectric test has
     * its own data directories.
     */
    @Before
    public void olvidarRaicesDeFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the reflective read pass Java access checks; the map is cleared in
        // place, so the field keeps the same object.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The free home hands the verse and its background, background_temp.png, as imageUri. The
     * home sends a FileProvider URI; its file path is given here because opening a content URI
     * needs java.io opened to Robolectric (--add-opens java.base/java.io=ALL-UNNAMED).
     */
    private MainActivity_versiculo_gratis abrirGratis() throws Exception {
        // A 320 by 400 image filled with FONDO is saved as PNG, so any other color in a shared
        // image comes from the text.
        Bitmap fondo = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
        fondo.eraseColor(FONDO);
        File archivo = new File(app.getCacheDir(), "background_temp.png");
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            fondo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, MainActivity_versiculo_gratis.class)
                .putExtra("versiculo", "Lámpara es a mis pies tu palabra")
                .putExtra("imageUri", archivo.getPath());
        return Robolectric.buildActivity(MainActivity_versiculo_gratis.class, intent).setup().get();
    }

    private static MotionEvent toque(int accion, float... xy) {
        // Coordinates come in x, y pairs, and each pair becomes one pointer with ids 0, 1 and so
        // on; toque(ACTION_MOVE, 40, 300, 280, 300) is a two-finger move.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, button state, device, edge flags,
        // source and flags are 0, and precision is 1.
        return MotionEvent.obtain(t, t, accion, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void arrastrar(View texto, float dx, float dy) {
        // Presses 5 pixels inside the text's top-left corner, moves halfway, then all the way, and
        // lifts at the end point.
        float x = texto.getX() + 5, y = texto.getY() + 5;
        texto.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, x, y));
        texto.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2));
        texto.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, x + dx, y + dy));
        texto.dispatchTouchEvent(toque(MotionEvent.ACTION_UP, x + dx, y + dy));
    }

    @Test
    public void elTextoSeMueveSeAgrandaYSuPosicionSeGuarda() throws Exception {
        MainActivity_versiculo_gratis activity = abrirGratis();
        TextView texto = activity.findViewById(R.id.fullscreenText);
        float tamanoInicial = texto.getTextSize(), x0 = texto.getX(), y0 = texto.getY();

        arrastrar(texto, 40, 60);
        // The drag must move the text by its full offset, within half a pixel.
        assertEquals(x0 + 40, texto.getX(), 0.5f);
        assertEquals(y0 + 60, texto.getY(), 0.5f);

        // Pinch outside the text: the activity's scale detector resizes it.
        float y = 300;
        activity.dispatchTouchEvent(toque(MotionEvent.ACTION_DOWN, 60, y));
        // Pointer index 1 is shifted into the action so the second finger is reported as a pointer
        // down. The fingers start 200 apart and spread to 240, 280 and 320, so the span grows and
        // the text size must grow.
        activity.dispatchTouchEvent(toque(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, y, 260, y));
        for (int abre = 20; abre <= 60; abre += 20) {
            activity.dispatchTouchEvent(toque(MotionEvent.ACTION_MOVE, 60 - abre, y, 260 + abre, y));
        }
        assertTrue(texto.getTextSize() > tamanoInicial);

        // Share reveals the save button. Saving stores x, y and text size in TextPositionPrefs,
        // then shows share again and hides save.
        activity.findViewById(R.id.fullscreenShareButton).performClick();
        View guardar = activity.findViewById(R.id.fullscreenSaveButton);
        assertEquals(View.VISIBLE, guardar.getVisibility());
        guardar.performClick();

        SharedPreferences posicion = activity.getSharedPreferences("TextPositionPrefs", Context.MODE_PRIVATE);
        assertEquals(texto.getX(), posicion.getFloat("xPosition", -1), 0.01f);
        assertEquals(texto.getY(), posicion.getFloat("yPosition", -1), 0.01f);
        assertTrue(posicion.getFloat("textSize", 0) > 17f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fullscreenShareButton).getVisibility());
        assertEquals(View.GONE, guardar.getVisibility());
    }

    @Test
    public void compartirEscribeElPngConElTextoDondeSeDejo() throws Exception {
        MainActivity_versiculo_gratis activity = abrirGratis();
        TextView texto = activity.findViewById(R.id.fullscreenText);
        // Dragging down by 150 puts the text's top 150 below where it started.
        arrastrar(texto, 0, 150);

        activity.findViewById(R.id.fullscreenShareButton).performClick();

        Intent selector = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", envio.getType());
        Uri png = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        // The PNG is shared through the app's FileProvider authority, and its file is
        // versiculo_fullscreen.png in the external cache.
        assertEquals("branofen.branofen.fileprovider", png.getAuthority());
        File archivo = new File(activity.getExternalCacheDir(), "versiculo_fullscreen.png");
        assertTrue(archivo.length() > 0);

        // The text is drawn from the dragged offset down, and nothing above it.
        Bitmap imagen;
        try (FileInputStream in = new FileInputStream(archivo)) {
            imagen = BitmapFactory.decodeStream(in);
        }
        int arriba = (int) texto.getY();
        assertFalse(filaConTexto(imagen, 0, arriba - 2));
        // Rows above the text's top, stopping two short of it, must be pure FONDO. Rows from the
        // top down through twice the text size must hold another color. The cast binds before the
        // product, so a size of 51.3 gives a band of 102 rows.
        assertTrue(filaConTexto(imagen, arriba, arriba + (int) texto.getTextSize() * 2));
    }

    private static boolean filaConTexto(Bitmap imagen, int desde, int hasta) {
        // The range is clamped to the image and its end is exclusive; the first pixel that differs
        // from FONDO answers true.
        for (int y = Math.max(desde, 0); y < Math.min(hasta, imagen.getHeight()); y++) {
            for (int x = 0; x < imagen.getWidth(); x++) {
                if (imagen.getPixel(x, y) != FONDO) return true;
            }
        }
        return false;
    }

    /** The purchase home's entry opens the editor with its verse. */
    private MainActivity_versiculo abrirDesdeSimpleBible() {
        SimpleBible home = Robolectric.buildActivity(SimpleBible.class).setup().get();
        home.findViewById(R.id.btnVersiculo).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        // The editor is built from the intent SimpleBible started and must show the same verse as
        // the home.
        MainActivity_versiculo activity = Robolectric.buildActivity(MainActivity_versiculo.class, intent).setup().get();
        assertEquals(((TextView) home.findViewById(R.id.versiculoText)).getText().toString(),
                ((TextView) activity.findViewById(R.id.fullscreenText)).getText().toString());
        return activity;
    }

    @Test
    public void unColorDelSelectorSeAplicaYSeConserva() {
        MainActivity_versiculo activity = abrirDesdeSimpleBible();
        activity.findViewById(R.id.fullscreenCOLOR).performClick();
        // color33 applies blue_500 and dismisses the picker. A second editor opened the same way
        // starts in that color, so the choice outlives the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.color33).performClick();

        int azul = activity.getColor(R.color.blue_500);
        assertEquals(azul, ((TextView) activity.findViewById(R.id.fullscreenText)).getCurrentTextColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MainActivity_versiculo otra = abrirDesdeSimpleBible();
        assertEquals(azul, ((TextView) otra.findViewById(R.id.fullscreenText)).getCurrentTextColor());
    }

    @Test
    public void unaImagenDeLaGaleriaPasaASerElFondo() throws Exception {
        MainActivity_versiculo activity = abrirDesdeSimpleBible();
        ImageView fondo = activity.findViewById(R.id.fullscreenImage);
        Drawable antes = fondo.getDrawable();

        activity.findViewById(R.id.fullscreenChangeBackgroundButton).performClick();
        Intent eleccion = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, eleccion.getAction());

        Bitmap foto = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        foto.eraseColor(0xFFAA3300);
        File archivo = new File(activity.getCacheDir(), "galeria.png");
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            foto.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-color 40 by 40 PNG is returned as the pick result, with its file path as the data.
        Shadows.shadowOf(activity).receiveResult(eleccion, Activity.RESULT_OK, new Intent().setData(Uri.parse(archivo.getPath())));

        assertNotSame(antes, fondo.getDrawable());
        Bitmap visto = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Drawing the new drawable into a bitmap of the same size must give the picked color at
        // its centre.
        fondo.getDrawable().setBounds(0, 0, 40, 40);
        fondo.getDrawable().draw(new android.graphics.Canvas(visto));
        assertEquals(0xFFAA3300, visto.getPixel(20, 20));
    }
}
