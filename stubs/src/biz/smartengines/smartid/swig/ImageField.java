// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): a recognised image field.
package biz.smartengines.smartid.swig;

public class ImageField {
    public String GetName() {
        return "";
    }

    public boolean IsAccepted() {
        return false;
    }

    public Image GetValue() {
        return new Image();
    }
}
