// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): the fields found in a matched template.
package biz.smartengines.smartid.swig;

public class SegmentationResult {
    public StringVector GetRawFieldsNames() {
        return new StringVector();
    }

    public Quadrangle GetRawFieldQuadrangle(String name) {
        return new Quadrangle();
    }
}
