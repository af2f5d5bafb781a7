// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): session options and enabled document types, kept as given.
package biz.smartengines.smartid.swig;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionSettings {
    private final Map<String, String> options = new LinkedHashMap<>();
    private StringVector documentTypes = new StringVector();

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

    // Drops the enabled types matching the mask ('*' matches any run of characters).
    public void RemoveEnabledDocumentTypes(String mask) {
        String regex = ("\\Q" + mask + "\\E").replace("*", "\\E.*\\Q");
        StringVector kept = new StringVector();
        for (int i = 0; i < documentTypes.size(); i++) {
            if (!documentTypes.get(i).matches(regex)) kept.add(documentTypes.get(i));
        }
        documentTypes = kept;
    }

    public StringVector GetEnabledDocumentTypes() {
        return documentTypes;
    }
}
