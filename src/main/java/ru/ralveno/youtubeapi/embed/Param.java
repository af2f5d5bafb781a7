/*
 * Lists the player query parameters YoutubeEmbed.Builder may append, each holding the exact name
 * used in the embed URL.
 */
package ru.ralveno.youtubeapi.embed;

enum Param {

    AUTOPLAY("autoplay"),
    SUBTITLE_LOAD_POLICY("cc_load_policy"),
    COLOR("color"),
    CONTROLS("controls"),
    ENABLE_JSON_API("enablejsapi"),
    FULLSCREEN("fs"),
    LANGUAGE("hl"),
    LOOP("loop"),
    VIDEO_QUALITY("vq"),
    BRANDING("modestbranding"),
    PLAYLIST("playlist"),
    RELATIVE("rel"),
    SHOW_INFO("showinfo"),
    START("start");

    private final String mParamName;

    Param(String param) {
        mParamName = param;
    }

    /**
     * Returns the URL parameter name, for example FULLSCREEN gives "fs".
     */
    public String param() {
        return mParamName;
    }
}
