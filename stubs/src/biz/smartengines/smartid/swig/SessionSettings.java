// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): session options and enabled document types, kept as given.
package biz.smartengines.smartid.swig;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionSettings {
    private final Map<String, String> options = new LinkedHashMap<>();
    private final StringVector documentTypes = new StringVector();

    public void SetOption(String name, String value) {
        options.put(name, value);
    }

    public StringVector GetOptionNames() {
        StringVector names = new StringVector();
        for (String name : options.keySet()) names.add(name);
        return names;
    }

    public void AddEnabledDocumentTypes(String mask) {
        documentTypes.add(mask);
    }

    public StringVector GetEnabledDocumentTypes() {
        return documentTypes;
    }
}
