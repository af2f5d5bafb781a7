// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): a recognised text field.
package biz.smartengines.smartid.swig;

public class StringField {
    public String GetName() {
        return "";
    }

    public String GetUtf8Value() {
        return "";
    }

    public boolean IsAccepted() {
        return false;
    }

    public double GetConfidence() {
        return 0;
    }
}
