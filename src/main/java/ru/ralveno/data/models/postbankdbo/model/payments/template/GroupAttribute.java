package ru.ralveno.data.models.postbankdbo.model.payments.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Objects;

/**
 * One element of a template group's "groupAttributes" array. No caller reads its fields, so it keeps the
 * element as it came (its JSON text) and carries it through parcels and equality.
 */
public final class GroupAttribute implements Parcelable, Serializable {

    public static final Creator<GroupAttribute> CREATOR = new Creator<GroupAttribute>() {
        @Override
        public GroupAttribute createFromParcel(Parcel in) {
            return new GroupAttribute(in);
        }

        @Override
        public GroupAttribute[] newArray(int size) {
            return new GroupAttribute[size];
        }
    };

    private final String json;

    public GroupAttribute(JsonObject object) {
        json = object.toString();
    }

    private GroupAttribute(Parcel in) {
        json = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupAttribute && Objects.equals(json, ((GroupAttribute) o).json);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(json);
    }
}
