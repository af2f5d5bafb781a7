/*
 * Holds an action tied to closing a deposit: a type string and a money amount, read from a JSON
 * object or restored from a Parcel. Equality and hash code cover both fields. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package ru.ralveno.data.models.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class ClosingActionModel extends BaseModel {

    private String type;
    private MoneyModel amount;

    public ClosingActionModel(JsonObject source) throws JsonValidationException {
        // A missing "type" becomes an empty string rather than null.
        type = JsonUtils.getStringOrDefault(source, "type", "");
        amount = BaseModel.getMoneyField(source, "amount");
    }

    public String getType() {
        return type;
    }

    public MoneyModel getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ClosingActionModel) {
            ClosingActionModel other = (ClosingActionModel) obj;
            return Objects.equals(type, other.type)
                    && Objects.equals(amount, other.amount);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    // Parcelable

    public static final Parcelable.Creator<ClosingActionModel> CREATOR = new Parcelable.Creator<ClosingActionModel>() {
        public ClosingActionModel createFromParcel(Parcel in) {
            return new ClosingActionModel(in);
        }

        public ClosingActionModel[] newArray(int size) {
            return new ClosingActionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        // The amount is written inline with no null marker, so the Parcel constructor reads it
        // straight back with new MoneyModel(in). The two methods must keep the order type, then
        // amount.
        amount.writeToParcel(parcel, i);
    }

    public ClosingActionModel(Parcel in) {
        type = in.readString();
        amount = new MoneyModel(in);
    }
}
