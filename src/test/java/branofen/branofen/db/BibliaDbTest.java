/*
 * Exercises the Bible database. SetupViewModel queues a WorkManager job that fills it and, on
 * success, sets "isDatabaseValidated" in "app_prefs"; HomeViewModel and BibleDao then read verses
 * and chapters back as LiveData, and Verse's reference helpers are checked on good and bad
 * strings. Every test first runs BibliaDePrueba.iniciar() and makes a view model factory over the
 * Robolectric application. The helper valor turns asynchronous queries into plain values by
 * observing a LiveData forever and running the main looper until its first value arrives.
 */
package branofen.branofen.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import branofen.branofen.BibliaDePrueba;
import branofen.branofen.R;
import branofen.branofen.StandIns;
import branofen.branofen.db.entities.EntityBook;
import branofen.branofen.db.entities.EntityVerse;
import branofen.branofen.model.Book;
import branofen.branofen.model.Verse;
import branofen.branofen.model.view.HomeViewModel;
import branofen.branofen.model.view.SetupViewModel;

@RunWith(RobolectricTestRunner.class)
public class BibliaDbTest {
    private Application app;
    private ViewModelProvider.AndroidViewModelFactory factory;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BibliaDePrueba.iniciar();
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app);
    }

    /**
     * Reads the flag the setup job writes; the false default covers a job that never ran or never
     * succeeded.
     */
    private boolean validada() {
        return app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("isDatabaseValidated", false);
    }

    @SuppressWarnings("unchecked")
    private static <T> T valor(LiveData<T> live) {
        // One-element arrays let the observer lambda write results, since captured locals must be
        // effectively final.
        Object[] valor = {null};
        // A separate flag tells a null value apart from no value yet, so a query whose answer is
        // null still ends the wait.
        boolean[] llego = {false};
        live.observeForever(v -> {
            valor[0] = v;
            llego[0] = true;
        });
        StandIns.esperarHasta(() -> llego[0]);
        return (T) valor[0];
    }

    @Test
    public void nuevoUsuario_laPreparacionLlenaLaBibliaYElVersiculoPorDefectoVuelve() {
        assertFalse(validada());
        factory.create(SetupViewModel.class).setupDatabase(WorkManager.getInstance(app));
        // Runs the main looper until the worker has written the flag; esperarHasta fails the test
        // if that takes over 30 seconds.
        StandIns.esperarHasta(this::validada);

        HomeViewModel model = factory.create(HomeViewModel.class);
        Resources res = app.getResources();
        EntityVerse porDefecto = valor(model.getVerse(res.getInteger(R.integer.default_book_number),
                res.getInteger(R.integer.default_chapter_number), res.getInteger(R.integer.default_verse_number)));
        assertNotNull(porDefecto);
        // The book name comes from Book's cache, looked up by the book number stored in the verse
        // row.
        Verse verse = new Verse(porDefecto, Book.getCachedBook(porDefecto.getBook()));
        assertEquals("Salmos", verse.getBook().getName());
        // References take the form book:chapter:verse, so the default verse is book 19, chapter
        // 23, verse 1.
        assertEquals("19:23:1", verse.getReference());
        assertTrue(verse.getVerseText().startsWith("El Señor"));
        // Every daily verse reference must both parse and exist in the filled database.
        for (String referencia : res.getStringArray(R.array.daily_verse_references)) {
            int[] p = Verse.splitReference(referencia);
            assertNotNull(referencia, p);
            assertNotNull(referencia, valor(model.getVerse(p[0], p[1], p[2])));
        }
        // This verse is absent from the loaded data, so the query yields null rather than leaving
        // the wait unanswered.
        assertNull(valor(model.getVerse(1, 50, 1)));

        // What the chapter screen reads.
        BibleDao dao = BibleDatabase.getInstance(app).bibleDao();
        // Chapter 1 of book 1 holds 31 verses in the loaded data.
        assertEquals(31, valor(dao.getChapterVerses(1, 1)).size());
        assertEquals(Integer.valueOf(1), valor(dao.getChapterCount(1)));
        // Book 2 has no rows, so the chapter count comes back as null, not 0.
        assertNull(valor(dao.getChapterCount(2)));
    }

    @Test
    public void unaValidacionFallidaNoMarcaLaBaseComoValidada() throws Exception {
        BibleDao dao = BibleDatabase.getInstance(app).bibleDao();
        // An extra book numbered 67 is inserted before setup; running it on its own thread and
        // joining keeps the write off the main thread and complete before the job starts.
        Thread t = new Thread(() -> dao.insertBooks(List.of(new EntityBook(67, "Libro de más"))));
        t.start();
        t.join();
        WorkManager workManager = WorkManager.getInstance(app);
        UUID id = factory.create(SetupViewModel.class).setupDatabase(workManager);
        // isFinished is true for succeeded, failed and cancelled work, so the wait ends in any
        // case and the next line checks which.
        StandIns.esperarHasta(() -> estado(workManager, id).isFinished());
        assertEquals(WorkInfo.State.FAILED, estado(workManager, id));
        assertFalse(validada());
    }

    private static WorkInfo.State estado(WorkManager workManager, UUID id) {
        try {
            // get() blocks on the future; its checked exceptions are wrapped in AssertionError so
            // the helper fits inside a lambda.
            return workManager.getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reglasDeLaReferencia() {
        // A reference built by createReference must pass its own validation, and splitting it must
        // return the three numbers.
        assertTrue(Verse.validateReference(Verse.createReference(43, 3, 16)));
        assertArrayEquals(new int[]{43, 3, 16}, Verse.splitReference("43:3:16"));
        // Each bad form (null, empty, too few or too many parts, book 0, a non-digit, another
        // separator, a leading space, book 100) must be rejected by both helpers, splitReference
        // by returning null.
        for (String mala : new String[]{null, "", "43:3", "43:3:16:1", "0:3:16", "a:3:16", "43-3-16", " 43:3:16", "100:1:1"}) {
            assertFalse(mala, Verse.validateReference(mala));
            assertNull(mala, Verse.splitReference(mala));
        }
    }
}
