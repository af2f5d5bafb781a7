// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): a session without the engine: every frame gives an empty result.
package biz.smartengines.smartid.swig;

public class RecognitionSession {
    public RecognitionResult ProcessYUVSnapshot(byte[] data, int width, int height, ImageOrientation orientation) {
        return new RecognitionResult();
    }

    public RecognitionResult ProcessYUVSnapshot(byte[] data, int width, int height, Rectangle roi, ImageOrientation orientation) {
        return new RecognitionResult();
    }
}
