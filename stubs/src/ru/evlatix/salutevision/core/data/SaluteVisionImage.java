// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): a still picture or a camera frame (YUV) with its rotation.
package ru.evlatix.salutevision.core.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;

public class SaluteVisionImage {
    public final Bitmap bitmap;
    public final Image frame;
    public final int rotationDegrees;

    public SaluteVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.frame = null;
        this.rotationDegrees = 0;
    }

    public SaluteVisionImage(Context context, Image frame, int rotationDegrees) {
        this.bitmap = null;
        this.frame = frame;
        this.rotationDegrees = rotationDegrees;
    }
}
