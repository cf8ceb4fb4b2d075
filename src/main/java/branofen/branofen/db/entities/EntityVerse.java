/*
 * Room entity for one row of the verses table. It is immutable and keyed by the book, chapter and
 * verse numbers together.
 */
package branofen.branofen.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** A verse: book number, chapter, verse number and text. */
@Entity(tableName = "verses", primaryKeys = {"book", "chapter", "verse"})
public class EntityVerse {
    // The three numbers form a composite key. Verse 1 can recur in every chapter, and only the
    // full triple must be unique.
    private final int book;
    private final int chapter;
    private final int verse;
    @NonNull
    private final String text;

    public EntityVerse(int book, int chapter, int verse, @NonNull String text) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
    }

    public int getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    @NonNull
    public String getText() {
        return text;
    }
}
