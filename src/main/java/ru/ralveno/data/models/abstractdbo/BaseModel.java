/*
 * Base for models built from Gson JsonObject data: subclasses read each field by key through these
 * helpers, which give null or a caller-supplied default when the key is absent or holds JSON null.
 * Nested models are built by reflection through the target class's public constructor that takes a
 * JsonObject, so every class passed to getModel or the list helpers needs one. Money fields go
 * through JsonPath and MoneyModel. Only describeContents is implemented here, so concrete
 * subclasses supply writeToParcel.
 */
package ru.ralveno.data.models.abstractdbo;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.ralveno.utils.data.InvalidPathException;
import ru.ralveno.utils.data.JsonPath;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParseUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;
import ru.ralveno.utils.text.DateUtils;

public abstract class BaseModel implements Parcelable, Serializable {
    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Nullable
    protected static Long getLongField(JsonObject data, String name) {
        // A missing key and an explicit JSON null both give null; a present value that Gson cannot
        // read as a long makes getAsLong throw instead.
        JsonElement element = data.get(name);
        if (element != null && !element.isJsonNull()) {
            return element.getAsLong();
        }
        return null;
    }

    @Nullable
    protected static String getStringField(JsonObject data, String name) {
        JsonElement element = data.get(name);
        if (element != null && !element.isJsonNull()) {
            return element.getAsString();
        }
        return null;
    }

    @Nullable
    protected Boolean getBooleanField(JsonObject data, String name) {
        JsonElement element = data.get(name);
        if (element != null && !element.isJsonNull()) {
            return element.getAsBoolean();
        }
        return null;
    }

    @Nullable
    protected Double getDoubleField(JsonObject data, String name) {
        JsonElement element = data.get(name);
        if (element != null && !element.isJsonNull()) {
            return element.getAsDouble();
        }
        return null;
    }

    @Nullable
    protected Float getFloatField(JsonObject data, String name) {
        JsonElement element = data.get(name);
        // getAsString returns the text of a number too, so numbers pass this check, while an empty
        // string gives null rather than a failed float parse.
        if (element != null && !element.isJsonNull() && !TextUtils.isEmpty(element.getAsString())) {
            return element.getAsFloat();
        }
        return null;
    }

    @Nullable
    protected static Integer getIntField(JsonObject data, String name) {
        JsonElement element = data.get(name);
        // Accepts both JSON numbers and numeric strings, e.g. 42 and "42" both give 42; a string
        // that ParseUtils.isInt rejects, a boolean, an object or an array gives null.
        if (element != null && !element.isJsonNull() && element.isJsonPrimitive()) {
            if (element.getAsJsonPrimitive().isNumber()) {
                return element.getAsInt();
            } else if (element.getAsJsonPrimitive().isString()) {
                String value = element.getAsString();
                if (ParseUtils.isInt(value)) {
                    return Integer.parseInt(value);
                }
            }
        }
        return null;
    }

    protected static String getStringField(JsonObject data, String name, String defaultValue) {
        JsonElement element = data.get(name);
        // Same reading as the nullable variant, but the caller's default replaces null; a present
        // empty string is returned as is.
        return (element != null && !element.isJsonNull()) ? element.getAsString() : defaultValue;
    }

    protected boolean getBooleanField(JsonObject data, String name, boolean defaultValue) {
        JsonElement element = data.get(name);
        return (element != null && !element.isJsonNull()) ? element.getAsBoolean() : defaultValue;
    }

    protected Date getDateField(JsonObject data, String name, Date defaultValue) {
        try {
            // Absent, null or empty-string values give the default; anything else goes to
            // DateUtils.Parse.parseAny, and a ParseException also falls back to the default.
            return (data.has(name) && !data.get(name).isJsonNull()) ? (data.get(name).getAsString().isEmpty()) ?
                    defaultValue : DateUtils.Parse.parseAny(data.get(name).getAsString()) : defaultValue;
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    protected double getDoubleField(JsonObject data, String name, double defaultValue) {
        JsonElement element = data.get(name);
        // Blank strings count as missing here, so "" gives the default instead of a parse failure.
        return ((element != null && !element.isJsonNull()) && !TextUtils.isEmpty(element.getAsString())) ? element.getAsDouble() : defaultValue;
    }

    protected float getFloatField(JsonObject data, String name, float defaultValue) {
        JsonElement element = data.get(name);
        return ((element != null && !element.isJsonNull()) && !TextUtils.isEmpty(element.getAsString())) ? element.getAsFloat() : defaultValue;
    }

    public static MoneyModel getMoneyField(JsonObject data, String name) throws JsonValidationException {
        try {
            // The name is used as a JsonPath path; an InvalidPathException is rethrown as
            // JsonValidationException, so a required money field fails loudly, unlike
            // getOptionalMoneyField, which returns null.
            JsonObject json = JsonPath.getObject(data, name);
            return MoneyModel.loadFromJsonObject(json);
        } catch (InvalidPathException e) {
            throw new JsonValidationException(e);
        }
    }

    public static MoneyModel getOptionalMoneyField(JsonObject data, String name) {
        // A path that does not resolve gives null from JsonPath, and that null is passed back
        // instead of a MoneyModel.
        JsonObject json = JsonPath.getObjectOrDefault(data, name, null);
        return (json != null) ? MoneyModel.loadFromJsonObject(json) : null;
    }

    protected int getIntField(JsonObject data, String name, int defaultValue) {
        JsonElement element = data.get(name);
        if (element != null && !element.isJsonNull() && element.isJsonPrimitive()) {
            if (element.getAsJsonPrimitive().isNumber()) {
                return element.getAsInt();
            } else if (element.getAsJsonPrimitive().isString()) {
                // A numeric string is parsed and any other string falls back to the default
                // through ParseUtils, e.g. "7" gives 7 and "x" gives defaultValue.
                return ParseUtils.parseIntOrDefault(element.getAsString(), defaultValue);
            }
        }

        return defaultValue;
    }

    protected long getLongField(JsonObject data, String name, long defaultValue) {
        JsonElement element = data.get(name);
        // The value is read only when JsonUtils.isJsonString accepts the element; otherwise the
        // default is returned.
        return JsonUtils.isJsonString(element) ? element.getAsLong() : defaultValue;
    }

    protected String[] getStringArray(JsonObject data, String name) {
        // A missing or null key gives null rather than an empty array; a value that is not an
        // array makes getAsJsonArray fail, and each element is converted on its own, so a
        // non-primitive element throws.
        if (data.get(name) == null || data.get(name).isJsonNull()) {
            return null;
        }
        JsonArray jsonArray = data.getAsJsonArray(name);
        String[] array = new String[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            array[i] = jsonArray.get(i).getAsString();
        }
        return array;
    }

    protected List<String> getStringList(JsonObject data, String name) {
        if (data.get(name) == null || data.get(name).isJsonNull()) {
            return null;
        }
        JsonArray jsonArray = data.getAsJsonArray(name);
        List<String> array = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            array.add(jsonArray.get(i).getAsString());
        }
        return array;
    }

    protected int[] getIntArray(JsonObject data, String name) {
        if (data.get(name) == null || data.get(name).isJsonNull()) {
            return null;
        }
        JsonArray jsonArray = data.getAsJsonArray(name);
        int[] array = new int[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            array[i] = jsonArray.get(i).getAsInt();
        }
        return array;
    }

    protected long[] getLongArray(JsonObject data, String name) {
        if (data.get(name) == null || data.get(name).isJsonNull()) {
            return null;
        }
        JsonArray jsonArray = data.getAsJsonArray(name);
        long[] array = new long[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            array[i] = jsonArray.get(i).getAsLong();
        }
        return array;
    }

    protected <T extends BaseModel> T getModel(JsonObject data, String name, Class<T> clazz) throws Exception {
        // Missing or null values are rejected with a JsonValidationException before any reflection
        // is attempted.
        if (data.get(name) == null || data.get(name).isJsonNull() || data.entrySet().isEmpty()) {
            throw new JsonValidationException(String.format("Value for %s most be not null", name));
        }

        // getAsJsonObject casts, so a present value that is not an object throws here.
        JsonObject dataObj = data.getAsJsonObject(name);
        // An empty object {} is treated like a missing value.
        if (dataObj.entrySet().isEmpty()) {
            throw new JsonValidationException(String.format("Value for %s most be not empty", name));
        }

        // getConstructor finds only public constructors; NoSuchMethodException and constructor
        // failures propagate to the caller as the declared Exception.
        Constructor<T> constructor = clazz.getConstructor(JsonObject.class);
        return constructor.newInstance(dataObj);
    }

    @Nullable
    protected <T extends BaseModel> T getNullableModel(JsonObject data, String name, Class<T> clazz) {
        try {
            // Every failure, validation or reflection, collapses to null, so callers cannot tell a
            // missing field from a broken one.
            return getModel(data, name, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    protected static <T extends BaseModel> ArrayList<T> getModelList(JsonObject data, String name, Class<T> itemModel) {
        // A missing or null key gives null, while an empty JSON array gives an empty list.
        if (data.get(name) == null || data.get(name).isJsonNull()) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        JsonArray jsonArray = data.getAsJsonArray(name);
        for (int i = 0; i < jsonArray.size(); i++) {
            try {
                // Reflection failures skip just that element, so the list can be shorter than the
                // array, e.g. three items where one constructor throws give a two-item list; an
                // element that is not an object is not caught and aborts the whole call.
                list.add(itemModel.getConstructor(JsonObject.class).newInstance(jsonArray.get(i).getAsJsonObject()));
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            /*NOP*/
            }
        }
        return list;
    }

    @Nullable
    protected static <T extends BaseModel> ArrayList<T> getModelListStatic(JsonObject data, String name, Class<T> itemModel) {
        // Same steps as getModelList: null for a missing key, and elements whose constructor fails
        // are left out.
        if (data.get(name) == null || data.get(name).isJsonNull()) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        JsonArray jsonArray = data.getAsJsonArray(name);
        for (int i = 0; i < jsonArray.size(); i++) {
            try {
                list.add(itemModel.getConstructor(JsonObject.class).newInstance(jsonArray.get(i).getAsJsonObject()));
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            /*NOP*/
            }
        }
        return list;
    }
}
