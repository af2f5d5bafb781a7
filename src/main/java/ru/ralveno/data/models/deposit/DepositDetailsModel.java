/*
 * Details of a deposit: incoming, outgoing and planned-interest amounts, a list of interest rates,
 * an early interest rate, a minimum deposit, interest payout settings, further money amounts and
 * an optional closing action. The JSON constructor builds the nested InterestRateModel,
 * InterestPayInfoModel and ClosingActionModel objects. It replaces two optional money fields with
 * zero defaults so writeToParcel can call them directly. writeToParcel and the Parcel constructor
 * share one field order, which begins with the outgoing amount before the incoming one. The
 * optional closing action is preceded by a presence flag.
 */
package ru.ralveno.data.models.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class DepositDetailsModel extends BaseModel {

    private MoneyModel mInAmount;
    private MoneyModel mOutAmount;
    private MoneyModel mPlanningInterestAmount;
    /**
     * Filled from the JSON "interestRates" array; if that array is absent, the list is empty.
     */
    private List<InterestRateModel> mInterestRates;
    private float mEarlyInterestRate;
    private MoneyModel mMinDepositAmount;
    private String mIncomeClosingDate;
    private MoneyModel mInterestAmount;
    private MoneyModel mOriginalAmount;
    private MoneyModel mInterestReturnAmount;

    private InterestPayInfoModel mInterestPayInfo;

    private ClosingActionModel closingAction;

    public DepositDetailsModel(JsonObject source) throws JsonValidationException {
        mInAmount = BaseModel.getMoneyField(source, "inAmount");
        mOutAmount = BaseModel.getMoneyField(source, "outAmount");
        mPlanningInterestAmount = BaseModel.getMoneyField(source, "planningInterestAmount");
        mInterestRates = new ArrayList<>();
        // A missing "interestRates" key falls back to an empty JsonArray. Elements that are not
        // JSON objects, such as nulls or bare numbers, are skipped rather than failing the parse,
        // so [{...}, 5, null] yields one InterestRateModel.
        for (JsonElement rate : JsonUtils.getJsonArrayOrDefault(source, "interestRates", new JsonArray())) {
            if (rate.isJsonObject()) {
                mInterestRates.add(new InterestRateModel(rate.getAsJsonObject()));
            }
        }
        mEarlyInterestRate = JsonUtils.getFloat(source, "earlyInterestRate");
        // minDepositAmount is optional in the JSON. When absent it becomes a MoneyModel built from
        // 0L and an empty string, so the field is non-null and writeToParcel can call
        // writeToParcel on it without a check.
        mMinDepositAmount = BaseModel.getOptionalMoneyField(source, "minDepositAmount");
        if (mMinDepositAmount == null) {
            mMinDepositAmount = new MoneyModel(0L, "");
        }
        // interestPayInfo is read with the plain getter, unlike closingAction below. Its parsing,
        // including the requisites check for account payouts, can throw JsonValidationException
        // out of this constructor.
        JsonObject interest = JsonUtils.getJsonObject(source, "interestPayInfo");

        this.mInterestPayInfo = new InterestPayInfoModel(interest);

        mIncomeClosingDate = JsonUtils.getStringOrDefault(source, "incomeClosingDate", "");
        mInterestAmount = BaseModel.getMoneyField(source, "interestAmount");
        mOriginalAmount = BaseModel.getMoneyField(source, "originalAmount");

        // Same zero default as minDepositAmount, for the same reason.
        mInterestReturnAmount = BaseModel.getOptionalMoneyField(source, "interestReturnAmount");
        if (mInterestReturnAmount == null) {
            mInterestReturnAmount = new MoneyModel(0L, "");
        }

        // closingAction is the one field left null when absent. getClosingAction then returns
        // null, and the parcel code writes a false flag instead of the object.
        JsonObject closingActionObject = JsonUtils.getJsonObjectOrDefault(source, "closingAction", null);
        if (closingActionObject != null) {
            closingAction = new ClosingActionModel(closingActionObject);
        }
    }

    public MoneyModel getInAmount() {
        return mInAmount;
    }

    public MoneyModel getOutAmount() {
        return mOutAmount;
    }

    public MoneyModel getPlanningInterestAmount() {
        return mPlanningInterestAmount;
    }

    public List<InterestRateModel> getInterestRates() {
        return mInterestRates;
    }

    public float getEarlyInterestRate() {
        return mEarlyInterestRate;
    }

    public MoneyModel getMinDepositAmount() {
        return mMinDepositAmount;
    }

    public InterestPayInfoModel getInterestPayInfo() {
        return mInterestPayInfo;
    }

    public String getIncomeClosingDate() {
        return mIncomeClosingDate;
    }

    public MoneyModel getInterestAmount() {
        return mInterestAmount;
    }

    public MoneyModel getOriginalAmount() {
        return mOriginalAmount;
    }

    public MoneyModel getInterestReturnAmount() {
        return mInterestReturnAmount;
    }

    public ClosingActionModel getClosingAction() {
        return closingAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof DepositDetailsModel) {
            DepositDetailsModel other = (DepositDetailsModel) obj;

            // Float.compare treats two NaN rates as equal, which keeps equals in line with the
            // boxed Float that Objects.hash uses.
            return Float.compare(other.mEarlyInterestRate, mEarlyInterestRate) == 0 &&
                    Objects.equals(mInAmount, other.mInAmount) &&
                    Objects.equals(mOutAmount, other.mOutAmount) &&
                    Objects.equals(mPlanningInterestAmount, other.mPlanningInterestAmount) &&
                    Objects.equals(mInterestRates, other.mInterestRates) &&
                    Objects.equals(mMinDepositAmount, other.mMinDepositAmount) &&
                    Objects.equals(mInterestPayInfo, other.mInterestPayInfo) &&
                    Objects.equals(mIncomeClosingDate, other.mIncomeClosingDate) &&
                    Objects.equals(mInterestAmount, other.mInterestAmount) &&
                    Objects.equals(mOriginalAmount, other.mOriginalAmount) &&
                    Objects.equals(mInterestReturnAmount, other.mInterestReturnAmount) &&
                    Objects.equals(closingAction, other.closingAction);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mInAmount, mOutAmount, mPlanningInterestAmount, mInterestRates,
                mEarlyInterestRate, mMinDepositAmount, mInterestPayInfo, mIncomeClosingDate,
                mInterestAmount, mOriginalAmount, mInterestReturnAmount, closingAction);
    }

    // Parcelable

    public static final Parcelable.Creator<DepositDetailsModel> CREATOR = new Parcelable.Creator<DepositDetailsModel>() {
        public DepositDetailsModel createFromParcel(Parcel in) {
            return new DepositDetailsModel(in);
        }

        public DepositDetailsModel[] newArray(int size) {
            return new DepositDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The out amount is written before the in amount, the reverse of the field declarations.
        // The Parcel constructor reads in this same order, and changing one side without the other
        // would swap the two values.
        mOutAmount.writeToParcel(parcel, i);
        mInAmount.writeToParcel(parcel, i);
        mPlanningInterestAmount.writeToParcel(parcel, i);
        parcel.writeTypedList(mInterestRates);
        parcel.writeFloat(mEarlyInterestRate);
        mMinDepositAmount.writeToParcel(parcel, i);
        mInterestPayInfo.writeToParcel(parcel, i);
        parcel.writeString(mIncomeClosingDate);
        mInterestAmount.writeToParcel(parcel, i);
        mOriginalAmount.writeToParcel(parcel, i);
        mInterestReturnAmount.writeToParcel(parcel, i);
        // A boolean presence flag precedes the optional closing action so the reader knows whether
        // another object follows.
        ParcelUtils.writeBoolean(parcel, closingAction != null);

        if (closingAction != null) {
            closingAction.writeToParcel(parcel, i);
        }
    }

    public DepositDetailsModel(Parcel in) {
        mOutAmount = new MoneyModel(in);
        mInAmount = new MoneyModel(in);
        mPlanningInterestAmount = new MoneyModel(in);
        // Uses the InterestRateModel CREATOR to rebuild the list that writeTypedList wrote.
        mInterestRates = in.createTypedArrayList(InterestRateModel.CREATOR);

        mEarlyInterestRate = in.readFloat();
        mMinDepositAmount = new MoneyModel(in);
        mInterestPayInfo = new InterestPayInfoModel(in);
        mIncomeClosingDate = in.readString();
        mInterestAmount = new MoneyModel(in);
        mOriginalAmount = new MoneyModel(in);
        mInterestReturnAmount = new MoneyModel(in);

        // Without a true flag, closingAction stays null, matching an object parsed from JSON that
        // had no closingAction.
        if (ParcelUtils.readBoolean(in)) {
            closingAction = new ClosingActionModel(in);
        }
    }
}
