/*
 * Room entity for one row of the books table, keyed by its number; instances are immutable.
 */
package branofen.branofen.db.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A book of the Bible: its number (1..66) and its name. */
@Entity(tableName = "books")
public class EntityBook {
    /**
     * Primary key, so under the DAO's REPLACE strategy a second book with the same number replaces
     * the first.
     */
    @PrimaryKey
    private final int number;
    @NonNull
    private final String name;

    public EntityBook(int number, @NonNull String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
