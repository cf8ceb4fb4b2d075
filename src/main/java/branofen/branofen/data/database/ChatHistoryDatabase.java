/*
 * Gives the app a single Room database, file chat_history.db, holding the chat_history table, with
 * message lists stored through ChatMessagesConverter. getInstance builds it lazily with
 * double-checked locking on a volatile field, so concurrent first calls still create only one
 * instance. It uses the application context, so no activity is kept alive.
 */
package branofen.branofen.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import branofen.branofen.data.database.dao.ChatHistoryDao;
import branofen.branofen.data.database.entities.ChatHistoryItemEntity;

/** The saved chats. One instance for the app; ChatMenuActivity reads it on the main thread. */
@Database(entities = {ChatHistoryItemEntity.class}, version = 1, exportSchema = false)
@TypeConverters(ChatMessagesConverter.class)
public abstract class ChatHistoryDatabase extends RoomDatabase {
    private static volatile ChatHistoryDatabase instance;

    public abstract ChatHistoryDao getChatHistoryDao();

    public static ChatHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatHistoryDatabase.class) {
                if (instance == null) {
                    // Without allowMainThreadQueries, Room throws when a DAO query runs on the UI
                    // thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    ChatHistoryDatabase.class, "chat_history.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
