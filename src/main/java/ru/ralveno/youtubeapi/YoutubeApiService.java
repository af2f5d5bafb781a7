/*
 * Declares the two GET requests, each returning the raw response body for YoutubeRepositoryImpl to
 * parse.
 */
package ru.ralveno.youtubeapi;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeApiService {

    @GET("videos?part=snippet%2CcontentDetails%2Cstatistics&key=YOUR_API_KEY")
    Observable<ResponseBody> getVideos(@Query("id") String videoIds);

    /**
     * maxResults=50 limits one call to at most 50 playlist items.
     */
    @GET("playlistItems?part=snippet%2CcontentDetails&maxResults=50&key=YOUR_API_KEY")
    Observable<ResponseBody> getPlaylistItems(@Query("playlistId") String playlistId);
}
