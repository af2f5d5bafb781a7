/*
 * Collects printed-document links into an ordered map from document name to a path or URL. Input
 * is either a JSON array of document objects, or an object that holds such arrays under
 * "printedAgreementsCommonAuth" and "printedAgreementsCommonURL". Both constructors funnel into
 * parse, which fills docsMap. The map is the only state, and it alone drives equality,
 * hasTariffWord and parceling.
 */
package ru.ralveno.data.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;

public class Dbo2FileListModel extends BaseModel {
    private final String DOC_NAME = "name";
    private final String DOC_PATH = "path";
    private final String DOC_URL = "url";
    /**
     * LinkedHashMap keeps documents in the order they were first seen. A repeated name replaces
     * the value but keeps its original position.
     */
    private final Map<String, String> docsMap = new LinkedHashMap<>();

    /**
     * Any element that is not an array is treated as an object, so a primitive or JSON null here
     * fails in getAsJsonObject.
     */
    public Dbo2FileListModel(JsonElement jsonArray) {
        if (jsonArray.isJsonArray()) parse(jsonArray.getAsJsonArray());
        else parseJsonObject(jsonArray.getAsJsonObject());
    }

    public Dbo2FileListModel(JsonObject jsonObject) {
        parseJsonObject(jsonObject);
    }

    /**
     * Missing keys arrive as null and are skipped, and entries that are not objects are ignored.
     * Each object needs "name". Its value is "path" when present, otherwise "url"; for example,
     * {name: A, url: U} maps A to U.
     */
    private void parse(JsonElement element) {
        if (element != null) {
            JsonArray array = element.getAsJsonArray();
            if (array != null && array.size() > 0)
                for (JsonElement arrayElement : array) {
                    if (arrayElement.isJsonObject())
                        docsMap.put(
                                arrayElement.getAsJsonObject().get(DOC_NAME).getAsString(),
                                arrayElement.getAsJsonObject().has(DOC_PATH) ?
                                        arrayElement.getAsJsonObject().get(DOC_PATH).getAsString() :
                                        arrayElement.getAsJsonObject().get(DOC_URL).getAsString()
                        );
                }
        }
    }

    /**
     * The Auth array is parsed first, so a name that also appears in the URL array ends up with
     * the URL array's value.
     */
    private void parseJsonObject(JsonObject jsonObject) {
        parse(jsonObject.get("printedAgreementsCommonAuth"));
        parse(jsonObject.get("printedAgreementsCommonURL"));
    }

    public Map<String, String> getDocsMap() {
        return docsMap;
    }

    public boolean hasTariffWord() {
        for (String docName : docsMap.keySet()) {
            // The match is case-sensitive and may occur anywhere in the document name.
            if (docName.contains("Тариф")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Dbo2FileListModel) {
            Dbo2FileListModel model = (Dbo2FileListModel) o;
            return Objects.equals(docsMap, model.docsMap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The three literal strings are constant, so the hash varies only with docsMap, which
        // keeps it consistent with equals.
        return Objects.hash("name", "path", "url", docsMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(docsMap);
    }

    /**
     * docsMap already exists from its field initializer before this body runs, so readMap fills
     * that same instance.
     */
    private Dbo2FileListModel(Parcel in) {
        in.readMap(docsMap, LinkedHashMap.class.getClassLoader());
    }

    public static final Parcelable.Creator<Dbo2FileListModel> CREATOR = new Parcelable.Creator<Dbo2FileListModel>() {
        @Override
        public Dbo2FileListModel createFromParcel(Parcel source) {
            return new Dbo2FileListModel(source);
        }

        @Override
        public Dbo2FileListModel[] newArray(int size) {
            return new Dbo2FileListModel[size];
        }
    };
}
