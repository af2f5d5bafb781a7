// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): matched templates (none).
package biz.smartengines.smartid.swig;

public class MatchResultVector {
    public long size() {
        return 0;
    }

    public MatchResult get(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
}
