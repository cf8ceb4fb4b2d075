/*
 * Covers the dictionary screens against the server that setUp starts through StandIns.iniciar. The
 * premium entry opens DictionaryActivity, text typed into word_input filters the definition cards,
 * DictionaryActivity_prueba answers from a smaller word set, and each card's share and speech
 * buttons are checked through the started chooser intent and the TextToSpeech shadow. Results
 * arrive asynchronously, so buscar polls the words of the laid-out cards until they equal the
 * expected list.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import branofen.branofen.R;
import branofen.branofen.StandIns;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIns.iniciar();
    }

    /** The words of the cards on screen. */
    private static List<String> palabras(Activity activity) {
        RecyclerView lista = activity.findViewById(R.id.definitions_list);
        // Measuring and laying out by hand in a 100000-pixel-tall frame attaches every card as a
        // child; without layout getChildCount would stay 0 or count only the cards that fit.
        lista.measure(0, 0);
        lista.layout(0, 0, 1080, 100_000);
        List<String> palabras = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            // trim drops whitespace around the card text so it compares equal to the plain word.
            palabras.add(((TextView) lista.getChildAt(i).findViewById(R.id.translation_text)).getText().toString().trim());
        }
        return palabras;
    }

    private static Activity buscar(Activity activity, String palabra, List<String> esperadas) {
        ((EditText) activity.findViewById(R.id.word_input)).setText(palabra);
        // Waiting for equality, not a size, means a leftover card from an earlier search keeps the
        // test from passing.
        StandIns.esperarHasta(() -> palabras(activity).equals(esperadas));
        return activity;
    }

    @Test
    public void premiumEntryOpensTheDictionary_aWordShowsItsDefinitions_anUnknownOneClearsThem() {
        Activity home = Robolectric.buildActivity(SimpleBible.class).setup().get();
        home.findViewById(R.id.entrada_diccionario).performClick();
        Intent abierta = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), abierta.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(DictionaryActivity.class, abierta).setup().get();
        // Before any search the screen shows 10 cards.
        StandIns.esperarHasta(() -> palabras(activity).size() == 10);
        // "espiritu" without the accent still finds "Espíritu".
        buscar(activity, "espiritu", List.of("Espíritu"));
        RecyclerView lista = activity.findViewById(R.id.definitions_list);
        // The Hebrew field shows the label "Hebreo: " before the original word.
        assertEquals("Hebreo: רוּחַ", ((TextView) lista.getChildAt(0).findViewById(R.id.original_word_hebrew)).getText().toString());
        // The old card must go when nothing matches (the adapter is told the list was cleared).
        buscar(activity, "xyz", List.of());
    }

    @Test
    public void freeDictionaryFindsFreeWordsOnly() {
        Activity activity = Robolectric.buildActivity(DictionaryActivity_prueba.class).setup().get();
        // The prefix "gra" is enough to find "Gracia".
        buscar(activity, "gra", List.of("Gracia"));
        // "justicia" gives no card in this screen, and the previous card must disappear.
        buscar(activity, "justicia", List.of());
    }

    @Test
    public void shareSendsTheDefinition_speakReadsItAndASecondTapStops() {
        Activity activity = buscar(Robolectric.buildActivity(DictionaryActivity.class).setup().get(), "gracia", List.of("Gracia"));
        RecyclerView lista = activity.findViewById(R.id.definitions_list);

        lista.getChildAt(0).findViewById(R.id.btn_share).performClick();
        // Sharing starts a chooser, recorded on the application shadow; the ACTION_SEND intent
        // itself sits inside EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("Palabra: Gracia\n\nHebreo: חֵן (jen)\nGriego: χάρις (charis)"));

        // The screen's engine is the last TextToSpeech created.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        lista.getChildAt(0).findViewById(R.id.btn_tts).performClick();
        String leido = Shadows.shadowOf(tts).getLastSpokenText();
        // The spoken text is SSML: it opens with speak, the word is wrapped in a phoneme tag,
        // parts end with periods, and the Greek is read as "charis".
        assertTrue(leido, leido.startsWith("<speak>Palabra: ") && leido.contains("Gracia</phoneme>. Hebreo: חֵן (jen). Griego: charis."));
        // A second tap on the same button stops the engine instead of speaking again.
        lista.getChildAt(0).findViewById(R.id.btn_tts).performClick();
        assertTrue(Shadows.shadowOf(tts).isStopped());
    }
}
