/*
 * Declares the Room operations on chat_history: list all rows, look up by title, insert, update
 * and delete, plus rename and delete by title.
 */
package branofen.branofen.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import branofen.branofen.data.database.entities.ChatHistoryItemEntity;

@Dao
public interface ChatHistoryDao {
    /** Oldest first. */
    @Query("SELECT * FROM chat_history ORDER BY id")
    List<ChatHistoryItemEntity> getChatHistory();

    /** The first chat with this title, or null. */
    @Query("SELECT * FROM chat_history WHERE title = :title ORDER BY id LIMIT 1")
    ChatHistoryItemEntity getChatByTitle(String title);

    @Insert
    void insertChatHistory(ChatHistoryItemEntity chat);

    @Update
    void updateChatHistory(ChatHistoryItemEntity chat);

    @Delete
    void deleteChatHistory(ChatHistoryItemEntity chat);

    /**
     * Nothing in the entity makes titles unique, so this renames every row with oldTitle, while
     * getChatByTitle returns only the lowest id.
     */
    @Query("UPDATE chat_history SET title = :newTitle WHERE title = :oldTitle")
    void updateChatTitle(String oldTitle, String newTitle);

    @Query("DELETE FROM chat_history WHERE title = :title")
    void deleteChatByTitle(String title);
}
