package app.push;

import com.google.gson.Gson;

import java.util.Map;

/** Turns a header or track-data map into the JSON string carried in a worker's input. */
final class MapSerializer {
    private MapSerializer() {
    }

    static String serialize(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
