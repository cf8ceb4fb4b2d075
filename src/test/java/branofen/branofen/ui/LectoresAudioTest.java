/*
 * Tests two TextToSpeech readers, MainActivity2 and MainActivity2_66, by driving their menus,
 * chapter grid and playback buttons under Robolectric. A custom shadow makes the engine report
 * speaking from speak() until stop(), and abrir takes over the screen's utterance listener so that
 * the test, not the engine, decides when each verse ends by calling onDone with "Verse" plus the
 * index. Progress is read from two places, the text handed to the engine and the bold span in
 * textView that marks the current verse, while the visibility of play, pause, rewind and stop is
 * checked after each step.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import branofen.branofen.R;
import branofen.branofen.StandIns;

/** H10 (MainActivity2, the 4 Gospels) and P1 (MainActivity2_66, 66 books) read aloud with TextToSpeech. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LectoresAudioTest.VozQueHabla.class)
public class LectoresAudioTest {

    /** Robolectric's engine never reports speaking; here it speaks from speak() until stop(). */
    @Implements(TextToSpeech.class)
    public static class VozQueHabla extends ShadowTextToSpeech {
        /**
         * The screens' checks of whether speech is running thus follow speak and stop calls.
         */
        @Implementation
        protected boolean isSpeaking() {
            return !isStopped();
        }
    }

    /**
     * The screen under test, set by abrir and read by every helper.
     */
    private Activity pantalla;
    private ShadowTextToSpeech voz;
    /**
     * The listener the screen registered, kept so that terminarVerso can report a verse as
     * finished.
     */
    private UtteranceProgressListener progreso;

    /** Starts the screen and its engine; the test itself reports each finished verse. */
    private <T extends Activity> T abrir(Class<T> clase) {
        T actividad = Robolectric.buildActivity(clase).setup().get();
        // The engine of the screen just built is the latest TextToSpeech created.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        voz = Shadows.shadowOf(tts);
        // Reports a successful init by hand so the screen goes on as with a ready engine.
        voz.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        progreso = voz.getUtteranceProgressListener();
        // Detaching the listener from the engine leaves terminarVerso as the only caller of
        // onDone.
        tts.setOnUtteranceProgressListener(null);
        pantalla = actividad;
        return actividad;
    }

    private void tocar(int id) {
        pantalla.findViewById(id).performClick();
        // Idling runs the work the click posted before the test checks the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void elegirCapitulo(int capitulo) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = pantalla.findViewById(R.id.container);
        // The grid is the second child of the container's first view, so this depends on that
        // layout.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(1);
        // Scrolling first makes sure a holder exists for later chapters such as Mateo 18.
        grid.scrollToPosition(capitulo - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(capitulo - 1).itemView.findViewById(R.id.chapterButton).performClick();
    }

    private void esperarVoz(int dichos) {
        // At least, not exactly, because the screen may speak more than once between checks.
        StandIns.esperarHasta(() -> voz.getSpokenTextList().size() >= dichos);
    }

    private void terminarVerso(int indice) {
        // Utterance ids are "Verse" plus the 0-based index, so index 0 ends verse 1.
        progreso.onDone("Verse" + indice);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private String marcado() {
        Spanned texto = (Spanned) ((TextView) pantalla.findViewById(R.id.textView)).getText();
        for (StyleSpan s : texto.getSpans(0, texto.length(), StyleSpan.class)) {
            // Returns the text under the first bold span, the highlighted verse; an empty string
            // means nothing is highlighted.
            if (s.getStyle() == Typeface.BOLD) return texto.subSequence(texto.getSpanStart(s), texto.getSpanEnd(s)).toString();
        }
        return "";
    }

    private int visible(int id) {
        return pantalla.findViewById(id).getVisibility();
    }

    @Test
    public void evangelioElegidoSeMuestraYSeLeeVersoAVersoConSusControles() {
        abrir(MainActivity2.class);
        tocar(R.id.menu_juan);
        // Before a chapter is chosen, the title gives the book and its chapter count; choosing one
        // replaces it with "Capítulo 1".
        assertEquals("El libro de Juan con 21 capítulos", ((TextView) pantalla.findViewById(R.id.bookTitleTextView)).getText().toString());
        elegirCapitulo(1);
        esperarVoz(1);
        // Idling after speech starts lets the screen update highlight and buttons.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, visible(R.id.textView));
        assertEquals("Capítulo 1", ((TextView) pantalla.findViewById(R.id.bookTitleTextView)).getText().toString());
        assertTrue(marcado(), marcado().startsWith("1. Antes de que existiera"));
        assertTrue(voz.getLastSpokenText().startsWith("<speak>"));
        assertTrue(voz.getLastSpokenText().contains("Antes de que existiera"));
        assertEquals(View.VISIBLE, visible(R.id.btn_pause));

        // Ending verse 1 moves the highlight to verse 2 and speaks it.
        terminarVerso(0);
        assertTrue(marcado().startsWith("2. Todo lo que existe"));
        assertTrue(voz.getLastSpokenText().contains("Todo lo que existe"));

        // Forward while speaking stops the engine, moves the highlight and leaves playback paused
        // with play shown.
        tocar(R.id.btn_forward);
        assertTrue(marcado().startsWith("3. En ella estaba la vida"));
        assertTrue(voz.isStopped());
        assertEquals(View.VISIBLE, visible(R.id.btn_play));
        assertEquals(View.VISIBLE, visible(R.id.btn_rewind));

        tocar(R.id.btn_rewind);
        assertTrue(marcado().startsWith("2. Todo lo que existe"));

        // The count before play makes the wait below require a new utterance.
        int dichos = voz.getSpokenTextList().size();
        tocar(R.id.btn_play);
        esperarVoz(dichos + 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(voz.getLastSpokenText().contains("Todo lo que existe"));
        assertEquals(View.VISIBLE, visible(R.id.btn_pause));

        tocar(R.id.btn_pause);
        assertTrue(voz.isStopped());
        assertEquals(View.VISIBLE, visible(R.id.btn_play));
        assertEquals(View.GONE, visible(R.id.btn_pause));

        tocar(R.id.btn_forward);
        // Stop returns the highlight to verse 1 and hides the stop button.
        tocar(R.id.btn_stop);
        assertTrue(marcado().startsWith("1. Antes de que existiera"));
        assertEquals(View.GONE, visible(R.id.btn_stop));
    }

    @Test
    public void alTerminarElUltimoVersoLaLecturaSeDetiene() {
        abrir(MainActivity2.class);
        tocar(R.id.menu_mark);
        elegirCapitulo(1);
        esperarVoz(1);
        // Ends verses 1 to 3 so that verse 4, the chapter's last, is being read.
        for (int i = 0; i < 3; i++) terminarVerso(i);
        assertTrue(marcado().startsWith("4. Después Jesús caminó"));
        int dichos = voz.getSpokenTextList().size();

        // After the last verse nothing more is spoken, the highlight returns to verse 1 and play
        // shows again.
        terminarVerso(3);
        assertEquals(dichos, voz.getSpokenTextList().size());
        assertTrue(marcado().startsWith("1. Así empieza"));
        assertEquals(View.VISIBLE, visible(R.id.btn_play));
        assertEquals(View.GONE, visible(R.id.btn_pause));
    }

    @Test
    public void resumenYDialogoDeVoz() {
        abrir(MainActivity2.class);
        // The summary entry reads the book summary at once, with "RESUMEN DEL LIBRO" as title.
        tocar(R.id.resumen_lucas);
        esperarVoz(1);
        assertEquals("RESUMEN DEL LIBRO", ((TextView) pantalla.findViewById(R.id.bookTitleTextView)).getText().toString());
        assertTrue(marcado().startsWith("Lucas escribe una historia ordenada"));
        assertTrue(voz.getLastSpokenText().contains("Lucas escribe una historia ordenada"));

        tocar(R.id.btn_open_dialog);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // Option 0 is the man's voice; choosing it leaves play visible.
        dialogo.getListView().performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Voz de hombre", ((TextView) pantalla.findViewById(R.id.voiceSelectionText)).getText().toString());
        assertEquals(View.VISIBLE, visible(R.id.btn_play));
    }

    @Test
    public void pausasYCienSeDicenBien() {
        abrir(MainActivity2.class);
        tocar(R.id.menu_matthew);
        // Mateo 18 contains "cien ovejas": the number must be spoken as "cien" with no "cero", and
        // pauses appear as 500 ms break tags.
        elegirCapitulo(18);
        esperarVoz(1);
        String dicho = voz.getLastSpokenText();
        assertTrue(dicho, dicho.contains("cien ovejas"));
        assertTrue(dicho, dicho.contains("<break time=\"500ms\"/>"));
        assertFalse(dicho, dicho.contains("cero"));
    }

    @Test
    public void biblia66DesdeElInicioPremium() {
        SimpleBible inicio = Robolectric.buildActivity(SimpleBible.class).setup().get();
        // The premium home's audio entry opens the 66-book reader.
        inicio.findViewById(R.id.entrada_audio).performClick();
        Intent siguiente = Shadows.shadowOf(inicio).getNextStartedActivity();
        assertEquals(MainActivity2_66.class.getName(), siguiente.getComponent().getClassName());

        abrir(MainActivity2_66.class);
        tocar(R.id.menu_genesis);
        // Choosing a book hides centerImage.
        assertEquals(View.GONE, visible(R.id.centerImage));
        elegirCapitulo(1);
        esperarVoz(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visible(R.id.sistema_audio));
        assertTrue(marcado().startsWith("1. Al principio Dios creó"));
        assertTrue(voz.getLastSpokenText().contains("Al principio Dios creó"));
        // "cielo" has two rules; the word is wrapped in one phoneme tag, not one inside another.
        assertFalse(voz.getLastSpokenText(), voz.getLastSpokenText().matches("(?s).*<phoneme[^<]*<phoneme.*"));

        // The menu button brings back the book menu where the summaries are.
        tocar(R.id.btn_menu);
        tocar(R.id.resumen_salmos);
        esperarVoz(2);
        assertTrue(marcado().startsWith("Salmos reúne 150 cantos"));
        List<String> dichos = voz.getSpokenTextList();
        // The "150" in the summary is spoken as the words "ciento cincuenta".
        assertTrue(dichos.get(dichos.size() - 1).contains("ciento cincuenta cantos"));
    }
}
