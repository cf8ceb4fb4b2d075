/*
 * View model that loads single verses from the Bible database off the main thread. It also holds a
 * verse together with the day it belongs to, for the home screen to reuse. getVerse posts its
 * query result to a fresh LiveData; the cached verse and day are plain fields set and read by the
 * caller.
 */
package branofen.branofen.model.view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import branofen.branofen.db.BibleDao;
import branofen.branofen.db.BibleDatabase;
import branofen.branofen.db.entities.EntityVerse;
import branofen.branofen.model.Book;
import branofen.branofen.model.Verse;

/** The home screen's verse: read from the Bible database, with the verse of the day cached. */
public class HomeViewModel extends AndroidViewModel {
    /**
     * Static, so every instance queues onto one background thread and queries run in submission
     * order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final BibleDao dao;
    private Verse cachedVerse;
    private int cachedVerseDay;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        dao = BibleDatabase.getInstance(application).bibleDao();
    }

    /** The stored verse (null when absent); its book is in Book's cache before it arrives. */
    public LiveData<EntityVerse> getVerse(int book, int chapter, int verse) {
        MutableLiveData<EntityVerse> result = new MutableLiveData<>();
        executor.execute(() -> {
            // Loads all books only when this book is missing, so the caller can resolve the book's
            // name from the cache once the verse arrives.
            if (Book.getCachedBook(book) == null) {
                Book.cacheBooks(dao.getBooks());
            }
            result.postValue(dao.getVerse(book, chapter, verse));
        });
        return result;
    }

    public Verse getCachedVerse() {
        return cachedVerse;
    }

    public void setCachedVerse(Verse verse) {
        cachedVerse = verse;
    }

    public int getCachedVerseDay() {
        return cachedVerseDay;
    }

    public void setCachedVerseDay(int day) {
        cachedVerseDay = day;
    }
}
