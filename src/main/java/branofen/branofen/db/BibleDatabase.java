/*
 * Room database holding the books and verses tables. The setup worker, the home view model and the
 * chapter screen all share one process-wide instance of it.
 */
package branofen.branofen.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import branofen.branofen.db.entities.EntityBook;
import branofen.branofen.db.entities.EntityVerse;

/** The local Bible: books and verses, filled once by SetupDatabaseWorker. */
@Database(entities = {EntityBook.class, EntityVerse.class}, version = 1, exportSchema = false)
public abstract class BibleDatabase extends RoomDatabase {
    private static volatile BibleDatabase instance;

    public abstract BibleDao bibleDao();

    public static BibleDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check stops two threads from building two databases.
        if (instance == null) {
            synchronized (BibleDatabase.class) {
                if (instance == null) {
                    // The application context keeps the long-lived singleton from holding on to an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            BibleDatabase.class, "biblia.db").build();
                }
            }
        }
        return instance;
    }
}
