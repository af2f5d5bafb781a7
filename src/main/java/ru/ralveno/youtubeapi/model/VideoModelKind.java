/*
 * Tells playlist items from videos by the API's kind string.
 */
package ru.ralveno.youtubeapi.model;

import com.google.gson.JsonParseException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum VideoModelKind {
    PLAYLIST_ITEM,
    VIDEO_ITEM;

    static VideoModelKind fromKind(String kind) {
        // Group 1 is everything after the first '#', so "youtube#playlistItem" maps to
        // PLAYLIST_ITEM; a string without '#' or with another suffix ends in JsonParseException.
        Matcher matcher = Pattern.compile("#(.+)").matcher(kind);

        while (matcher.find()) {
            switch (matcher.group(1)) {
                case "playlistItem":
                    return PLAYLIST_ITEM;
                case "video":
                    return VIDEO_ITEM;
            }
        }

        throw new JsonParseException("Unknown kind: " + kind);
    }
}
