/*
 * Drives MainActivity_ChatBot as a user of the subscription home would, against the servers
 * started before each test. The helpers open the chat from the home's entry intent, type and send,
 * wait for the n-th visible AI bubble, find buttons inside the chat by exact text, and read or tap
 * titles in the drawer. Every wait goes through StandIns.esperarHasta, because answers arrive
 * asynchronously. The chat field holds the activity opened by abrirChat, and every other helper
 * reads it, so abrirChat or abrirTemaFe must run first.
 */
package branofen.branofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.data.database.dao.ChatHistoryDao;
import branofen.branofen.ui.SimpleBible_Suscrito;

/** The AI Bible chat, entered from the subscription home, against the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity_ChatBotTest {
    /**
     * Set by abrirChat and left null until then, so any helper that runs before it throws
     * NullPointerException.
     */
    private MainActivity_ChatBot chat;

    @Before
    public void servidores() throws Exception {
        // Runs before every test, so each one starts with the servers up. The value it returns is
        // ignored here.
        StandIns.iniciar();
    }

    @Test
    public void aFreeQuestionIsAnsweredTitledAndCanBeSelected() {
        abrirChat();
        escribir("¿Quién fue Moisés?");
        String respuesta = esperarIA(1);
        assertTrue(respuesta, respuesta.contains("¿Quién fue Moisés?"));
        // The title drops the opening and closing question marks: "¿Quién fue Moisés?" becomes
        // "Quién fue Moisés". It is awaited because the chat is titled asynchronously.
        StandIns.esperarHasta(() -> "Quién fue Moisés".equals(chat.getActiveChatTitle()));
        assertTrue(titulosDelCajon().contains("Quién fue Moisés"));
        assertEquals("one of the three general stages answers", 1, mensajesIA().size());

        // A long press on the last AI bubble opens a popup. Item 1 starts SelectableChatActivity,
        // which shows the whole exchange with "Tú: " and "IA Biblia: " prefixes and a blank line
        // after each message.
        ultimaBurbujaIA().performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.popup_menu_list)).performItemClick(null, 1, 1);
        Intent seleccion = shadowOf(chat).getNextStartedActivity();
        SelectableChatActivity selectable = Robolectric.buildActivity(SelectableChatActivity.class, seleccion).setup().get();
        assertEquals("Tú: ¿Quién fue Moisés?\n\nIA Biblia: " + respuesta + "\n\n",
                ((TextView) selectable.findViewById(R.id.selectableChatContent)).getText().toString());

        // The attach button opens TokensActivity. Its text must show a positive count out of 8000,
        // and (?s) lets the pattern run over any lines that follow.
        chat.findViewById(R.id.attachButton).performClick();
        TokensActivity tokens = Robolectric.buildActivity(TokensActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) tokens.findViewById(R.id.tokensText)).getText().toString().matches("(?s)Tokens usados: [1-9]\\d* de 8000.*"));
    }

    @Test
    public void aBookStudyStartsAdvancesAndEnds() {
        abrirChat();
        chat.findViewById(R.id.btnEstudioLibro).performClick();
        // Picking Jonás in the book list sends a request that the first answer ends with. The
        // phases then advance on an affirmative reply, and the lowercase "sí" counts as one too.
        elegirEnLaLista("Jonás");
        assertTrue(esperarIA(1).endsWith("Quiero estudiar el libro de Jonás"));

        escribir("Quiero estudiar el libro de Jonás");
        assertTrue(esperarIA(2).contains("estudio bíblico sobre el libro de *Jonás*"));
        boton("📖 Iniciar estudio por Libro").performClick();
        assertTrue(esperarIA(3).startsWith("📖 Fase 1 — Contexto histórico y autor (el libro de Jonás)"));
        escribir("Sí, continuar");
        assertTrue(esperarIA(4).startsWith("📖 Fase 2"));
        escribir("sí");
        assertTrue(esperarIA(5).startsWith("📖 Fase 3"));
        escribir("sí");
        assertTrue(esperarIA(6).contains("Has completado el estudio sobre el libro de Jonás"));
        // When the study ends, estudioActivo in the preferences named after the chat title becomes
        // false. The default true makes a missing key fail the assertion.
        assertFalse(chat.getSharedPreferences("EstudioBiblico_" + chat.getActiveChatTitle(), 0).getBoolean("estudioActivo", true));
    }

    @Test
    public void aTopicStudyStartsAdvancesOnSiContinuarAndEnds() {
        abrirTemaFe();
        // The AI message count is taken before each press, so the wait targets the message that
        // the press produces.
        for (String fase : new String[]{"2.1", "2.2", "3.1"}) {
            int antes = mensajesIA().size();
            boton("✅ Sí, continuar").performClick();
            assertTrue(esperarIA(antes + 1).startsWith("📖 Fase " + fase));
        }
        int antes = mensajesIA().size();
        // The last continue shows the finish button. Pressing it yields two messages: the
        // completion notice and then the congratulation.
        boton("✅ Sí, continuar").performClick();
        boton("📘 Finalizar estudio del tema").performClick();
        assertTrue(esperarIA(antes + 1).startsWith("🎉 Has completado el estudio del tema de *fe*"));
        assertTrue(esperarIA(antes + 2).contains("¡Felicidades!"));
    }

    /** The topic study's state is read under the names it is written with (estudioActivo_TEMA, temaEstudio_TEMA). */
    @Test
    public void offlineDisablesTheInputAndBackOnlineANoEndsTheTopicStudy() {
        abrirTemaFe();
        ConnectivityManager cm = (ConnectivityManager) chat.getSystemService(ConnectivityManager.class);
        NetworkInfo activa = cm.getActiveNetworkInfo();
        // The active network is swapped for a disconnected wifi one and the connectivity broadcast
        // is sent. The looper is then idled so the activity's receiver reacts before the input is
        // checked.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        chat.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = chat.findViewById(R.id.userInput);
        assertFalse(input.isEnabled());
        assertFalse(chat.findViewById(R.id.sendButton).isEnabled());
        assertEquals("Sin conexión. Esperando reconexión...", input.getHint().toString());
        AlertDialog sinConexion = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sinConexion.isShowing());

        // The saved network is restored before Reintentar, so the retry finds a connection. After
        // that, "No" leaves the topic study.
        shadowOf(cm).setActiveNetworkInfo(activa);
        sinConexion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();  // Reintentar
        int antes = mensajesIA().size();
        escribir("No");
        assertTrue(esperarIA(antes + 1).contains("Has salido del estudio sobre el tema de fe"));
        // The topic study's flag is read from preferences named with the "EstudioBiblico_TEMA_"
        // prefix and the chat title, under the key estudioActivo_TEMA.
        assertFalse(chat.getSharedPreferences("EstudioBiblico_TEMA_" + chat.getActiveChatTitle(), 0)
                .getBoolean("estudioActivo_TEMA", false));
    }

    @Test
    public void aSavedChatIsFoundReopenedRenamedAndDeletedInTheDrawer() {
        abrirChat();
        escribir("¿Dónde nació el profeta Samuel?");
        String respuesta = esperarIA(1);
        String titulo = "Dónde nació el profeta Samuel";
        StandIns.esperarHasta(() -> titulo.equals(chat.getActiveChatTitle()));
        ChatHistoryDao dao = ChatHistoryDatabase.getInstance(chat).getChatHistoryDao();
        // The saved row is awaited before starting a new chat, because the history is written
        // asynchronously.
        StandIns.esperarHasta(() -> dao.getChatByTitle(titulo) != null);

        chat.findViewById(R.id.newChatButton).performClick();
        assertTrue(mensajesIA().isEmpty());
        NavigationView cajon = chat.findViewById(R.id.navigation_view);
        ((EditText) cajon.getHeaderView(0).findViewById(R.id.searchBar)).setText("PROFETA");
        assertEquals(List.of(titulo), titulosDelCajon());
        tocar(titulo);
        StandIns.esperarHasta(() -> mensajesIA().contains(respuesta));
        assertEquals(titulo, chat.getActiveChatTitle());

        chat.findViewById(R.id.newChatButton).performClick();
        // After a new chat, tapping the same title opens an options dialog. Item 1 is rename and
        // item 2 is delete.
        tocar(titulo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AlertDialog renombrar = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) renombrar.findViewById(R.id.inputRename)).setText("  Samuel en Ramá ");
        renombrar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.esperarHasta(() -> titulosDelCajon().contains("Samuel en Ramá"));
        assertNull(dao.getChatByTitle(titulo));

        tocar("Samuel en Ramá");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Delete asks for confirmation in a dialog with its own deleteButton. The chat must then
        // leave both the drawer and the DAO.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        StandIns.esperarHasta(() -> !titulosDelCajon().contains("Samuel en Ramá"));
        assertNull(dao.getChatByTitle("Samuel en Ramá"));
    }

    @Test
    public void atTheDailyLimitTheCountdownShowsAndNothingIsSent() {
        abrirChat();
        escribir("¿Qué significa Emanuel?");
        esperarIA(1);
        // Adding 8000 takes usage past the 8000 total that TokensActivity reports, so the next
        // question hits the limit.
        chat.incrementTokenCount(8000);  // the rest of the day's words used up
        escribir("¿Qué significa Getsemaní?");
        TextView cuenta = chat.findViewById(R.id.timerCountdown);
        // The countdown reads hh:mm:ss and starts at 23 or 24 hours. Its parent must be visible
        // and the input disabled, and the one AI message plus the container's two children show
        // the second question got no answer.
        StandIns.esperarHasta(() -> cuenta.getText().toString().matches("2[34]:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, ((View) cuenta.getParent()).getVisibility());
        assertFalse(chat.findViewById(R.id.userInput).isEnabled());
        assertEquals(1, mensajesIA().size());
        assertEquals(2, ((LinearLayout) chat.findViewById(R.id.chatContainer)).getChildCount());
    }

    /** Outside UTC the time service's clock still matches the device's, and a first question may hold a slash. */
    @Test
    public void outsideUtcAFirstQuestionWithASlashIsAnswered() {
        TimeZone zona = TimeZone.getDefault();
        // The default zone belongs to the whole JVM, so it is restored in finally to keep it from
        // leaking into later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Mexico_City"));
        try {
            abrirChat();
            escribir("¿Qué enseña la Biblia sobre el ayuno y/o la oración?");
            // The answer must keep "y/o" intact, and the clock-mismatch toast must not have shown.
            assertTrue(esperarIA(1).contains("y/o la oración"));
            assertFalse(ShadowToast.showedToast("La hora de tu dispositivo no coincide con la hora del servidor. Corrige la hora para continuar."));
        } finally {
            TimeZone.setDefault(zona);
        }
    }

    // ===== as a user would =====

    private void abrirChat() {
        SimpleBible_Suscrito home = Robolectric.buildActivity(SimpleBible_Suscrito.class).setup().get();
        home.findViewById(R.id.entrada_chat).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity_ChatBot.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(MainActivity_ChatBot.class, intent).setup().get();
        // The chat is ready once its send button is enabled, and only then do the other helpers
        // run.
        StandIns.esperarHasta(() -> chat.findViewById(R.id.sendButton).isEnabled());
    }

    /** Topic list, "Fe", then the study it offers, up to its first phase. */
    private void abrirTemaFe() {
        abrirChat();
        chat.findViewById(R.id.btnEstudioTema).performClick();
        elegirEnLaLista("Fe");
        assertTrue(esperarIA(1).endsWith("Quiero estudiar el tema de fe"));
        escribir("Quiero estudiar el tema de la fe");
        assertTrue(esperarIA(2).contains("*fe*"));
        boton("📘 Iniciar estudio del tema").performClick();
        assertTrue(esperarIA(3).startsWith("📖 Fase 1.1 — Definición y fundamento bíblico (el tema de fe)"));
    }

    private void elegirEnLaLista(String opcion) {
        // The topic and book lists are a WebView. The JavaScript interface registered as "Android"
        // is called directly, as the page's script would call it, after checking that the list is
        // visible.
        WebView lista = chat.findViewById(R.id.webViewTemas);
        assertEquals(View.VISIBLE, lista.getVisibility());
        ((MainActivity_ChatBot.WebAppInterface) shadowOf(lista).getJavascriptInterface("Android")).enviarTemaAlChat(opcion);
    }

    private void escribir(String texto) {
        EditText input = chat.findViewById(R.id.userInput);
        // The input is disabled while an answer is pending or while offline, so the helper waits
        // for it before typing.
        StandIns.esperarHasta(input::isEnabled);
        input.setText(texto);
        chat.findViewById(R.id.sendButton).performClick();
    }

    private List<TextView> burbujasIA() {
        List<TextView> burbujas = new ArrayList<>();
        LinearLayout contenedor = chat.findViewById(R.id.chatContainer);
        // Each container child is searched for messageTextViewIA. A child whose AI view is missing
        // or not visible is skipped.
        for (int i = 0; i < contenedor.getChildCount(); i++) {
            TextView ia = contenedor.getChildAt(i).findViewById(R.id.messageTextViewIA);
            if (ia != null && ia.getVisibility() == View.VISIBLE) burbujas.add(ia);
        }
        return burbujas;
    }

    private List<String> mensajesIA() {
        List<String> textos = new ArrayList<>();
        for (TextView t : burbujasIA()) textos.add(t.getText().toString());
        return textos;
    }

    private TextView ultimaBurbujaIA() {
        List<TextView> burbujas = burbujasIA();
        // Throws IndexOutOfBoundsException when no AI bubble exists yet.
        return burbujas.get(burbujas.size() - 1);
    }

    /** Waits for the n-th AI message and returns it. */
    private String esperarIA(int n) {
        // n counts from 1. The helper waits until at least n messages exist and then returns the
        // n-th one, so later messages do not change which one it returns.
        StandIns.esperarHasta(() -> mensajesIA().size() >= n);
        return mensajesIA().get(n - 1);
    }

    private Button boton(String texto) {
        // A one-element array lets the lambda pass back the button it found. Only direct children
        // of the container are scanned, the text must match exactly, and the last match wins.
        Button[] encontrado = new Button[1];
        StandIns.esperarHasta(() -> {
            LinearLayout contenedor = chat.findViewById(R.id.chatContainer);
            for (int i = 0; i < contenedor.getChildCount(); i++) {
                View v = contenedor.getChildAt(i);
                if (v instanceof Button && texto.contentEquals(((Button) v).getText())) encontrado[0] = (Button) v;
            }
            return encontrado[0] != null;
        });
        return encontrado[0];
    }

    private List<String> titulosDelCajon() {
        Menu menu = ((NavigationView) chat.findViewById(R.id.navigation_view)).getMenu();
        List<String> titulos = new ArrayList<>();
        // Lists every drawer menu title in menu order.
        for (int i = 0; i < menu.size(); i++) titulos.add(menu.getItem(i).getTitle().toString());
        return titulos;
    }

    private void tocar(String titulo) {
        Menu menu = ((NavigationView) chat.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Triggers the first item whose title matches exactly, as a tap would. It throws
            // AssertionError if the title is not in the drawer.
            if (titulo.equals(item.getTitle().toString())) {
                ((MenuBuilder) menu).performItemAction(item, 0);
                return;
            }
        }
        throw new AssertionError("not in the drawer: " + titulo);
    }
}
