/*
 * Fetches videos from the YouTube Data API and turns the JSON responses into YoutubeVideo objects.
 * Each method takes the shared service from YoutubeApi, makes one request, parses the raw body
 * with Gson's JsonParser down to the items array, and hands items to YoutubeVideo.fromJson.
 * Exceptions thrown while mapping, including wrapped IOExceptions, reach subscribers as onError.
 */
package ru.ralveno.youtubeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import ru.ralveno.youtubeapi.model.YoutubeVideo;

public enum YoutubeRepositoryImpl implements YoutubeRepository {
    /**
     * Single enum constant used as the repository singleton.
     */
    INSTANCE;

    public Observable<YoutubeVideo> getVideo(String videoId) {

        // Only the first item is converted, so several comma-separated IDs still yield one video;
        // an empty items array makes get(0) throw, which the Observable reports as an error.
        return YoutubeApi.getInstance()
                .getService()
                .getVideos(videoId)
                .map(new Function<ResponseBody, YoutubeVideo>() {
                    @Override
                    public YoutubeVideo apply(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body and can be consumed only
                            // once.
                            JsonObject jsonObject = new JsonParser().parse(responseBody.string()).getAsJsonObject();

                            JsonArray itemArray = jsonObject.getAsJsonArray(JsonKeys.ITEMS);

                            JsonObject item = itemArray.get(0).getAsJsonObject();

                            return YoutubeVideo.fromJson(item);

                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException in a
                            // RuntimeException so it can leave apply.
                            throw Exceptions.propagate(e);
                        }
                    }
                });
    }

    public Observable<List<YoutubeVideo>> getVideoPlaylist(String playlistId) {
        return YoutubeApi.getInstance()
                .getService()
                .getPlaylistItems(playlistId)
                .map(new Function<ResponseBody, List<YoutubeVideo>>() {
                    @Override
                    public List<YoutubeVideo> apply(ResponseBody responseBody) {
                        try {
                            JsonObject jsonObject = new JsonParser().parse(responseBody.string()).getAsJsonObject();

                            JsonArray itemArray = jsonObject.getAsJsonArray(JsonKeys.ITEMS);

                            List<YoutubeVideo> videoList = new ArrayList<>();

                            // Videos keep the API's item order; an empty items array gives an
                            // empty list.
                            for (JsonElement item : itemArray) {
                                videoList.add(YoutubeVideo.fromJson(item.getAsJsonObject()));
                            }

                            return videoList;
                        } catch (IOException e) {
                            // An unreadable body is reported as an error.
                            throw Exceptions.propagate(e);
                        }
                    }
                });

    }
}
