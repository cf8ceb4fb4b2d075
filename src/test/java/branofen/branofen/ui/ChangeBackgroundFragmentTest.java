/*
 * From the home screen, opens ChangeBackgroundFragment, waits for the background list it fetches
 * from the server started by StandIns.iniciar, picks the first entry and confirms it in the
 * dialog, then checks the picture shown in versiculoBackground. Native graphics mode is set so
 * that bitmaps hold real pixels and getPixel returns the drawn colour.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import branofen.branofen.R;
import branofen.branofen.StandIns;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeBackgroundFragmentTest {

    @Test
    public void unFondoDelServidorElegidoSeMuestraEnVersiculoBackground() throws Exception {
        StandIns.iniciar();
        SimpleBible home = Robolectric.buildActivity(SimpleBible.class).setup().get();
        home.findViewById(R.id.btnCambiarFondo).performClick();
        // The fragment transaction runs later, so the test polls until the fragment sits in the
        // container.
        StandIns.esperarHasta(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ChangeBackgroundFragment);

        RecyclerView lista = home.findViewById(R.id.recyclerView);
        // Items arrive after a network reply, so the wait needs both an adapter and at least one
        // laid-out child.
        StandIns.esperarHasta(() -> lista.getAdapter() != null && lista.getChildCount() > 0);
        assertEquals(5, lista.getAdapter().getItemCount());
        // The first background the server lists is "Cielo", #4A90C8.
        lista.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectButton).performClick();

        ImageView fondo = home.findViewById(R.id.versiculoBackground);
        StandIns.esperarHasta(() -> fondo.getDrawable() instanceof BitmapDrawable);
        Bitmap imagen = ((BitmapDrawable) fondo.getDrawable()).getBitmap();
        // The centre pixel is sampled so that scaling or edges cannot change the result; the 0xFF
        // prefix is full alpha on the colour named above.
        assertEquals(0xFF4A90C8, imagen.getPixel(imagen.getWidth() / 2, imagen.getHeight() / 2));
        // Confirming the choice must also dismiss the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
