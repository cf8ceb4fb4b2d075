package branofen.branofen.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import branofen.branofen.db.entities.EntityBook;

/** A book of the Bible, kept in a cache filled from the books table. */
public class Book {
    private static final Map<Integer, Book> cache = new ConcurrentHashMap<>();
    private final String name;

    private Book(String name) {
        this.name = name;
    }

    /** The cached book with this number, or null when the cache does not hold it. */
    public static Book getCachedBook(int number) {
        return cache.get(number);
    }

    public static void cacheBooks(List<EntityBook> books) {
        for (EntityBook book : books) {
            cache.put(book.getNumber(), new Book(book.getName()));
        }
    }

    public String getName() {
        return name;
    }
}
