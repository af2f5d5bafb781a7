/*
 * Builds a YouTube embed URL for a video ID and wraps it in a minimal HTML page whose full-size
 * iframe loads the player. create delegates to Builder, which appends fixed player parameters in a
 * set order, and toHtml inlines the resulting URL into the iframe's src attribute.
 */
package ru.ralveno.youtubeapi.embed;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Utility class for creating YouTube video HTML presenting
 */
public class YoutubeEmbed {

    /**
     * SOURCE retention keeps the annotation out of the class file, but LARGE is a compile-time
     * constant, so its value is inlined where used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Resolution {
        String LARGE = "hd1080";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Color {
    }


    private final String url;

    private static boolean isSupported() {

        return true;
    }

    /**
     * Package-private so Builder can set the fs flag; it returns whatever isSupported returns,
     * which is true, so fs is 1.
     */
    static boolean isFullscreenEnabled() {

        return isSupported();
    }

    private static boolean allowsFullscreen() {

        return true;
    }

    public static YoutubeEmbed create(String videoId) {

        return Builder.buildEmbed(videoId);
    }

    private YoutubeEmbed(String url) {
        this.url = url;
    }

    /**
     * The iframe fills the page and the style removes default margins; the allowfullscreen
     * attribute is added whenever allowsFullscreen returns true, which it does.
     */
    public String toHtml() {

        return "<html>\n" +
                "<head>\n" +
                "  <title>.</title>\n" +
                "  <style>\n" +
                "    body,\n" +
                "    html,\n" +
                "    iframe {\n" +
                "      margin: 0;\n" +
                "      padding: 0;\n" +
                "    }\n" +
                "  </style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "  <iframe id='ytplayer'\n" +
                "   type='text/html'\n" +
                "   width='100%'\n" +
                "   height='100%'\n" +
                "   seamless\n" +
                "   frameborder='0'\n" +
                (allowsFullscreen() ? " allowfullscreen" : "") + "\n" +
                "   src='" + url + "' />\n" +
                "</body>\n" +
                "\n" +
                "</html>";
    }

    public static class Builder {
        static YoutubeEmbed buildEmbed(String videoId) {

            return createEmbed(videoId);
        }

        /**
         * Converts a boolean to the "1" or "0" form the player parameters take.
         */
        private static String toFlag(boolean b) {
            return b ? "1" : "0";
        }

        private static YoutubeEmbed createEmbed(String videoId) {
            String baseUrl = "https://www.youtube.com/embed/" + videoId;
            // For video ID abc the URL gets the query
            // autoplay=0&rel=0&vq=hd1080&showinfo=0&modestbranding=0&cc_load_policy=0&fs=1, with
            // parameters in append order.
            Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon()
                    .appendQueryParameter(Param.AUTOPLAY.param(), toFlag(false))
                    .appendQueryParameter(Param.RELATIVE.param(), toFlag(false))
                    .appendQueryParameter(Param.VIDEO_QUALITY.param(), Resolution.LARGE)
                    .appendQueryParameter(Param.SHOW_INFO.param(), toFlag(false))
                    .appendQueryParameter(Param.BRANDING.param(), toFlag(false))
                    .appendQueryParameter(Param.SUBTITLE_LOAD_POLICY.param(), toFlag(false))
                    .appendQueryParameter(Param.FULLSCREEN.param(), toFlag(YoutubeEmbed.isFullscreenEnabled()));

            return new YoutubeEmbed(uriBuilder.build().toString());
        }
    }
}
