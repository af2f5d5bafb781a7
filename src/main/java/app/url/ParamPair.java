package app.url;

/** A named value before and after a change. */
public class ParamPair {
    public final String name;
    public final String oldValue;
    public final String newValue;

    public ParamPair(String name, String oldValue, String newValue) {
        this.name = name;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
