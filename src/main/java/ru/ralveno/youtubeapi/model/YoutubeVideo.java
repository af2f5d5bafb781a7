/*
 * Represents one video parsed from either a videos or a playlistItems API item, and carries it
 * between Android components as a Parcelable. fromJson reads the kind first, because it decides
 * where the video ID comes from, then fills the snippet fields, the publish time and a map from
 * ThumbnailSize to ThumbnailImage. writeToParcel and the Parcel constructor must write and read
 * fields in the same order.
 */
package ru.ralveno.youtubeapi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import ru.ralveno.youtubeapi.JsonKeys;

public class YoutubeVideo implements Parcelable {

    private VideoModelKind kind;
    private String id;
    // playlistItem
    private String playlistItemId;

    // snippet
    private String channelId;
    private String title;
    private String description;
    private String channelTitle;
    /**
     * Publish time in epoch milliseconds, or 0 when the date string does not parse.
     */
    private long publishedAt;

    // thumbnails
    private HashMap thumbnails;

    public YoutubeVideo() {

        // Sized for one entry per ThumbnailSize, four in all.
        thumbnails = new HashMap(ThumbnailSize.values().length);
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live map, so changes made by callers affect this object.
     */
    public HashMap getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public static YoutubeVideo fromJson(JsonObject json) {
        YoutubeVideo video = new YoutubeVideo();

        // The kind must be read first: it picks the ID source below, and an unrecognised kind
        // stops parsing with JsonParseException.
        video.kind = VideoModelKind.fromKind(json.get(JsonKeys.KIND).getAsString());

        switch (video.kind) {
            case VIDEO_ITEM:
                video.id = json.get(JsonKeys.VIDEO_ID).getAsString();
                break;
            case PLAYLIST_ITEM:
                // A playlist item's own id names the playlist entry, so the video ID comes from
                // contentDetails.videoId instead.
                final JsonObject contentDetails = json.get(JsonKeys.CONTENT_DETAILS).getAsJsonObject();
                video.id = contentDetails.get(JsonKeys.CONTENT_DETAILS_VIDEO_ID).getAsString();
                video.playlistItemId = json.get(JsonKeys.PLAYLIST_ITEM_ID).getAsString();
                break;
        }

        // Missing snippet members make these calls throw, so all four are in effect required.
        final JsonObject snippet = json.getAsJsonObject(JsonKeys.SNIPPET);
        video.channelId = snippet.get(JsonKeys.CHANNEL_ID).getAsString();
        video.title = snippet.get(JsonKeys.TITLE).getAsString();
        video.description = snippet.get(JsonKeys.DESCRIPTION).getAsString();
        video.channelTitle = snippet.get(JsonKeys.CHANNEL_TITLE).getAsString();

        // 'Z' is matched as a literal, so the time zone is set to UTC explicitly. A
        // value with fractional seconds does not match.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            video.publishedAt = dateFormat.parse(snippet.get(JsonKeys.PUBLISHED_AT).getAsString()).getTime();
        } catch (ParseException e) {
            video.publishedAt = 0;
        }

        // If the item has no top-level thumbnails object, jsonObject is null, each lookup below
        // throws and is logged, and the fallback supplies URLs.
        final JsonObject jsonObject = json.getAsJsonObject(JsonKeys.THUMBNAIL);
        for (ThumbnailSize size : ThumbnailSize.values()) {
            try {
                // JSON keys are the lowercased enum names (default, medium, high, standard),
                // unlike the file names ThumbnailSize uses for URLs.
                video.thumbnails.put(size, ThumbnailImage.fromJson(jsonObject.getAsJsonObject(size.name().toLowerCase(Locale.US))));
            } catch (Exception e) {
                Log.e("YoutubeVideo", "Failed to parse thumbnail with size: " + size.name());
            }
        }

        // URLs are built from the video ID only when no size parsed; if some did, the missing
        // sizes stay absent from the map.
        if (video.thumbnails.isEmpty()) {
            for (ThumbnailSize size : ThumbnailSize.values()) {
                video.thumbnails.put(size, ThumbnailImage.fromUrl(size.parseSizeLink(video.id)));
            }
        }

        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel data carries no
        // names.
        dest.writeString(this.id);
        dest.writeLong(this.publishedAt);
        dest.writeString(this.channelId);
        dest.writeString(this.playlistItemId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.channelTitle);
        dest.writeSerializable(this.thumbnails);
        dest.writeSerializable(this.kind);
    }

    protected YoutubeVideo(Parcel in) {
        this.id = in.readString();
        this.publishedAt = in.readLong();
        this.channelId = in.readString();
        this.playlistItemId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.channelTitle = in.readString();
        this.thumbnails = (HashMap<ThumbnailSize, ThumbnailImage>) in.readSerializable();
        this.kind = (VideoModelKind) in.readSerializable();
    }

    /**
     * Used by Android to rebuild YoutubeVideo instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<YoutubeVideo> CREATOR = new Parcelable.Creator<YoutubeVideo>() {
        @Override
        public YoutubeVideo createFromParcel(Parcel source) {
            return new YoutubeVideo(source);
        }

        @Override
        public YoutubeVideo[] newArray(int size) {
            return new YoutubeVideo[size];
        }
    };
}
