package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns beans into JSON and back with Gson, by their field names.
 */
public class GsonHelper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
