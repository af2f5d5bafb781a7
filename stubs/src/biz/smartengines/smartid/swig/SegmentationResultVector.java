// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): segmentation results (none).
package biz.smartengines.smartid.swig;

public class SegmentationResultVector {
    public long size() {
        return 0;
    }

    public SegmentationResult get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
}
