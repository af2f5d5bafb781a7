/*
 * Describes how deposit interest is paid out: the payout kind and period, the next payout date and
 * amount, an optional linked contract, and bank requisites for payouts to an account. It also
 * holds two further amounts and a period length in days. Two nested enums map the JSON strings for
 * kind and period to constants, falling back to kUndefined for empty or unknown strings. The JSON
 * constructor splits and checks the requisites only for account payouts and reports failures as
 * JsonValidationException. In a Parcel the enums travel as ordinals, and the optional objects go
 * through writeParcelable, which carries a null marker.
 */
package ru.ralveno.data.models.deposit;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class InterestPayInfoModel extends BaseModel {

    /**
     * Each constant carries the JSON string it is parsed from, and toString returns that string
     * rather than the constant name.
     */
    public enum InterestType {
        kUndefined(""),
        kNone("none"),
        kCapitalization("capitalization"),
        kAccount("account"),
        kContract("contract");


        /**
         * Builds the string-to-constant map on the first call, then looks the key up. Empty or
         * null keys, and keys with no match, both give kUndefined, so the result is never null.
         * For example, "account" yields kAccount, while "Account" or "card" yields kUndefined.
         */
        public static InterestType fromString(String key) {
            if (mValuesMap == null) {
                mValuesMap = new HashMap<>();
                for (InterestType value : values()) {
                    mValuesMap.put(value.mKey, value);
                }
            }

            InterestType result;
            if (TextUtils.isEmpty(key)) {
                result = kUndefined;
            } else {
                result = mValuesMap.get(key);
            }

            return result != null ? result : kUndefined;
        }

        /**
         * Null until the first fromString call fills it.
         */
        private static Map<String, InterestType> mValuesMap;

        private String mKey;

        InterestType(String key) {
            this.mKey = key;
        }

        public String toString() {
            return mKey;
        }
    }

    public enum InterestPaymentType {
        kUndefined(""),
        kPeriodically("periodically"),
        kMonthly("monthly"),
        kQuarterly("quarterly"),
        kYearly("yearly");

        /**
         * Same lookup as InterestType.fromString: "quarterly" gives kQuarterly, while an empty,
         * null or unrecognised string gives kUndefined.
         */
        public static InterestPaymentType fromString(String key) {
            if (mValuesMap == null) {
                mValuesMap = new HashMap<>();
                for (InterestPaymentType interestPaymentType : values()) {
                    mValuesMap.put(interestPaymentType.mKey, interestPaymentType);
                }
            }

            InterestPaymentType result;

            if (TextUtils.isEmpty(key)) {
                result = kUndefined;
            } else {
                result = mValuesMap.get(key);
            }

            return result != null ? result : kUndefined;
        }

        private static Map<String, InterestPaymentType> mValuesMap;

        private String mKey;

        InterestPaymentType(String key) {
            this.mKey = key;
        }

        public String toString() {
            return mKey;
        }
    }

    private MoneyModel nextInterestAmount;
    private InterestType mType;
    private InterestPaymentType mPeriod;
    private String mNextDate;
    private MiniContractModel mContract;

    private String mRequisites;

    private String mAccount;

    private String mBankId;
    private String mCorrespondentAccountId;

    private MoneyModel minDepositAmount;
    private MoneyModel betterRestAmount;
    private int periodInDays;

    /**
     * Package-private; DepositDetailsModel calls it with its "interestPayInfo" object. The try
     * block turns every Exception into a JsonValidationException: one already of that type is
     * rethrown unchanged, and anything else, such as a runtime exception from a getter, is
     * wrapped.
     */
    InterestPayInfoModel(JsonObject source) throws JsonValidationException {
        try {
            mType = InterestType.fromString(JsonUtils.getString(source, "type"));
            // For no payout or an unknown kind, the "period" key is not read and the period is
            // forced to kUndefined. Otherwise a missing period also yields kUndefined through the
            // empty default.
            if (mType == InterestType.kNone || mType == InterestType.kUndefined) {
                mPeriod = InterestPaymentType.kUndefined;
            } else {
                mPeriod = InterestPaymentType.fromString(JsonUtils.getStringOrDefault(source, "period", ""));
            }
            nextInterestAmount = BaseModel.getOptionalMoneyField(source, "nextInterestAmount");
            mNextDate = JsonUtils.getStringOrDefault(source, "nextdate", "");

            JsonObject contractObject = JsonUtils.getJsonObjectOrDefault(source, "contract", null);
            if (contractObject != null) {
                mContract = new MiniContractModel(contractObject);
            }
            // Requisites are required only for account payouts. For other kinds, mRequisites,
            // mAccount, mBankId and mCorrespondentAccountId all stay null.
            if (mType == InterestType.kAccount) {
                mRequisites = JsonUtils.getString(source, "requisites");
                parseRequisites(mRequisites);
            }
            periodInDays = JsonUtils.getIntOrDefault(source, "periodInDays", 0);
            betterRestAmount = BaseModel.getOptionalMoneyField(source, "betterRestAmount");
            minDepositAmount = BaseModel.getOptionalMoneyField(source, "minDepositAmount");
        } catch (JsonValidationException ex) {
            throw ex;
        } catch (Exception e) {
            throw new JsonValidationException(e);
        }
    }

    private void parseRequisites(String requisites) throws JsonValidationException {
        // The requisites string must split on ";" into exactly three parts: account, bank id and
        // correspondent account. "A;B;C" fills all three, while "A;B" gives two parts and throws.
        // String.split drops trailing empty strings, so "A;B;" also gives two parts and is
        // rejected.
        String[] parts = requisites.split(";");
        if (parts.length == 3) {
            mAccount = parts[0];
            mBankId = parts[1];
            mCorrespondentAccountId = parts[2];
        } else {
            throw new JsonValidationException("Account requisites have unknown format :" + requisites);
        }
    }

    public MoneyModel getNextInterestAmount() {
        return nextInterestAmount;
    }

    public InterestType getType() {
        return mType;
    }

    public InterestPaymentType getPeriod() {
        return mPeriod;
    }

    public String getNextDate() {
        return mNextDate;
    }

    public MiniContractModel getContract() {
        return mContract;
    }

    public String getRequisites() {
        return mRequisites;
    }

    public String getRequisitesAccountNumber() {
        return mAccount;
    }

    public String getRequisitesBankId() {
        return mBankId;
    }

    public String getRequisitesCorrespondentAccount() {
        return mCorrespondentAccountId;
    }

    public int getPeriodInDays() {
        return periodInDays;
    }

    public MoneyModel getBetterRestAmount() {
        return betterRestAmount;
    }

    public MoneyModel getMinDepositAmount() {
        return minDepositAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }

        // An exact class check rather than instanceof, so an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()){
            return false;
        }

        InterestPayInfoModel that = (InterestPayInfoModel) o;
        return periodInDays == that.periodInDays &&
                Objects.equals(nextInterestAmount, that.nextInterestAmount) &&
                mType == that.mType &&
                mPeriod == that.mPeriod &&
                Objects.equals(mNextDate, that.mNextDate) &&
                Objects.equals(mContract, that.mContract) &&
                Objects.equals(mRequisites, that.mRequisites) &&
                Objects.equals(mAccount, that.mAccount) &&
                Objects.equals(mBankId, that.mBankId) &&
                Objects.equals(mCorrespondentAccountId, that.mCorrespondentAccountId) &&
                Objects.equals(betterRestAmount, that.betterRestAmount) &&
                Objects.equals(minDepositAmount, that.minDepositAmount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nextInterestAmount, mType, mPeriod, mNextDate, mContract, mRequisites, mAccount, mBankId, mCorrespondentAccountId, periodInDays, betterRestAmount, minDepositAmount);
    }

    // Parcelable

    public static final Parcelable.Creator<InterestPayInfoModel> CREATOR = new Parcelable.Creator<InterestPayInfoModel>() {
        public InterestPayInfoModel createFromParcel(Parcel in) {
            return new InterestPayInfoModel(in);
        }

        public InterestPayInfoModel[] newArray(int size) {
            return new InterestPayInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records a null marker, so the optional amounts and contract may be null
        // here, unlike the inline MoneyModel writes in DepositDetailsModel.
        parcel.writeParcelable(nextInterestAmount, i);
        // Enums are stored as ordinals, with -1 for null, so reordering or inserting constants in
        // either enum changes what already-parcelled data decodes to.
        parcel.writeInt(mType == null ? -1 : mType.ordinal());
        parcel.writeInt(mPeriod == null ? -1 : mPeriod.ordinal());
        parcel.writeString(mNextDate);
        parcel.writeParcelable(mContract, i);
        parcel.writeString(mRequisites);
        parcel.writeString(mAccount);
        parcel.writeString(mBankId);
        parcel.writeString(mCorrespondentAccountId);
        parcel.writeInt(periodInDays);
        parcel.writeParcelable(betterRestAmount, i);
        parcel.writeParcelable(minDepositAmount, i);
    }

    protected InterestPayInfoModel(Parcel in) {
        this.nextInterestAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        int tmpMType = in.readInt();
        // Indexes values() with the stored ordinal. A stored -1 restores null, which the JSON
        // constructor never produces because fromString always returns a constant.
        this.mType = tmpMType == -1 ? null : InterestType.values()[tmpMType];
        int tmpMPeriod = in.readInt();
        this.mPeriod = tmpMPeriod == -1 ? null : InterestPaymentType.values()[tmpMPeriod];
        this.mNextDate = in.readString();
        this.mContract = in.readParcelable(MiniContractModel.class.getClassLoader());
        this.mRequisites = in.readString();
        this.mAccount = in.readString();
        this.mBankId = in.readString();
        this.mCorrespondentAccountId = in.readString();
        this.periodInDays = in.readInt();
        this.betterRestAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.minDepositAmount = in.readParcelable(MoneyModel.class.getClassLoader());
    }
}
