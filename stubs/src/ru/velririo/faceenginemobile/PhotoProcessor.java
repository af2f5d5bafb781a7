package ru.velririo.faceenginemobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for the face engine's frame processor (ru.velririo.faceenginemobile.PhotoProcessor, the
 * vendor's obfuscated API; its native libraries can't be had). Only the members the biometry
 * fragments call: frames are taken and handed back as camera buffers, no face is ever found (each
 * frame reports "no face" to the listener), and there is no best shot.
 */
public class PhotoProcessor {

    public interface Listener {
        /** Face found or not, its box in frame coordinates, fast move, frontal pose, quality checks. */
        void z8(boolean found, Rect rect, Boolean fastMove, Boolean frontal, boolean[] qualityStates);

        /** Best shot ready. */
        void Ga();

        /** Liveness passed. */
        void O1();

        /** Waiting for open eyes. */
        void W7();

        void o8(LuminanceState state);
    }

    /** Frame luminance; 0 is too dark. */
    public static class LuminanceState {
        public final int a;

        public LuminanceState(int a) {
            this.a = a;
        }
    }

    public static class Builder {
        private String path;

        /** Engine data folder. */
        public Builder b(String path) {
            this.path = path;
            return this;
        }

        public PhotoProcessor a(Context context) {
            return new PhotoProcessor();
        }
    }

    private Listener listener;
    private int width = 640;
    private int height = 480;
    private boolean running = true;

    /** Fast-move check on/off. */
    public void l(boolean enabled) {
    }

    /** Best shot: none without the engine. */
    public Bitmap m() {
        return null;
    }

    /** A camera callback buffer for one NV21 frame of the set size. */
    public byte[] n() {
        return new byte[width * height * 3 / 2];
    }

    /** Frame width. */
    public int o() {
        return width;
    }

    /** Frame height. */
    public int p() {
        return height;
    }

    /** Takes one frame. */
    public void t(byte[] frame) {
        if (running && listener != null) {
            listener.z8(false, null, null, null, new boolean[4]);
        }
    }

    /** Releases the processor. */
    public void v() {
        running = false;
        listener = null;
    }

    /** Stops processing. */
    public void w() {
        running = false;
    }

    /** Starts processing again. */
    public void y() {
        running = true;
    }

    /** Torch on/off. */
    public void B(boolean torch) {
    }

    /** Display orientation in degrees. */
    public void C(int degrees) {
    }

    public void D(Listener listener) {
        this.listener = listener;
    }

    /** Front camera or not. */
    public void E(boolean front) {
    }

    /** Frontal-pose check on/off. */
    public void F(boolean enabled) {
    }

    /** Frame size. */
    public void H(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Starts the liveness check. */
    public void L() {
        running = true;
    }
}
