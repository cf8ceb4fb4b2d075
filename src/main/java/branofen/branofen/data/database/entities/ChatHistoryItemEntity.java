package branofen.branofen.data.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

import branofen.branofen.data.model.ChatMessage;

/** A saved chat: its title (which the user may rename) and its messages, kept as one JSON column. */
@Entity(tableName = "chat_history")
public class ChatHistoryItemEntity {
    /**
     * An id of 0 on insert lets SQLite assign the next value. Room writes this public field
     * directly and reaches the other fields through the getters and setters.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    @NonNull
    private String title;
    private List<ChatMessage> messages;

    public ChatHistoryItemEntity(@NonNull String title, List<ChatMessage> messages) {
        this.title = title;
        this.messages = messages;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }
}
