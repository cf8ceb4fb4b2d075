/*
 * Shows the titles of stored chats in a list that the search box filters as the user types, and
 * lets the user rename or delete a chat from a dialog opened by tapping it. chatTitles is the full
 * list behind the screen. Each edit changes that list first, then mostrarTitulos rebuilds the
 * adapter with the current filter, and then the matching database record is looked up by its old
 * title and updated or deleted. Chats are matched by title text, not by list position, so the
 * position passed into the dialogs is only carried along.
 */
package branofen.branofen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.data.database.entities.ChatHistoryItemEntity;

public class ChatMenuActivity extends AppCompatActivity {

    private EditText searchChat;
    private ListView chatListView;
    /**
     * Replaced by mostrarTitulos after each edit; the search watcher and showContextMenu read this
     * field on every call, so they always work on the newest adapter.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Full, unfiltered titles in the order the DAO returns them; rename and delete edit this list
     * and never the adapter's items directly.
     */
    private List<String> chatTitles;
    private ChatHistoryDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_with_search_and_options);

        searchChat = findViewById(R.id.searchChat);
        chatListView = findViewById(R.id.chatListView);

        // Inicializar la base de datos
        database = ChatHistoryDatabase.getInstance(this);

        // Cargar títulos de los chats desde la base de datos
        chatTitles = loadChatTitlesFromDatabase();

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chatTitles);
        chatListView.setAdapter(adapter);

        searchChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on the adapter's items, and showContextMenu reads from the same
                // filtered adapter, so a tapped position maps to the title the user sees.
                adapter.getFilter().filter(s);
            }
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });

        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showContextMenu(position); // Mostrar opciones al seleccionar un chat
            }
        });
    }

    /**
     * Maps each stored chat to its title, one entry per record in DAO order; with no chats the
     * list is empty and the ListView shows nothing.
     */
    private List<String> loadChatTitlesFromDatabase() {
        List<ChatHistoryItemEntity> chatHistory = database.getChatHistoryDao().getChatHistory();
        List<String> titles = new ArrayList<>();
        for (ChatHistoryItemEntity chat : chatHistory) {
            titles.add(chat.getTitle());
        }
        return titles;
    }

    /**
     * Shows chatTitles again through the search box's filter: once filtered, an ArrayAdapter
     * works on its own copy of the list, so it is rebuilt from the full list.
     */
    private void mostrarTitulos() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chatTitles);
        chatListView.setAdapter(adapter);
        adapter.getFilter().filter(searchChat.getText());
    }

    private void showContextMenu(int position) {
        // The title comes from the adapter, not chatTitles, because with a search active the
        // position indexes the filtered items; with titles [Alpha, Beta] and the filter "Be",
        // position 0 is Beta.
        String selectedChat = adapter.getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Opciones para: " + selectedChat);
        builder.setItems(new String[]{"Cambiar nombre", "Eliminar"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into the two options above: 0 renames and 1 deletes.
                if (which == 0) {
                    showRenameDialog(selectedChat, position);
                } else if (which == 1) {
                    showDeleteConfirmationDialog(selectedChat, position);
                }
            }
        });
        builder.show();
    }

    private void showRenameDialog(String currentName, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cambiar nombre");
        
        final EditText input = new EditText(this);
        input.setText(currentName);
        builder.setView(input);

        builder.setPositiveButton("Cambiar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed so that a name made only of spaces counts as empty and is rejected by
                // the else branch with nothing changed.
                String newName = input.getText().toString().trim();
                if (!newName.isEmpty()) {
                    // indexOf finds the first title equal to currentName, so when two chats share
                    // a title the first one in the list is the one renamed in memory.
                    chatTitles.set(chatTitles.indexOf(currentName), newName);
                    mostrarTitulos();
                    
                    // Actualizar en la base de datos
                    ChatHistoryItemEntity chat = database.getChatHistoryDao().getChatByTitle(currentName);
                    // The record is found by the old title, so the lookup must use currentName; a
                    // null result leaves the database untouched while the list already shows the
                    // new name.
                    if (chat != null) {
                        chat.setTitle(newName);
                        database.getChatHistoryDao().updateChatHistory(chat);
                    }
                    
                    Toast.makeText(ChatMenuActivity.this, "Nombre cambiado", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChatMenuActivity.this, "El nombre no puede estar vacío", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A null listener just dismisses the dialog, leaving both the list and the database as
        // they were.
        builder.setNegativeButton("Cancelar", null);
        builder.show();
    }

    private void showDeleteConfirmationDialog(String chatName, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmar eliminación");
        builder.setMessage("¿Deseas eliminar el chat: " + chatName + "?");
        builder.setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // remove(Object) drops only the first title equal to chatName.
                chatTitles.remove(chatName);
                mostrarTitulos();
                
                // Eliminar de la base de datos
                ChatHistoryItemEntity chat = database.getChatHistoryDao().getChatByTitle(chatName);
                // As with rename, the record is matched by title; if none is found the title is
                // still gone from the list.
                if (chat != null) {
                    database.getChatHistoryDao().deleteChatHistory(chat);
                }
                
                Toast.makeText(ChatMenuActivity.this, "Chat eliminado", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("Cancelar", null);
        builder.show();
    }
}
