/*
 * Room data-access interface for the books and verses tables. It offers bulk inserts for the setup
 * worker, ordered reads and a count for checking the import, and LiveData queries that the chapter
 * screen observes so it redraws when rows change.
 */
package branofen.branofen.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import branofen.branofen.db.entities.EntityBook;
import branofen.branofen.db.entities.EntityVerse;

@Dao
public interface BibleDao {
    /**
     * REPLACE means a second setup run overwrites rows that have the same number instead of
     * failing on the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBooks(List<EntityBook> books);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVerses(List<EntityVerse> verses);

    @Query("SELECT * FROM books ORDER BY number")
    List<EntityBook> getBooks();

    @Query("SELECT COUNT(*) FROM verses")
    int countVerses();

    /**
     * Returns null when no row matches all three numbers.
     */
    @Query("SELECT * FROM verses WHERE book = :book AND chapter = :chapter AND verse = :verse")
    EntityVerse getVerse(int book, int chapter, int verse);

    /** The verses of a chapter, in order. */
    @Query("SELECT * FROM verses WHERE book = :book AND chapter = :chapter ORDER BY verse")
    LiveData<List<EntityVerse>> getChapterVerses(int book, int chapter);

    /** The number of chapters of a book: its highest stored chapter (null when it holds none). */
    @Query("SELECT MAX(chapter) FROM verses WHERE book = :book")
    LiveData<Integer> getChapterCount(int book);
}
