// Stand-in for ML Kit's face detector (see FaceDetection): finds faces with android.media.FaceDetector
// (the eyes' midpoint and distance) and keeps those at least the minimum size, as a share of the image width.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private static final int MAX_FACES = 8;
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        if (source == null) return Tasks.forException(new IllegalArgumentException("Only bitmap images are supported"));
        // android.media.FaceDetector needs an even width and RGB_565
        Bitmap bitmap = source.copy(Bitmap.Config.RGB_565, false);
        if (bitmap.getWidth() % 2 != 0) bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
        List<Face> faces = new ArrayList<>();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            float eyes = found[i].eyesDistance();
            // a face is about twice as wide as the distance between the eyes
            if (2 * eyes < options.minFaceSize * bitmap.getWidth()) continue;
            found[i].getMidPoint(mid);
            faces.add(new Face(new Rect((int) (mid.x - eyes), (int) (mid.y - eyes), (int) (mid.x + eyes), (int) (mid.y + 1.5f * eyes))));
        }
        return Tasks.forResult(faces);
    }

    public void close() {
    }
}
