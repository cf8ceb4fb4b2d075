/*
 * Two rule checks without screens: the chapter theme looked up by book name and chapter number,
 * and the verse comparator reading its texts from the app assets.
 */
package branofen.branofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

    @Test
    public void chapterThemesGivesAKnownChaptersThemeAndTheFallbackOtherwise() {
        assertEquals("La creación del mundo en siete días.", ChapterThemes.getChapterTheme("Génesis", 1));
        // Chapter 51 has no known theme, so the fallback text comes back.
        assertEquals("tema desconocido.", ChapterThemes.getChapterTheme("Génesis", 51));
        // "Genesis" without the accent finds nothing, so the book name must match exactly.
        assertEquals("tema desconocido.", ChapterThemes.getChapterTheme("Genesis", 1));
    }

    @Test
    public void theComparatorReadsAnAssetAndShowsTheNoticeForAMissingOne() {
        // The comparator reads assets through a Context, which the Robolectric application
        // supplies.
        ComparadorVersiculoManager comparador = new ComparadorVersiculoManager(RuntimeEnvironment.getApplication());
        String juan = comparador.compararVersiculo("Juan", 1, 1);
        assertTrue(juan.startsWith("<b>⚠️🔥 ERROR GRAVE: 👉</b><br>Al principio ya existía el Verbo"));
        // For Juan 1:1 the Hebrew section carries the not-translated notice instead of a text.
        assertTrue(juan.contains("<b>📜 TEXTO ORIGINAL EN HEBREO:</b><br>≧◉◡◉≦ [ NO FUE TRADUCIDO EN ESTE IDIOMA. ]"));
    }
}
