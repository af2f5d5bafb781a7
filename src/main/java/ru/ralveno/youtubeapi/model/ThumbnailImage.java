/*
 * Holds one thumbnail's URL and pixel size, built either from an API thumbnail object or from a
 * URL alone; it is Serializable so the thumbnail map can be written to a Parcel.
 */
package ru.ralveno.youtubeapi.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ThumbnailImage implements Serializable {
    private String url;
    private int height;
    private int width;

    static ThumbnailImage fromJson(JsonObject json) {
        ThumbnailImage thumbnailImage = new ThumbnailImage();

        thumbnailImage.url = json.get("url").getAsString();
        thumbnailImage.height = json.get("height").getAsInt();
        thumbnailImage.width = json.get("width").getAsInt();

        return thumbnailImage;
    }

    static ThumbnailImage fromUrl(String url) {
        final ThumbnailImage thumbnailImage = new ThumbnailImage();

        thumbnailImage.url = url;
        // -1 marks width and height as unknown when only a URL is available.
        thumbnailImage.width = -1;
        thumbnailImage.height = -1;

        return thumbnailImage;
    }

    public String getUrl() {
        return url;
    }
}
