/*
 * Small immutable reference to a contract, holding an id and a display name, built from JSON or
 * restored from a Parcel. Both fields are final and take part in equals and hashCode. The parcel
 * layout writes the id before the display name.
 */
package ru.ralveno.data.models.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class MiniContractModel extends BaseModel {

    private final String mId;
    private final String mDisplayName;

    public MiniContractModel(JsonObject source) throws JsonValidationException {
        // Both keys are read with the plain getters rather than the OrDefault variants used
        // elsewhere for optional keys.
        mId = JsonUtils.getString(source, "id");
        mDisplayName = JsonUtils.getString(source, "displayName");
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof MiniContractModel) {
            MiniContractModel other = (MiniContractModel) obj;

            return Objects.equals(mId, other.mId) &&
                    Objects.equals(mDisplayName, other.mDisplayName);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mDisplayName);
    }

    // Parcelable

    public static final Parcelable.Creator<MiniContractModel> CREATOR = new Parcelable.Creator<MiniContractModel>() {
        public MiniContractModel createFromParcel(Parcel in) {
            return new MiniContractModel(in);
        }

        public MiniContractModel[] newArray(int size) {
            return new MiniContractModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mDisplayName);
    }

    /**
     * Called by CREATOR; it must read in the order writeToParcel writes, the id first and then the
     * display name.
     */
    public MiniContractModel(Parcel in) {
        mId = in.readString();
        mDisplayName = in.readString();
    }
}
