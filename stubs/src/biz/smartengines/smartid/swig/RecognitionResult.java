// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): a result that recognised nothing and is never terminal.
package biz.smartengines.smartid.swig;

public class RecognitionResult {
    public StringVector GetStringFieldNames() {
        return new StringVector();
    }

    public StringField GetStringField(String name) {
        return new StringField();
    }

    public StringVector GetImageFieldNames() {
        return new StringVector();
    }

    public ImageField GetImageField(String name) {
        return new ImageField();
    }

    public StringImageFieldMap GetImageFields() {
        return new StringImageFieldMap();
    }

    public MatchResultVector GetMatchResults() {
        return new MatchResultVector();
    }

    public SegmentationResultVector GetSegmentationResults() {
        return new SegmentationResultVector();
    }

    public boolean IsTerminal() {
        return false;
    }

    public String GetDocumentType() {
        return "";
    }
}
