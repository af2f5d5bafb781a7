/*
 * Base for models parsed from a Gson JsonObject in two stages: the base part is parsed whenever
 * the object has content, and the extended part only when the expanded flag is set. The flag is
 * kept and carried through an Android Parcel as one byte, and subclasses write their own parcel
 * fields after that byte.
 */
package ru.ralveno.data.models.base;

import android.os.Parcel;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.validator.JsonValidationException;

public abstract class BaseExpandableModel extends BaseModel {

    private final boolean isModelExpanded;

    public BaseExpandableModel(JsonObject json, boolean expanded) throws JsonValidationException {
        isModelExpanded = expanded;
        // A null or empty object skips both parse steps, but the expanded flag is still recorded.
        if (json == null || json.size() == 0) {
            return;
        }
        try {
            parseBasePart(json);
            if (expanded) {
                parseExtendedPart(json);
            }
        } catch (JsonValidationException e) {
            // Rethrown unchanged so validation errors are not wrapped twice; any other exception
            // from either parse step becomes a JsonValidationException.
            throw e;
        } catch (Exception e) {
            throw new JsonValidationException(e);
        }
    }

    protected abstract void parseBasePart(JsonObject json) throws JsonValidationException;

    protected abstract void parseExtendedPart(JsonObject json) throws JsonValidationException;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseExpandableModel that = (BaseExpandableModel) o;
        // Compares only the runtime class and the expanded flag.
        return isModelExpanded == that.isModelExpanded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isModelExpanded);
    }

    public boolean isModelExpanded() {
        return isModelExpanded;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for expanded and 0 otherwise. The Parcel constructor reads this byte first, so
        // subclass fields must follow it in the same order on both sides.
        dest.writeByte(this.isModelExpanded ? (byte) 1 : (byte) 0);
    }

    protected BaseExpandableModel(Parcel in) {
        this.isModelExpanded = in.readByte() != 0;
    }

}
