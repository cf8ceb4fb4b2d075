/*
 * Pairs a stored verse row with its cached Book and converts between verse numbers and
 * colon-separated reference strings.
 */
package branofen.branofen.model;

import java.util.regex.Pattern;

import branofen.branofen.db.entities.EntityVerse;

/** A verse with its book. A reference reads "book:chapter:verse", e.g. "43:3:16". */
public class Verse {
    /**
     * Book 1-99 and chapter and verse 1-999 each, with no leading zeros. For example, "43:3:16"
     * matches, while "0:1:1" and "43:3" do not.
     */
    private static final Pattern REFERENCE = Pattern.compile("[1-9][0-9]?:[1-9][0-9]{0,2}:[1-9][0-9]{0,2}");
    private final EntityVerse entity;
    private final Book book;

    public Verse(EntityVerse entity, Book book) {
        this.entity = entity;
        this.book = book;
    }

    /**
     * Applies no range check. createReference(43, 3, 16) gives "43:3:16", which validateReference
     * accepts.
     */
    public static String createReference(int book, int chapter, int verse) {
        return book + ":" + chapter + ":" + verse;
    }

    public static boolean validateReference(String reference) {
        return reference != null && REFERENCE.matcher(reference).matches();
    }

    /** Book, chapter and verse numbers of a reference, or null when it is not valid. */
    public static int[] splitReference(String reference) {
        // Validating first guarantees the split below yields three digit-only parts that parseInt
        // accepts. "43:3:16" gives {43, 3, 16}.
        if (!validateReference(reference)) {
            return null;
        }
        String[] parts = reference.split(":");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    public Book getBook() {
        return book;
    }

    public String getReference() {
        return createReference(getBookNumber(), getChapterNumber(), getVerseNumber());
    }

    public int getBookNumber() {
        return entity.getBook();
    }

    public int getChapterNumber() {
        return entity.getChapter();
    }

    public int getVerseNumber() {
        return entity.getVerse();
    }

    public String getVerseText() {
        return entity.getText();
    }
}
