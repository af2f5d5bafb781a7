// Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served): detectors over
// Android's own android.media.FaceDetector. Only the members the app calls.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
