package util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Gson in one shared instance.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null or empty text gives null. Malformed text throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, classOfT);
    }
}
