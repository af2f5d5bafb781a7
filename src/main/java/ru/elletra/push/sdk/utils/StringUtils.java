/*
 * Stateless string helpers: null and empty checks, joining and prefixing push-token identifiers,
 * Gson parsing of JSON string lists and maps, reading errorDescription from a JSON error body, and
 * word capitalisation. Each method works only on its arguments.
 */
package ru.elletra.push.sdk.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;

public class StringUtils {
    public static String nullToString(String str) {
        return str != null ? str : "null";
    }

    /**
     * Example: {"a", null, "", "b"} gives "a|b". An array with no non-empty entries gives an empty
     * string.
     */
    public static String joinNonEmpty(String[] ids) {
        return Stream.of(ids)
                .filter(id -> id != null && !id.isEmpty())
                .collect(Collectors.joining("|"));
    }

    /**
     * Example: ("t1", null) gives ["google:t1"]. Two tokens give the google entry first, then
     * xiaomi. Neither token gives an empty array.
     */
    public static String[] buildPrefixedIds(String firebaseToken, String xiaomiToken) {
        List<String> ids = new ArrayList<>();
        if (firebaseToken != null && !firebaseToken.isEmpty()) {
            ids.add("google:" + firebaseToken);
        }
        if (xiaomiToken != null && !xiaomiToken.isEmpty()) {
            ids.add("xiaomi:" + xiaomiToken);
        }
        return ids.toArray(new String[0]);
    }

    /**
     * null input returns null here, whereas parseStringMap returns an empty map for null.
     */
    public static List parseStringList(String json) {
        if (json == null) return null;
        Type mapType = new TypeToken<List<String>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, mapType);
    }

    /**
     * Both strings must be non-null and non-empty for a true result, so two empty strings compare
     * as false.
     */
    public static boolean isSameNonEmpty(String a, String b) {
        if (a != null && !a.isEmpty() && b != null && !b.isEmpty()) {
            return Objects.equals(a, b);
        } else {
            return false;
        }
    }

    public static HashMap parseStringMap(String json) {
        if (json == null) return new HashMap<>();
        Type mapType = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, mapType);
    }

    /**
     * Any failure, such as invalid JSON or a missing errorDescription key, is logged and turned
     * into an empty string.
     */
    public static String extractErrorDescription(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            return jsonObj.getString("errorDescription");
        } catch (Exception e) {
            Log.e("getErrorDescription", "EROR" + e);
            return "";
        }
    }

    /**
     * Upper-cases the first non-space character of each word and lower-cases every other letter.
     * Only ASCII letters change, and only the space character separates words. Example: "hELLO
     * wORLD" becomes "Hello  World". str must not be null.
     */
    public static String capitalizeWords(String str) {
        char[] array = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            // && binds tighter than ||. At i == 0 the left test decides, and a space there fails
            // the array[i] check on the right before array[i - 1] is read, so index -1 is never
            // touched.
            if (i == 0 && array[i] != ' ' ||
                    (array[i] != ' ' && array[i - 1] == ' ')) {
                if (array[i] >= 'a' && array[i] <= 'z') {
                    array[i] = (char)(array[i] - 'a' + 'A');
                }
            } else if (array[i] >= 'A' && array[i] <= 'Z') {
                array[i] = (char)(array[i] - 'A' + 'a');
            }
        }

        return new String(array);
    }
}
