package lib.frame.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The server's address and the JSON parsing shared by the app's logic classes.
 */
public class LogicBase {

    private static final LogicBase INSTANCE = new LogicBase();

    /**
     * One Gson for the whole app; a Gson may be shared across threads.
     */
    private final Gson gson = new Gson();

    public static LogicBase getInstance() {
        return INSTANCE;
    }

    public static LogicBase getInstance(Context context) {
        // The context is ignored; both overloads return the same instance.
        return INSTANCE;
    }

    /**
     * The server's address: the setting {@code api.host}, this machine when it is not set.
     */
    public static String getHost() {
        return System.getProperty("api.host", "http://localhost:8080/");
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Empty JSON text gives null.
     */
    public <T> T handleData(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T handleDatas(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
