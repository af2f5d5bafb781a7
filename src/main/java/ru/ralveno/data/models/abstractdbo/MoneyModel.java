/*
 * Holds money as a long count of hundredths plus a currency code, with conversions from decimal
 * amounts, Gson JSON and Android Parcel. Decimal inputs are multiplied by 100 and rounded;
 * constructors without a code use "RUB". The amount can change through setAmount and the instance
 * plus, while the code is fixed at construction. The static plus and minus combine amounts and
 * keep the first argument's code without comparing currencies.
 */
package ru.ralveno.data.models.abstractdbo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.utils.data.JsonUtils;

public class MoneyModel implements Parcelable, Serializable {
    public static final String EMPTY_CODE = "EMPTY_CODE";
    /**
     * Shared zero value tagged with the EMPTY_CODE marker instead of a real currency.
     */
    public static final MoneyModel EMPTY = new MoneyModel(0, EMPTY_CODE);

    /**
     * The alternate name applies only to Gson's reflective mapping; the JsonObject constructor
     * reads just "currencyCode".
     */
    @SerializedName(value = "currencyCode", alternate = "currency")
    private final String currencyCode;

    @SerializedName("amount")
    private long amount;

    public MoneyModel(long amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    /**
     * Reads fields in the order writeToParcel writes them, long then string; changing one side
     * alone corrupts unparcelling.
     */
    public MoneyModel(Parcel in) {
        amount = in.readLong();
        currencyCode = in.readString();
    }

    public MoneyModel(double amount, String currencyCode) {
        // Converts major units to hundredths with rounding, e.g. 19.99 becomes 1999.
        this.amount = Math.round(amount * 100);
        this.currencyCode = currencyCode;
    }

    public MoneyModel(float amount, String currencyCode) {
        // Multiplying by 100.0 widens the float to double, so Math.round yields a long.
        this.amount = Math.round(amount * 100.0);
        this.currencyCode = currencyCode;
    }

    public MoneyModel(float amount) {
        this.amount = Math.round(amount * 100.0);
        this.currencyCode = "RUB";
    }

    public MoneyModel(double amount) {
        this.amount = Math.round(amount * 100);
        this.currencyCode = "RUB";
    }

    public MoneyModel(long amount) {
        this.amount = amount;
        this.currencyCode = "RUB";
    }

    public MoneyModel(JsonObject json) {
        // The JSON amount is taken as already in hundredths and is not scaled; a missing amount
        // gives 0 and a missing code gives "RUB".
        this.amount = JsonUtils.getLongOrDefault(json, "amount", 0L);
        this.currencyCode = JsonUtils.getStringOrDefault(json, "currencyCode", "RUB");
    }

    public static MoneyModel loadFromJsonObject(JsonObject data) {
        return new MoneyModel(data);
    }

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        // Writes the same keys the JsonObject constructor reads, so a round trip keeps both
        // values.
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("currencyCode", currencyCode);
        return jsonObject;
    }

    public static JsonObject toJsonObject(MoneyModel moneyModel) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("amount", moneyModel.getAmount());
        jsonObject.addProperty("currencyCode", moneyModel.getCurrencyCode());
        return jsonObject;
    }

    public static MoneyModel minus(MoneyModel from, MoneyModel what) {
        // Result keeps from's code, e.g. 500 RUB minus 200 in another code gives 300 RUB.
        long newAmount = from.amount - what.amount;
        return new MoneyModel(newAmount, from.currencyCode);
    }

    public static MoneyModel plus(MoneyModel from, MoneyModel what) {
        long newAmount = from.amount + what.amount;
        return new MoneyModel(newAmount, from.currencyCode);
    }

    public void plus(@NotNull MoneyModel what) {
        // Mutates this instance in place; the currency code stays unchanged.
        this.amount += what.amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getAmountNote() {
        // Converts hundredths back to major units, e.g. 1999 gives 19.99.
        return amount / 100.0;
    }

    public long getAmount() {
        return amount;
    }

    public static boolean isNullOrZero(MoneyModel moneyModel) {
        return moneyModel == null || moneyModel.getAmount() == 0;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmount(Double amount) {
        if (amount != null) {
            // Null leaves the amount untouched; otherwise the same ×100 rounding as the double
            // constructor applies.
            this.amount = Math.round(amount * 100);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoneyModel)) return false;
        MoneyModel that = (MoneyModel) o;
        // Equal only when both hundredths and code match, so 100 RUB differs from 100 tagged
        // EMPTY_CODE.
        if (amount != that.amount) return false;
        return Objects.equals(currencyCode, that.currencyCode);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit amount the way Long.hashCode does and mixes in the code's hash,
        // matching the fields equals compares.
        int result = (int) (amount ^ (amount >>> 32));
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeLong(amount);
        dest.writeString(currencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoneyModel> CREATOR = new Creator<MoneyModel>() {
        @Override
        public MoneyModel createFromParcel(Parcel in) {
            return new MoneyModel(in);
        }

        @Override
        public MoneyModel[] newArray(int size) {
            return new MoneyModel[size];
        }
    };

}
