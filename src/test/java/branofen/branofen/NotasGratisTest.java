/*
 * Checks the free notes screen end to end: text typed into the input is stored by the save button,
 * and a freshly built activity reads the list to show that the notes outlive the first instance. A
 * tap on an item followed by the dialog's positive button removes that note, which another new
 * activity then confirms.
 */
package branofen.branofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotasGratisTest {

    /**
     * Types the text, presses save and hands back the list of the same activity, so a caller can
     * inspect it.
     */
    private static ListView escribir(MainActivitynote_gratis notas, String texto) {
        ((EditText) notas.findViewById(R.id.input_note)).setText(texto);
        notas.findViewById(R.id.create_note_save_btn).performClick();
        return notas.findViewById(R.id.notes_list);
    }

    @Test
    public void unaNotaSeGuarda_seVeAlVolverYSePuedeBorrar() {
        MainActivitynote_gratis notas = Robolectric.buildActivity(MainActivitynote_gratis.class).setup().get();
        escribir(notas, "Leer Génesis 1 el lunes");
        // A note of only spaces; the count of 2 below shows that it is not stored.
        escribir(notas, "   ");
        escribir(notas, "Orar por la familia");

        ListView lista = Robolectric.buildActivity(MainActivitynote_gratis.class).setup().get().findViewById(R.id.notes_list);
        assertEquals(2, lista.getAdapter().getCount());
        // Index 0 holds the last saved note, so the list shows the newest note first.
        assertEquals("Orar por la familia", lista.getAdapter().getItem(0));

        // Tapping position 0 ("Orar por la familia") opens the confirmation dialog used below.
        lista.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the deletion finish before the next activity reads the list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView despues = Robolectric.buildActivity(MainActivitynote_gratis.class).setup().get().findViewById(R.id.notes_list);
        assertEquals(1, despues.getAdapter().getCount());
        assertEquals("Leer Génesis 1 el lunes", despues.getAdapter().getItem(0));
    }
}
