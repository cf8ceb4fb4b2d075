package branofen.branofen;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import branofen.stubs.ServidoresStandIn;

/** Starts the stand-in servers of stubs/ once and points the app's server setting at them. */
public final class StandIns {
    private static int puerto;

    private StandIns() {}

    public static synchronized String iniciar() throws IOException {
        if (puerto == 0) puerto = ServidoresStandIn.start(0);
        String base = "http://127.0.0.1:" + puerto;
        System.setProperty(Servidores.PROPIEDAD, base);
        return base;
    }

    /** Runs the main looper until the condition holds (background work such as Volley's answers it). */
    public static void esperarHasta(BooleanSupplier condicion) {
        long fin = System.currentTimeMillis() + 30_000;
        while (!condicion.getAsBoolean() && System.currentTimeMillis() < fin) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("the condition did not hold in time", condicion.getAsBoolean());
    }
}
