/*
 * Immutable result of a deposit calculation: a product code, an optional term, an amount, a rate
 * and an income sum. It is built from a JSON object or from explicit values, and is passed around
 * as a Parcelable. Its writeToParcel and Parcel constructor mirror each other field by field.
 * Equality and hash code cover all five fields.
 */
package ru.ralveno.data.models.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.utils.data.JsonUtils;

public class DepositCalcModel implements Parcelable {


    private final String productCDRCode;
    /**
     * The only field that may be null, so unlike the primitive fields it needs its own encoding
     * when parcelled.
     */
    @Nullable private final Integer term;
    private final long amount;
    private final double rate;
    private final double incomeSum;

    public DepositCalcModel(JsonObject source) {
        productCDRCode = JsonUtils.getString(source, "productCDRCode");
        term = JsonUtils.getInt(source, "term");
        amount = JsonUtils.getLong(source, "amount");
        rate = JsonUtils.getDouble(source, "rate");
        // Only incomeSum has a default: when the key is absent it becomes 0.0, while the other
        // four keys are read with the plain getters.
        incomeSum = JsonUtils.getDoubleOrDefault(source, "incomeSum", 0.0);
    }

    public DepositCalcModel(String productCDRCode, @Nullable Integer term, long amount, double rate, double incomeSum) {
        this.productCDRCode = productCDRCode;
        this.term = term;
        this.amount = amount;
        this.rate = rate;
        this.incomeSum = incomeSum;
    }

    public String getProductCDRCode() {
        return productCDRCode;
    }

    @Nullable
    public Integer getTerm() {
        return term;
    }

    public long getAmount() {
        return amount;
    }

    public double getRate() {
        return rate;
    }

    public double getIncomeSum() {
        return incomeSum;
    }

    // equals/hashcode

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof DepositCalcModel) {
            DepositCalcModel other = (DepositCalcModel) obj;

            // Double.compare makes two NaN values count as equal and tells 0.0 from -0.0. This
            // matches the boxed Double values that Objects.hash uses in hashCode.
            return amount == other.amount &&
                    Double.compare(other.rate, rate) == 0 &&
                    Double.compare(other.incomeSum, incomeSum) == 0 &&
                    Objects.equals(productCDRCode, other.productCDRCode) &&
                    Objects.equals(term, other.term);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCDRCode, term, amount, rate, incomeSum);
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productCDRCode);
        // Null is written as -1, and the Parcel constructor maps -1 back to null.
        if(term == null){
            parcel.writeInt(-1);
        }else{
            parcel.writeInt(term);
        }
        parcel.writeLong(amount);
        parcel.writeDouble(rate);
        parcel.writeDouble(incomeSum);
    }

    protected DepositCalcModel(Parcel in) {
        productCDRCode = in.readString();
        // Reads must follow the write order exactly: code, term, amount, rate, income sum.
        int termInt = in.readInt();
        if (termInt == -1) {
            term = null;
        } else {
            term = termInt;
        }
        amount = in.readLong();
        rate = in.readDouble();
        incomeSum = in.readDouble();
    }

    public static final Parcelable.Creator<DepositCalcModel> CREATOR = new Parcelable.Creator<DepositCalcModel>() {
        @Override
        public DepositCalcModel createFromParcel(Parcel in) {
            return new DepositCalcModel(in);
        }

        @Override
        public DepositCalcModel[] newArray(int size) {
            return new DepositCalcModel[size];
        }
    };
}
