// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): a matched document template.
package biz.smartengines.smartid.swig;

public class MatchResult {
    public String GetTemplateType() {
        return "";
    }

    public Quadrangle GetQuadrangle() {
        return new Quadrangle();
    }
}
