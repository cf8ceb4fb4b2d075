package branofen.branofen;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import branofen.branofen.data.database.ChatHistoryDatabase;

/**
 * Activity for the chat screen. Study progress is stored per chat title in the SharedPreferences
 * files "EstudioBiblico_" + title (book study) and "EstudioBiblico_TEMA_" + title (topic study).
 * General chat settings go in "ChatGeneral_" + title.
 */
public class MainActivity_ChatBot extends AppCompatActivity {
    private NavigationView navigationView;
    private TextView welcomeMessage;
    private ScrollView chatScrollView;
    private OpenAIService_ChatBot openAIService;

    private String activeChatTitle;
    private boolean mostrarPromptAmbiguo_TEMA = false;
    private boolean estudioActivoLibro = false;
    private String libroEstudiado = "";

    private boolean estudioActivoTema = false;
    public String tipoEstudioTema="";
    public String temaEstudiado = "";
    private int faseEstudioTema = 0;
    private int subFaseEstudioTema = 0;


    private List<String> chatTitles = new ArrayList<>();

/**
 * Appends a "continue topic study" button at the end of chatContainer. On tap the button removes
 * itself and runs alContinuar. It then reloads the topic state for the active chat from
 * preferences, hands that state to the service and, if a study is still active, asks for the next
 * phase.
 */
private void mostrarBotonContinuarEstudioTema(Runnable alContinuar) {
    Button btnContinuarTema = new Button(this);
    btnContinuarTema.setText("\u2705 Continuar estudio tem\u00e1tico");
    btnContinuarTema.setAllCaps(false);
    btnContinuarTema.setTextSize(15f);
    btnContinuarTema.setPadding(30, 20, 30, 20);
    btnContinuarTema.setBackgroundColor(Color.parseColor("#C8E6C9"));
    btnContinuarTema.setTextColor(Color.BLACK);
    btnContinuarTema.setTypeface(null, Typeface.BOLD);
    btnContinuarTema.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    ((LinearLayout.LayoutParams) btnContinuarTema.getLayoutParams()).setMargins(0, 25, 0, 25);

    LinearLayout chatContainer = findViewById(R.id.chatContainer);
    chatContainer.addView(btnContinuarTema);

    btnContinuarTema.setOnClickListener(v -> {
        setInputUsuarioAmbiguoEnReapertura_TEMA(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);
        chatContainer.removeView(btnContinuarTema);

        // The callback runs before the preferences are read, so any preference values it applies
        // are picked up by the reads below.
        if (alContinuar != null) alContinuar.run();

        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
        estudioActivoTema = prefs.getBoolean("estudioActivo_TEMA", false);
        tipoEstudioTema = prefs.getString("tipoEstudioEnCurso_TEMA", "");
        temaEstudiado = prefs.getString("temaEstudio_TEMA", "");
        faseEstudioTema = prefs.getInt("faseEstudio_TEMA", 1);
        // Missing keys fall back to phase 1 and sub-phase 1 with 0 total phases, the same values
        // the cancel and delete paths push to the service.
        subFaseEstudioTema = prefs.getInt("subFaseEstudio_TEMA", 1);
        String tipoTemaDetectado = prefs.getString("tipoTemaDetectado", "");
        int fasesTotales = prefs.getInt("fasesTotales_TEMA", 0);
        String enfoquesPorFase = prefs.getString("enfoquePorFase_TEMA", "");

        // The service gets the whole stored state before avanzarAFaseEstudioTema is called, so the
        // advance starts from the saved phase and not from what the service held before.
        openAIService.setEstadoEstudioDesdeMain_TEMA(
            temaEstudiado,
            tipoEstudioTema,
            faseEstudioTema,
            subFaseEstudioTema,
            estudioActivoTema,
            tipoTemaDetectado,
            fasesTotales,
            enfoquesPorFase
        );

// Avanzar a la siguiente fase si el estudio sigue activo
if (estudioActivoTema && !temaEstudiado.isEmpty()) {
    openAIService.avanzarAFaseEstudioTema(respuestaFinal -> {
        // The reply is handled on the main thread because the handler adds views and saves the
        // chat.
        runOnUiThread(() -> {
            // Token count is estimated as the number of whitespace-separated words, so "Dios es
            // amor" counts as 3.
            int estimatedTokens = respuestaFinal.split("\\s+").length;
            incrementTokenCount(estimatedTokens);
            addMessageToChat("IA", respuestaFinal);
            // The chat is saved after the reply is added, so the saved history includes it, and
            // the study state is saved last.
            saveChat(activeChatTitle);
            guardarEstadoEstudio_TEMA();
        });
    });
}

    });
}

/**
 * Appends a "cancel and start over" button. Tapping it wipes both the topic and the book study of
 * the active chat, not only the topic one, and then asks the model for a restart message.
 */
private void mostrarBotonCancelarEstudioTema(Runnable alCancelar) {
    Button btnCancelarEstudio = new Button(this);
    btnCancelarEstudio.setText("\ud83d\uddd1\ufe0f Cancelar estudio tem\u00e1tico y comenzar uno nuevo");
    btnCancelarEstudio.setAllCaps(false);
    btnCancelarEstudio.setTextSize(15f);
    btnCancelarEstudio.setPadding(30, 20, 30, 20);
    btnCancelarEstudio.setBackgroundColor(Color.parseColor("#FFCDD2"));
    btnCancelarEstudio.setTextColor(Color.BLACK);
    btnCancelarEstudio.setTypeface(null, Typeface.BOLD);
    btnCancelarEstudio.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    ((LinearLayout.LayoutParams) btnCancelarEstudio.getLayoutParams()).setMargins(0, 25, 0, 25);

    LinearLayout chatContainer = findViewById(R.id.chatContainer);
    chatContainer.addView(btnCancelarEstudio);

    btnCancelarEstudio.setOnClickListener(v -> {
        // Both flags are captured before any preferences are cleared or alCancelar runs. The
        // prompt chosen below depends on the state as it was before cancelling.
        boolean estudioTemaActivo = estudioActivoTema && !temaEstudiado.isEmpty();
        boolean estudioLibroActivo = estudioActivoLibro && !libroEstudiado.isEmpty();

        // Limpiar SharedPreferences para estudio tem\u00e1tico
        SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editorTema = prefsTema.edit();
        editorTema.clear();
        editorTema.apply();

        // Reset values: empty strings, phase 1, sub-phase 1, inactive, 0 total phases and no focus
        // list.
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
        setEstudioTemaRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(true);

        // Limpiar SharedPreferences para estudio por libro
        SharedPreferences prefsLibro = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editorLibro = prefsLibro.edit();
        editorLibro.clear();
        editorLibro.apply();

        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorLibro(true);

        if (alCancelar != null) alCancelar.run();

        String instruccionIA;
        // Prompt priority: the ambiguous-reopen case wins first. Next comes "no study of either
        // kind was active". Otherwise the generic "study cancelled, pick a new path" text is used.
        if (mostrarPromptAmbiguo_TEMA) {
            instruccionIA = "Act\u00faas como ChatGPT 3.5 Turbo, inteligencia cristiana evang\u00e9lica.\n\n"
                    + "Has reabierto un estudio sobre el tema de *" + temaEstudiado + "*.\n\n"
                    + "\u2705 Es indispensable que el usuario elija uno de estos dos caminos:\n"
                    + "\ud83d\udc49 *Escribe 's\u00ed'* si deseas continuar justo donde lo dejaste.\n"
                    + "\ud83d\udc49 *O pulsa el bot\u00f3n* para cancelar el estudio anterior y comenzar uno nuevo.\n\n"
                    + "\u26d4 No debes avanzar con el estudio ni responder ninguna otra cosa hasta que el usuario haya elegido claramente.\n"
                    + "\u26d4 No expliques. No definas. No improvises. Solo gu\u00eda con claridad.\n\n"
                    + "\ud83e\udde0 Si el usuario responde con cualquier otra cosa (una letra, una duda, un vers\u00edculo, una pregunta, etc.), simplemente insiste con ternura.\n"
                    + "\ud83d\udd01 Reformula el mensaje con inteligencia pastoral, usando formas diferentes de decir lo mismo, para que comprenda que tiene que elegir.\n\n"
                    + "\ud83c\udfaf Por ejemplo:\n"
                    + "- \u201cAntes de avanzar, necesito que elijas: escribe *s\u00ed* o pulsa el bot\u00f3n.\u201d\n"
                    + "- \u201cPara continuar el estudio, solo debes decir *s\u00ed*. Para empezar uno nuevo, toca el bot\u00f3n.\u201d\n"
                    + "- \u201c\ud83d\ude4f No puedo responder otra cosa ahora. Elige c\u00f3mo quieres seguir.\u201d\n\n"
                    + "\ud83d\uded1 Nunca permitas avanzar con un estudio o dar informaci\u00f3n si el usuario no ha dicho claramente *s\u00ed*.\n"
                    + "Repite este mensaje con tacto si el usuario responde de forma ambigua:\n\n"
                    + "*\u00bfTe gustar\u00eda continuar donde quedaste en el estudio sobre *" + temaEstudiado + "*?\n\n"
                    + "Escr\u00edbeme simplemente *s\u00ed* o pulsa el bot\u00f3n para comenzar un nuevo estudio.*";
        } else if (!estudioTemaActivo && !estudioLibroActivo) {
            instruccionIA = "Act\u00fcas como ChatGPT 3.5 Turbo, inteligencia cristiana evang\u00e9lica. El usuario ha escrito la palabra 'nuevo', pero no tiene ning\u00fan estudio tem\u00e1tico activo en este momento.\n\n"
                    + "\ud83d\udccc Tu tarea es responder con amor, claridad y discernimiento.\n\n"
                    + "\u2705 Explica amablemente que actualmente no hay un estudio tem\u00e1tico activo que pueda reiniciarse.\n"
                    + "\u2705 Luego, ofrece comenzar un nuevo estudio b\u00edblico, por ejemplo diciendo:\n"
                    + "'\u00bfTe gustar\u00eda iniciar un nuevo estudio sobre un tema b\u00edblico como *fe*, *amor* o *salvaci\u00f3n*? Si es as\u00ed, escr\u00edbelo claramente.'\n\n"
                    + "\ud83e\uddd9\u200d\u2642\ufe0f Si el usuario responde con un tema v\u00e1lido, contin\u00faa con ese tema.\n"
                    + "\ud83d\udeb6\u200d\u2642\ufe0f Si el usuario responde que solo quiere hacer preguntas, permite las preguntas sin iniciar estudio.\n"
                    + "\ud83d\udeaa Si el usuario no desea nada, desp\u00eddete con amabilidad.\n\n"
                    + "\u26d4\ufe0f No generes t\u00edtulos ni avances autom\u00e1ticos. Solo espera su decisi\u00f3n.\n\n"
                    + "Tu respuesta debe ser breve, espiritual y abierta, sin forzar decisiones. Usa lenguaje pastoral y c\u00e1lido.";
        } else {
            instruccionIA = "Act\u00fcas como ChatGPT 3.5 Turbo, inteligencia cristiana evang\u00e9lica especializada en acompa\u00f1amiento b\u00edblico.\n\n"
                    + "El usuario ha cancelado un estudio b\u00edblico previo mediante bot\u00f3n.\n\n"
                    + "\u2705 Tu tarea es presentarle amablemente las tres rutas posibles para comenzar un nuevo camino b\u00edblico.\n\n"
                    + "\ud83c\udfc3\u200d\u2642\ufe0f Usa esta estructura para responder:\n\n"
                    + "\u2705 *Estudio anterior cancelado con \u00e9xito.*\n\n"
                    + "Ahora puedes comenzar algo nuevo. Elige una opci\u00f3n:\n\n"
                    + "\ud83d\udcda *Escribe 'libro'* o el nombre de un libro como *Romanos*, *G\u00e9nesis* o *Am\u00f3s* para comenzar un estudio por LIBRO.\n\n"
                    + "\ud83e\udde9 *Escribe 'tema'* o un tema como *fe*, *amor*, *salvaci\u00f3n* para iniciar un estudio TEM\u00c1TICO.\n\n"
                    + "\u2753 *Escribe 'pregunta'* si deseas hacer una consulta b\u00edblica sin comenzar estudio.\n\n"
                    + "\u26d4\ufe0f No agregues explicaciones t\u00e9cnicas. Solo responde como una gu\u00eda sabia y pastoral.";
        }

        String contextoReinicioFinal = instruccionIA;

        openAIService.generarRespuestaIA_TEMA(contextoReinicioFinal, respuestaFinal -> {
            runOnUiThread(() -> {
                ocultarPensando_TEMA();
                // Both the prompt and the reply are counted, so a 200-word prompt with a 50-word
                // reply adds 250.
                int tokensTotal = contextoReinicioFinal.split("\\s+").length + respuestaFinal.split("\\s+").length;
                incrementTokenCount(tokensTotal);
                addMessageToChat("IA", respuestaFinal);
                saveChat(activeChatTitle);
            });
        });

        // The button is removed and the ambiguous-prompt flag is cleared right after the request
        // is sent, without waiting for the reply.
        chatContainer.removeView(btnCancelarEstudio);
        mostrarPromptAmbiguo_TEMA = false;
    });
}


/**
 * Rebuilds the drawer menu from scratch. Titles go through a HashSet, so duplicates in chatTitles
 * show once and the menu order does not follow the list order.
 */
private void updateNavigationMenu(NavigationView navigationView) {
    if (navigationView == null) return;

    Menu menu = navigationView.getMenu();
    menu.clear();

    Set<String> uniqueTitles = new HashSet<>(chatTitles);
    for (String title : uniqueTitles) {
        MenuItem item = menu.add(title);

        SpannableString spannableString = new SpannableString(title);
        // 16 is in dip, because AbsoluteSizeSpan gets true as its second argument.
        int unifiedSize = (int) (16);
        spannableString.setSpan(
                new AbsoluteSizeSpan(unifiedSize, true),
                0,
                spannableString.length(),
                0
        );
        item.setTitle(spannableString);

        // Abrir conversaci\u00f3n (este listener queda reemplazado por el siguiente)
        item.setOnMenuItemClickListener(menuItem -> {
            saveChat(activeChatTitle);
            activeChatTitle = title;
            loadChat(title);

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
            return true;
        });

        // Clic para abrir opciones de la conversaci\u00f3n
        item.setOnMenuItemClickListener(menuItem -> {
            // This second listener is the one that stays, so a tap on a chat opens its options
            // dialog instead of loading it.
            if (findViewById(R.id.navigation_view) != null) {
                showOptionsDialog(title);
            }
            return true;
        });
    }
}

/**
 * Shows view / rename / delete for a chat. The positions in options and icons must stay aligned
 * with the switch cases 0, 1 and 2.
 */
private void showOptionsDialog(String title) {
    final String[] options = {"Ver la conversaci\u00f3n", "Renombrar conversaci\u00f3n", "Eliminar conversaci\u00f3n"};
    final int[] icons = {R.drawable.view, R.drawable.ic_edit, R.drawable.ic_delete};

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dialog_option_item, options) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, and only the icon and text are rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_option_item, parent, false);
            }
            ImageView optionIcon = convertView.findViewById(R.id.option_icon);
            TextView optionText = convertView.findViewById(R.id.option_text);

            optionIcon.setImageResource(icons[position]);
            optionText.setText(options[position]);
            return convertView;
        }
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
    builder.setTitle("Opciones de la conversaci\u00f3n")
            .setAdapter(adapter, (dialog, which) -> {
                switch (which) {
                    case 0:
                        handleViewConversation(title);
                        break;
                    case 1:
                        showRenameDialog(title);
                        break;
                    case 2:
                        confirmDeleteChat(title);
                        break;
                }
            });

    AlertDialog dialog = builder.create();
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    dialog.show();
}


/**
 * The current chat is saved before activeChatTitle changes, so its messages are written under the
 * old title and not the new one.
 */
private void handleViewConversation(String title) {
    saveChat(activeChatTitle);
    activeChatTitle = title;
    loadChat(title);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
        drawer.closeDrawer(GravityCompat.START);
    }
}

private void showRenameDialog(String oldTitle) {
    View dialogView = getLayoutInflater().inflate(R.layout.rename_dialog, null);
    TextInputEditText inputRename = dialogView.findViewById(R.id.inputRename);
    inputRename.setText(oldTitle);

    // The field starts unfocusable, so opening the dialog does not pop up the keyboard. Editing is
    // enabled only from the end icon below.
    inputRename.setFocusable(false);
    inputRename.setFocusableInTouchMode(false);

    // Solo se habilita la edici\u00f3n al tocar el icono del extremo derecho
    inputRename.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap counts when it lands within the end drawable's width from the field's right
            // edge. For example, right = 800 and a 48 px icon gives rawX >= 752.
            if (event.getRawX() >= (inputRename.getRight() - inputRename.getCompoundDrawables()[2].getBounds().width())) {
                inputRename.setFocusableInTouchMode(true);
                inputRename.setFocusable(true);
                inputRename.requestFocus();
                inputRename.setSelection(inputRename.getText().length());
                return true;
            }
        }
        // Returning false leaves every other touch to the default handling.
        return false;
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
    builder.setTitle("Renombrar conversaci\u00f3n")
            .setView(dialogView)
            .setPositiveButton("Guardar", (dialog, which) -> {
                // Input is trimmed before comparing, so "  Oración " becomes "Oración". A blank or
                // unchanged name does nothing.
                String newTitle = inputRename.getText().toString().trim();
                if (!newTitle.isEmpty() && !newTitle.equals(oldTitle)) {
                    updateChatTitleInDatabase(oldTitle, newTitle);
                }
            })
            .setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss());

    AlertDialog dialog = builder.create();
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
    dialog.show();
}


/**
 * The database update runs on a worker thread. The menu rebuild and the activeChatTitle change are
 * posted back to the UI thread.
 */
private void updateChatTitleInDatabase(String oldTitle, String newTitle) {
    new Thread(() -> {
        ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());
        db.getChatHistoryDao().updateChatTitle(oldTitle, newTitle);

        chatTitles.set(chatTitles.indexOf(oldTitle), newTitle);

        runOnUiThread(() -> {
            updateNavigationMenu(navigationView);
            // Keeps the active chat pointing at the renamed title, so later saveChat calls write
            // under the new name.
            if (oldTitle.equals(activeChatTitle)) {
                activeChatTitle = newTitle;
            }
        });
    }).start();
}

/**
 * Custom confirmation dialog. Its buttons are wired by hand because the builder gets no positive
 * or negative buttons.
 */
private void confirmDeleteChat(String title) {
    View dialogView = getLayoutInflater().inflate(R.layout.delete_confirmation_dialog, null);

    TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
    Button cancelButton = dialogView.findViewById(R.id.cancelButton);
    Button deleteButton = dialogView.findViewById(R.id.deleteButton);

    messageTextView.setText("\u00bfEst\u00e1s seguro de que deseas eliminar esta conversaci\u00f3n? Esta acci\u00f3n no se puede deshacer.");

    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
    builder.setView(dialogView);

    AlertDialog dialog = builder.create();

    cancelButton.setOnClickListener(v -> dialog.dismiss());

    deleteButton.setOnClickListener(v -> {
        // Study state and the chat's three preference files are reset only when the chat being
        // deleted is the open one. This happens before the database delete starts.
        if (title.equals(activeChatTitle)) {
            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);
            setModoEsperandoConfirmacionReanudacion_LIBRO(false);
            setModoEsperandoConfirmacionReanudacion_TEMA(false);

            SharedPreferences prefsEstudio = getSharedPreferences("EstudioBiblico_" + title, MODE_PRIVATE);
            SharedPreferences.Editor editorEstudio = prefsEstudio.edit();
            editorEstudio.clear();
            editorEstudio.apply();

            SharedPreferences prefsEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_" + title, MODE_PRIVATE);
            SharedPreferences.Editor editorEstudioTema = prefsEstudioTema.edit();
            editorEstudioTema.clear();
            editorEstudioTema.apply();

            SharedPreferences prefsChatGeneral = getSharedPreferences("ChatGeneral_" + title, MODE_PRIVATE);
            SharedPreferences.Editor editorChatGeneral = prefsChatGeneral.edit();
            editorChatGeneral.clear();
            editorChatGeneral.apply();
        }
        deleteChatFromDatabase(title);
        dialog.dismiss();
    });



    if (dialog.getWindow() != null) {
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
    }

    dialog.show();
}




/**
 * Deletes the chat on a worker thread. Removing it from chatTitles and rebuilding the menu happen
 * on the UI thread once the database call has returned.
 */
private void deleteChatFromDatabase(String title) {
    new Thread(() -> {
        ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());
        db.getChatHistoryDao().deleteChatByTitle(title);

        runOnUiThread(() -> {
            chatTitles.remove(title);
            updateNavigationMenu(navigationView);

            // If the deleted chat was open, the screen goes back to the welcome view and
            // activeChatTitle becomes null.
            if (title.equals(activeChatTitle)) {
                clearChatContainer();
                activeChatTitle = null;

                welcomeMessage.setVisibility(View.VISIBLE);
                chatScrollView.setVisibility(View.INVISIBLE);

                // Resetear estado en el servicio y en la actividad
                openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
                openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
                setEstudioTemaRestauradoDesdePrefs(false);
                setEstudioLibroRestauradoDesdePrefs(false);
                setModoEsperandoNuevoEstudioPorTema(false);
                setModoEsperandoNuevoEstudioPorLibro(false);
                setModoEsperandoConfirmacionReanudacion_LIBRO(false);
                setModoEsperandoConfirmacionReanudacion_TEMA(false);

                // Borrar SharedPreferences gen\u00e9ricos de estudio
                SharedPreferences prefsEstudio = getSharedPreferences("EstudioBiblico_" + title, MODE_PRIVATE);
                SharedPreferences.Editor editorEstudio = prefsEstudio.edit();
                editorEstudio.clear();
                editorEstudio.apply();

                SharedPreferences prefsEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_" + title, MODE_PRIVATE);
                SharedPreferences.Editor editorEstudioTema = prefsEstudioTema.edit();
                editorEstudioTema.clear();
                editorEstudioTema.apply();

                // Borrar preferencias generales del chat
                SharedPreferences prefsChatGeneral = getSharedPreferences("ChatGeneral_" + title, MODE_PRIVATE);
                SharedPreferences.Editor editorChatGeneral = prefsChatGeneral.edit();
                editorChatGeneral.clear();
                editorChatGeneral.apply();
            }
        });
    }).start();

    // Limpiar estado inmediato
    openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
    openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
    setEstudioTemaRestauradoDesdePrefs(false);
    setEstudioLibroRestauradoDesdePrefs(false);
    setModoEsperandoNuevoEstudioPorTema(false);
    setModoEsperandoNuevoEstudioPorLibro(false);
    setModoEsperandoConfirmacionReanudacion_LIBRO(false);
    setModoEsperandoConfirmacionReanudacion_TEMA(false);

    // Borrar SharedPreferences gen\u00e9ricos de estudio
    SharedPreferences prefsEstudio = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
    SharedPreferences.Editor editorEstudio = prefsEstudio.edit();
    editorEstudio.clear();
    editorEstudio.apply();

    SharedPreferences prefsEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
    SharedPreferences.Editor editorEstudioTema = prefsEstudioTema.edit();
    editorEstudioTema.clear();
    editorEstudioTema.apply();

    // Borrar preferencias generales del chat
    SharedPreferences prefsChatGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
    SharedPreferences.Editor editorChatGeneral = prefsChatGeneral.edit();
    editorChatGeneral.clear();
    editorChatGeneral.apply();
}



/**
 * Puts the text on the clipboard as plain text labelled "Mensaje copiado".
 */
private void copyToClipboard(String text) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("Mensaje copiado", text);
    clipboard.setPrimaryClip(clip);
}

}
