/*
 * Maps each thumbnail size to the file name used on YouTube's image host.
 */
package ru.ralveno.youtubeapi.model;

public enum ThumbnailSize {
    DEFAULT("default"),
    MEDIUM("mqdefault"),
    HIGH("hqdefault"),
    STANDARD("maxresdefault");

    private static final String URL_FORMAT = "https://img.youtube.com/vi/%s/%s.jpg";

    private final String sizeName;

    ThumbnailSize(String sizeName) {
        this.sizeName = sizeName;
    }

    /**
     * For HIGH and video ID abc the result ends in /vi/abc/hqdefault.jpg.
     */
    public String parseSizeLink(String videoId) {
        return String.format(URL_FORMAT, videoId, sizeName);
    }

}
