/*
 * Checks that renaming or deleting from the saved-chats list acts on the row that was tapped while
 * a filter is active. The test seeds three chats through the DAO and opens ChatMenuActivity with
 * the intent the subscription home starts. It then filters, renames, deletes and clears the
 * filter, comparing the adapter's rows and the DAO's contents after each step. "Los jueces de
 * Israel" is checked after the rename. It is the first seeded title, so it would be hit if
 * position 0 were applied to the unfiltered list.
 */
package branofen.branofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.data.database.dao.ChatHistoryDao;
import branofen.branofen.data.database.entities.ChatHistoryItemEntity;
import branofen.branofen.data.model.ChatMessage;
import branofen.branofen.ui.SimpleBible_Suscrito;

/** The saved chats list: filter, then rename and delete the filtered row. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuActivityTest {

    @Test
    public void renamesAndDeletesTheTappedRowWhileFiltered() {
        SimpleBible_Suscrito home = Robolectric.buildActivity(SimpleBible_Suscrito.class).setup().get();
        ChatHistoryDao dao = ChatHistoryDatabase.getInstance(home).getChatHistoryDao();
        for (String titulo : new String[]{"Los jueces de Israel", "El arca de Noé", "La fe de Abraham"}) {
            // Each seeded chat holds one message from "Usuario" whose text is its own title.
            dao.insertChatHistory(new ChatHistoryItemEntity(titulo, List.of(new ChatMessage("Usuario", titulo))));
        }
        home.findViewById(R.id.entrada_chats_guardados).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ChatMenuActivity menu = Robolectric.buildActivity(ChatMenuActivity.class, intent).setup().get();
        ListView lista = menu.findViewById(R.id.chatListView);
        assertTrue(filas(lista).containsAll(List.of("Los jueces de Israel", "El arca de Noé", "La fe de Abraham")));

        ((EditText) menu.findViewById(R.id.searchChat)).setText("noé");
        // The lowercase "noé" must leave only "El arca de Noé", so the filter ignores case. The
        // result is awaited because the list may update after setText returns.
        StandIns.esperarHasta(() -> filas(lista).equals(List.of("El arca de Noé")));
        lista.performItemClick(null, 0, 0);
        // Tapping the single filtered row opens a list dialog. Item 0 leads to the rename dialog,
        // whose EditText takes the new title.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog renombrar = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(renombrar).getView()).setText("Noé y el diluvio");
        renombrar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.esperarHasta(() -> filas(lista).equals(List.of("Noé y el diluvio")));
        // The new title must be stored, and the untouched "Los jueces de Israel" must still exist.
        assertNotNull(dao.getChatByTitle("Noé y el diluvio"));
        assertNotNull(dao.getChatByTitle("Los jueces de Israel"));

        lista.performItemClick(null, 0, 0);
        // Item 1 of the same row dialog is delete, and it asks for confirmation with a positive
        // button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The renamed title still contains "noé", so the filtered list only empties once that chat
        // is deleted.
        StandIns.esperarHasta(() -> filas(lista).isEmpty());
        assertNull(dao.getChatByTitle("Noé y el diluvio"));

        ((EditText) menu.findViewById(R.id.searchChat)).setText("");
        // Clearing the filter brings back the two chats that are left. The old "El arca de Noé"
        // must stay gone, and the row count must match the DAO, so no row is hidden or doubled.
        StandIns.esperarHasta(() -> filas(lista).contains("Los jueces de Israel"));
        assertTrue(filas(lista).contains("La fe de Abraham"));
        assertFalse(filas(lista).contains("El arca de Noé"));
        assertEquals(dao.getChatHistory().size(), filas(lista).size());
    }

    /**
     * Reads every adapter item in order and casts it to String, so an adapter holding other types
     * would throw ClassCastException here.
     */
    private static List<String> filas(ListView lista) {
        ListAdapter adapter = lista.getAdapter();
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) filas.add((String) adapter.getItem(i));
        return filas;
    }
}
