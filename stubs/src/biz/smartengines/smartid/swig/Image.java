// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): an empty image.
package biz.smartengines.smartid.swig;

public class Image {
    public int GetWidth() {
        return 0;
    }

    public int GetHeight() {
        return 0;
    }

    public int GetStride() {
        return 0;
    }

    public int GetChannels() {
        return 3;
    }

    public int GetRequiredBufferLength() {
        return 0;
    }

    public void CopyToBuffer(byte[] buffer) {
    }
}
