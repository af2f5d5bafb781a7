/*
 * Holds the JSON member names read when turning YouTube Data API responses into YoutubeVideo
 * objects.
 */
package ru.ralveno.youtubeapi;

public final class JsonKeys {

    public static final String ITEMS = "items";
    public static final String KIND = "kind";

    /**
     * VIDEO_ID and PLAYLIST_ITEM_ID share the value "id"; which one applies depends on the item
     * kind checked in YoutubeVideo.fromJson.
     */
    public static final String VIDEO_ID = "id";
    public static final String CONTENT_DETAILS = "contentDetails";
    public static final String CONTENT_DETAILS_VIDEO_ID = "videoId";
    public static final String PLAYLIST_ITEM_ID = "id";

    public static final String SNIPPET = "snippet";
    public static final String THUMBNAIL = "thumbnails";
    public static final String CHANNEL_ID = "channelId";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String CHANNEL_TITLE = "channelTitle";
    public static final String PUBLISHED_AT = "publishedAt";
}
