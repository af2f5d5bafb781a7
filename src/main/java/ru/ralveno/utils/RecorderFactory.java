/*
 * Creates a new MediaRecorder bound to the given Context on each call.
 */
package ru.ralveno.utils;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class RecorderFactory {

    public static MediaRecorder createRecorder(Context context) {
        return new MediaRecorder(context);
    }
}
