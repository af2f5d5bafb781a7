// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): the image fields by name.
package biz.smartengines.smartid.swig;

public class StringImageFieldMap {
    public ImageField get(String name) {
        return new ImageField();
    }
}
