/*
 * Creates an AudioFocusRequest.Builder for a given focus mode through one static call.
 */
package ru.ralveno.ui.chat.main;

import android.media.AudioFocusRequest;

public abstract class AudioFocusUtils {
    public static AudioFocusRequest.Builder createFocusRequestBuilder(int mode) {

        return new AudioFocusRequest.Builder(mode);
    }
}
