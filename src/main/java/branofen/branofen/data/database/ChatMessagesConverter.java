/*
 * Lets Room store a chat's List<ChatMessage> as one Gson JSON string and read it back.
 */
package branofen.branofen.data.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import branofen.branofen.data.model.ChatMessage;

/** Stores a chat's message list as JSON text. */
public class ChatMessagesConverter {
    private static final Gson GSON = new Gson();
    /**
     * The TypeToken keeps the generic element type, so Gson rebuilds ChatMessage objects instead
     * of plain maps.
     */
    private static final Type TIPO = new TypeToken<List<ChatMessage>>() {}.getType();

    @TypeConverter
    public static String aJson(List<ChatMessage> messages) {
        return GSON.toJson(messages);
    }

    @TypeConverter
    public static List<ChatMessage> desdeJson(String json) {
        return GSON.fromJson(json, TIPO);
    }
}
