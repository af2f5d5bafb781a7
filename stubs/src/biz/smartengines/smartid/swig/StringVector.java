// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): a list of names (std::vector<std::string>).
package biz.smartengines.smartid.swig;

import java.util.ArrayList;
import java.util.List;

public class StringVector {
    private final List<String> items = new ArrayList<>();

    public long size() {
        return items.size();
    }

    public String get(int index) {
        return items.get(index);
    }

    public void add(String item) {
        items.add(item);
    }
}
