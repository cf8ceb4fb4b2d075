package branofen.branofen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.data.database.entities.ChatHistoryItemEntity;
import branofen.branofen.receivers.InternetCheckReceiver;

public class MainActivity_ChatBot extends AppCompatActivity {
    private LinearLayout chatContainer;
    private ScrollView chatScrollView;
    private String activeChatTitle;
    private List<String> chatTitles = new ArrayList<>();
    private SharedPreferences chatPreferences;
    private OpenAIService_ChatBot openAIService;
    private TextView welcomeMessage;
    private PopupWindow popupWindow;

    InternetCheckReceiver internetCheckReceiver;

    /**
     * Shows the copy/select popup under the pressed message view. The popup is kept in a field so
     * onBackPressed can close it; each call replaces the previous reference.
     */
    private void showContextMenu(View view, String message) {
        // Opciones del menú contextual
        String[] opciones = {"Copiar mensaje", "Seleccionar mensaje"};

        // Iconos para las opciones del menú contextual
        int[] iconos = {R.drawable.ic_copy, R.drawable.ic_select};

        // Crear el LayoutInflater para inflar el layout del PopupWindow
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied; the PopupWindow
        // below sets the size.
        View popupView = layoutInflater.inflate(R.layout.popup_menu_layout, null);

        // Configurar el ListView dentro del layout
        ListView listView = popupView.findViewById(R.id.popup_menu_list);

        // Adaptador para la lista
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.popup_menu_item, opciones) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused when the list gives back a convertView; only fresh rows are
                // inflated.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.popup_menu_item, parent, false);
                }

                // Configurar ícono y texto
                ImageView icon = convertView.findViewById(R.id.menu_icon);
                TextView text = convertView.findViewById(R.id.menu_text);
                icon.setImageResource(iconos[position]);
                text.setText(opciones[position]);
                return convertView;
            }
        };
        listView.setAdapter(adapter);

        // Configurar el comportamiento al hacer clic en un ítem
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Positions follow the order of opciones: 0 is copy, 1 is select. Any other position
            // only closes the popup.
            switch (position) {
                case 0: // Copiar mensaje
                    copyToClipboard(message);
                    Toast.makeText(this, "Mensaje copiado", Toast.LENGTH_SHORT).show();
                    break;
                case 1: // Seleccionar mensaje
                    openSelectableChatActivity();
                    break;
            }
            popupWindow.dismiss(); // Cerrar el menú emergente
        });

        // Crear el PopupWindow con un ancho ajustado
        popupWindow = new PopupWindow(
                popupView,
                800, // Ancho personalizado
                LinearLayout.LayoutParams.WRAP_CONTENT, // Altura ajustada al contenido
                true // Enfocable
        );

        // Configurar el PopupWindow para que se cierre al tocar fuera
        popupWindow.setFocusable(true);
        // Width 800 is in pixels, so the popup's on-screen size changes with screen density.
        popupWindow.showAsDropDown(view, 0, 0); // Mostrar debajo de la vista pulsada
    }

    // Método para cerrar el menú emergente al presionar el botón de retroceso
    @Override
    public void onBackPressed() {
        // Back closes an open popup first, and only reaches the default behaviour when no popup is
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss(); // Cerrar el popup si está visible
        } else {
            super.onBackPressed(); // Llamar al comportamiento predeterminado
        }
    }

    /**
     * Joins every visible message into one text and opens it in SelectableChatActivity. An empty
     * chat sends an empty string.
     */
    private void openSelectableChatActivity() {
        StringBuilder chatText = new StringBuilder();

        // Recorrer todos los mensajes del chat
        for (int i = 0; i < chatContainer.getChildCount(); i++) {
            View inflatedLayout = chatContainer.getChildAt(i);

            TextView messageIA = inflatedLayout.findViewById(R.id.messageTextViewIA);
            TextView messageUser = inflatedLayout.findViewById(R.id.messageTextViewUser);

            // The AI view is checked first, so a row with both views visible contributes only the
            // AI text. Rows with neither visible are skipped. Example: a user row then an AI row
            // gives "Tú: hola\n\nIA Biblia: ...\n\n".
            if (messageIA != null && messageIA.getVisibility() == View.VISIBLE) {
                chatText.append("IA Biblia: ").append(messageIA.getText().toString()).append("\n\n");
            } else if (messageUser != null && messageUser.getVisibility() == View.VISIBLE) {
                chatText.append("Tú: ").append(messageUser.getText().toString()).append("\n\n");
            }
        }

        // Pasar el texto a SelectableChatActivity
        Intent intent = new Intent(this, SelectableChatActivity.class);
        intent.putExtra("CHAT_CONTENT", chatText.toString());
        startActivity(intent);
    }

    private void loadChatHistory() {
        // The database query runs off the main thread. Only the navigation menu update is posted
        // back, because views may only be touched on the UI thread.
        new Thread(() -> {
            List<ChatHistoryItemEntity> historyItems = ChatHistoryDatabase.getInstance(getApplicationContext())
                    .getChatHistoryDao()
                    .getChatHistory();

            chatTitles.clear();
            for (ChatHistoryItemEntity item : historyItems) {
                chatTitles.add(item.getTitle());
            }

            runOnUiThread(() -> {
                NavigationView navigationView = findViewById(R.id.navigation_view);
                updateNavigationMenu(navigationView);
            });
        }).start();
    }

    /**
     * Titles are stored as a set, so their order is lost and duplicate titles become one entry.
     */
    private void saveChatHistory() {
        SharedPreferences.Editor editor = chatPreferences.edit();
        editor.putStringSet("chat_titles", new HashSet<>(chatTitles));
        editor.putString("active_chat", activeChatTitle);
        editor.apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // saveChat runs before startNewChat and clearChatContainer, so the current chat is stored
        // before the container is emptied.
        if (activeChatTitle != null) {
            saveChat(activeChatTitle);
        }

        startNewChat();
        clearChatContainer();
        welcomeMessage.setVisibility(View.VISIBLE);
        chatScrollView.setVisibility(View.INVISIBLE);
        saveChatHistory();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        updateNavigationMenu(navigationView);

        // The field is set to null after unregistering so the same check in onDestroy skips it.
        // Unregistering a receiver twice throws.
        if (internetCheckReceiver != null) {
            unregisterReceiver(internetCheckReceiver);
            internetCheckReceiver = null;
        }

        //GUARDAMOS LOS ESTADOS DE ESTUDIO DE FORMA PERSISTENTE
        guardarEstadoEstudio_LIBRO();
        guardarEstadoEstudio_TEMA();

        //TODAS LAS OPCIONES + BANDERAS == VALOR false (LIBRES Y DISPONIBLES)
        //LIMPIAMOS TODOS LOS ESTADOS DE TODAS LAS BANDERAS de toda la clase
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "",0,"");
        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
        setEstudioTemaRestauradoDesdePrefs(false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(false);
        setModoEsperandoNuevoEstudioPorLibro(false);
        setModoEsperandoConfirmacionReanudacion_LIBRO(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);

        //LIMPIAMOS TODOS LOS ESTADOS DE FORMA PERMANENTE
        SharedPreferences.Editor editorEstudio = getSharedPreferences("EstudioBiblico_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudio.clear(); // Borra todos los datos guardados del estudio ESTUDIO BIBLIA LIBRO
        editorEstudio.apply();
        // Borra la SharedPreferences de ESTUDIO TEMA
        SharedPreferences.Editor editorEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudioTema.clear();
        editorEstudioTema.apply();
        //BORRAR TODO EL ESTADO DEL CHAT BIBLIA
        SharedPreferences.Editor editorChat = getSharedPreferences("ChatGeneral_"+activeChatTitle, MODE_PRIVATE).edit();
        editorChat.clear();
        editorChat.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Repeats the onStop teardown; the receiver is unregistered only if onStop has not already
        // done it.
        if (activeChatTitle != null) {
            saveChat(activeChatTitle);
        }

        startNewChat();
        clearChatContainer();
        welcomeMessage.setVisibility(View.VISIBLE);
        chatScrollView.setVisibility(View.INVISIBLE);
        saveChatHistory();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        updateNavigationMenu(navigationView);

        //Se desregistra el receptor de verificación de conexión a internet
        if (internetCheckReceiver != null) {
            unregisterReceiver(internetCheckReceiver);
            internetCheckReceiver = null;
        }

        //GUARDAMOS LOS ESTADOS DE ESTUDIO DE FORMA PERSISTENTE
        guardarEstadoEstudio_LIBRO();
        guardarEstadoEstudio_TEMA();

        //TODAS LAS OPCIONES + BANDERAS == VALOR false (LIBRES Y DISPONIBLES)
        //LIMPIAMOS TODOS LOS ESTADOS DE TODAS LAS BANDERAS de toda la clase
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "",0,"");
        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
        setEstudioTemaRestauradoDesdePrefs(false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(false);
        setModoEsperandoNuevoEstudioPorLibro(false);
        setModoEsperandoConfirmacionReanudacion_LIBRO(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);

        //LIMPIAMOS TODOS LOS ESTADOS DE FORMA PERMANENTE
        SharedPreferences.Editor editorEstudio = getSharedPreferences("EstudioBiblico_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudio.clear(); // Borra todos los datos guardados del estudio ESTUDIO BIBLIA LIBRO
        editorEstudio.apply();
        // Borra la SharedPreferences de ESTUDIO TEMA
        SharedPreferences.Editor editorEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudioTema.clear();
        editorEstudioTema.apply();
        //BORRAR TODO EL ESTADO DEL CHAT BIBLIA
        SharedPreferences.Editor editorChat = getSharedPreferences("ChatGeneral_"+activeChatTitle, MODE_PRIVATE).edit();
        editorChat.clear();
        editorChat.apply();
    }

    /**
     * The connectivity check and dialog run before super.onResume.
     */
    @Override
    protected void onResume() {
        // Verifica si el usuario tiene conexión a internet
        if (!isConnectedToInternet()) {
            // Si el usuario no tiene acceso a internet => muestra AlertDialog
            showNoInternetDialog();
        }
        super.onResume();
    }

    //====== INTERFACES PRINCIPALES DEL SISTEMA ======
    public class WebAppInterface {
        Context mContext;

        // Constructor que recibe el contexto
        public WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void enviarTemaAlChat(String tema) {
            // Order: show the topic as a user message, process it, then reset study state. State
            // is reset once more when the topics WebView is found and hidden.
            runOnUiThread(() -> {
                // Agregar el tema como mensaje del usuario en el chat
                addMessageToChat("Tú", tema);
                // Procesa el tema como una entrada del usuario
                processUserInput(tema);

                // Deja libres todos los estados y banderas tras escoger un tema
                limpiarEstadoCompleto();

                // Ocultamos el WebView de temas
                WebView webView = ((Activity) mContext).findViewById(R.id.webViewTemas);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    limpiarEstadoCompleto();
                }
            });
        }

        @JavascriptInterface
        public void enviarLibroAlChat(String libro) {
            // Same sequence as enviarTemaAlChat, but for a book. It also hides the webViewTemas
            // view.
            runOnUiThread(() -> {
                // Agregar el libro como mensaje del usuario en el chat
                addMessageToChat("Tú", libro);
                // Procesa el libro como una entrada del usuario
                processUserInput(libro);

                // Deja libres todos los estados y banderas tras escoger un libro
                limpiarEstadoCompleto();

                // Ocultamos el WebView de temas
                WebView webView = ((Activity) mContext).findViewById(R.id.webViewTemas);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    limpiarEstadoCompleto();
                }
            });
        }
    }
    //====== INTERFACES PRINCIPALES DEL SISTEMA ======

    interface TokenCallback {
        void onTokenCheckResult(boolean isTokenValid);
    }

    /**
     * Receives the timestamp returned by the server.
     */
    interface ServerTimeCallback {
        void onServerTimeReceived(long serverTimestamp);
    }
}
