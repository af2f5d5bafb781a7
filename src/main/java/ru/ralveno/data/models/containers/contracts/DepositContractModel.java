/*
 * Parses the deposit-specific fields of a contract from JSON on top of the generic contract
 * parsing, and carries them through equality, hashing and Parcel serialization. Deposit fields are
 * filled in parseBasePart after super.parseBasePart returns, so getState is read only after the
 * base part is done. Every money field except the original limit gets a value even when its key is
 * absent: a zero amount with an empty currency, or MoneyModel.EMPTY for the limit. writeToParcel
 * and the Parcel constructor must keep the same field order, because a Parcel carries no field
 * names.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.deposit.IszhData;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class DepositContractModel extends ContractDbo2Model {

    /**
     * JSON keys read in parseBasePart.
     */
    private static final String DEPOSIT_TERM = "depositTerm";
    private static final String WITHDRAWAL_AVAILABLE = "withdrawalAvailable";
    private static final String MIN_TRANSFER_AMOUNT = "minTransferAmount";
    private static final String MAX_TRANSFER_AMOUNT = "maxTransferAmount";
    private static final String PENDING_DATE = "pendingDate";
    private static final String PENDING_AMOUNT = "pendingAmount";
    private static final String PENDING_AMOUNT_REST = "pendingAmountRest";
    private static final String LIMIT_AMOUNT = "limitAmount";
    private static final String ORIGINAL_LIMIT = "originalLimit";
    private static final String MAX_REPLENISH_DATE = "maxReplenishDate";
    private static final String IS_IZHC_DATA = "iszhData";

    /**
     * The pending amount, pending rest and pending date come from JSON only for PENDING contracts;
     * in any other state they hold zero amounts and an empty string.
     */
    private MoneyModel mPendingAmount;
    private MoneyModel mPendingAmountRest;
    private MoneyModel mMinTransferAmount;
    private MoneyModel mMaxTransferAmount;
    private MoneyModel mLimitAmount;
    private int mDepositTerm;
    private boolean mWithdrawalAvailable;
    private String mPendingDate;
    /**
     * Stays null when the JSON has no originalLimit object.
     */
    @Nullable
    private MoneyModel originalLimitAmount;
    @Nullable
    private String maxReplenishDate;

    /**
     * Built from the iszhData object, which may be absent.
     */
    @Nullable
    private IszhData iszhData;

    public int getDepositTerm() {
        return mDepositTerm;
    }

    public boolean isWithdrawalAvailable() {
        return mWithdrawalAvailable;
    }

    public MoneyModel getMinTransferAmount() {
        return mMinTransferAmount;
    }

    public MoneyModel getMaxTransferAmount() {
        return mMaxTransferAmount;
    }

    public MoneyModel getLimitAmount() {
        return mLimitAmount;
    }

    public MoneyModel getPendingAmount() {
        return mPendingAmount;
    }

    public String getPendingDate() {
        return mPendingDate;
    }

    public MoneyModel getPendingAmountRest() {
        return mPendingAmountRest;
    }

    @Nullable
    public MoneyModel getOriginalLimitAmount() {
        return originalLimitAmount;
    }

    @Nullable
    public String getMaxReplenishDate() {
        return maxReplenishDate;
    }

    @Nullable
    public IszhData getIszhData() {
        return iszhData;
    }

    public DepositContractModel(final JsonObject object, final boolean localized) throws JsonValidationException {
        super(object, localized);
    }

    @Override
    protected void parseBasePart(final JsonObject object) throws JsonValidationException {
        super.parseBasePart(object);
        // In a state other than PENDING, any pending values in the JSON are ignored and
        // placeholders are stored, so equals and the parcel see the same defaults for every
        // non-pending contract.
        if (getState() == ContractState.PENDING) {
            mPendingDate = JsonUtils.getStringOrDefault(object, PENDING_DATE,"");
            mPendingAmount = BaseModel.getOptionalMoneyField(object, PENDING_AMOUNT);
            if (mPendingAmount == null) {
                // A missing pendingAmount becomes zero with an empty currency rather than null.
                mPendingAmount = new MoneyModel(0L, "");
            }
            mPendingAmountRest = BaseModel.getOptionalMoneyField(object, PENDING_AMOUNT_REST);
            if (mPendingAmountRest == null) {
                mPendingAmountRest = new MoneyModel(0L, "");
            }
        } else {
            mPendingAmount = new MoneyModel(0L, "");
            mPendingAmountRest = new MoneyModel(0L, "");
            mPendingDate = "";
        }
        // A missing limit falls back to the shared EMPTY constant rather than to a new zero
        // amount.
        mLimitAmount = BaseModel.getOptionalMoneyField(object, LIMIT_AMOUNT);
        if (mLimitAmount == null) {
            mLimitAmount = MoneyModel.EMPTY;
        }
        // The term and the withdrawal flag are read without a default, unlike the OrDefault reads
        // used elsewhere in this method.
        mDepositTerm = JsonUtils.getInt(object, DEPOSIT_TERM);
        mWithdrawalAvailable = JsonUtils.getBoolean(object, WITHDRAWAL_AVAILABLE);
        mMinTransferAmount = BaseModel.getOptionalMoneyField(object, MIN_TRANSFER_AMOUNT);
        if (mMinTransferAmount == null) {
            mMinTransferAmount = new MoneyModel(0L, "");
        }
        mMaxTransferAmount = BaseModel.getOptionalMoneyField(object, MAX_TRANSFER_AMOUNT);
        if (mMaxTransferAmount == null) {
            mMaxTransferAmount = new MoneyModel(0L, "");
        }
        // originalLimit is parsed only when present, so the field stays null instead of getting a
        // zero amount.
        final JsonObject originalLimitObject = JsonUtils.getJsonObjectOrDefault(object, ORIGINAL_LIMIT, null);
        if (originalLimitObject != null) {
            originalLimitAmount = MoneyModel.loadFromJsonObject(originalLimitObject);
        }
        // A null default keeps a missing deadline apart from an empty string; DepositContainer
        // turns null into a null Date.
        maxReplenishDate = JsonUtils.getStringOrDefault(object, MAX_REPLENISH_DATE, null);

        final JsonObject iszhObject = JsonUtils.getJsonObjectOrDefault(object, IS_IZHC_DATA, null);
        // iszhObject may be null here and is passed to fromJsonObject as it is.
        iszhData = IszhData.Companion.fromJsonObject(iszhObject);
    }

    @Override
    protected void parseExtendedPart(final JsonObject object) throws JsonValidationException {
        // Adds nothing to the base extended parsing.
        super.parseExtendedPart(object);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final DepositContractModel model = (DepositContractModel) o;
        // Every deposit field is compared after the base fields; hashCode uses the same set, so
        // equal models hash equally.
        return mDepositTerm == model.mDepositTerm &&
                mWithdrawalAvailable == model.mWithdrawalAvailable &&
                Objects.equals(mPendingDate, model.mPendingDate) &&
                Objects.equals(mPendingAmount, model.mPendingAmount) &&
                Objects.equals(mPendingAmountRest, model.mPendingAmountRest) &&
                Objects.equals(mMinTransferAmount, model.mMinTransferAmount) &&
                Objects.equals(mMaxTransferAmount, model.mMaxTransferAmount) &&
                Objects.equals(mLimitAmount, model.mLimitAmount) &&
                Objects.equals(originalLimitAmount, model.originalLimitAmount) &&
                Objects.equals(maxReplenishDate, model.maxReplenishDate) &&
                Objects.equals(iszhData, model.iszhData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                super.hashCode(),
                mPendingDate,
                mPendingAmount,
                mPendingAmountRest,
                mDepositTerm,
                mWithdrawalAvailable,
                mMinTransferAmount,
                mMaxTransferAmount,
                mLimitAmount,
                originalLimitAmount,
                maxReplenishDate,
                iszhData
        );
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the Parcel constructor exactly; a new field has to go at the same
        // position in both.
        dest.writeString(this.mPendingDate);
        dest.writeParcelable(this.mPendingAmount, flags);
        dest.writeParcelable(this.mPendingAmountRest, flags);
        dest.writeInt(this.mDepositTerm);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any nonzero value.
        dest.writeByte(this.mWithdrawalAvailable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mMinTransferAmount, flags);
        dest.writeParcelable(this.mMaxTransferAmount, flags);
        dest.writeParcelable(this.mLimitAmount, flags);
        dest.writeParcelable(this.originalLimitAmount, flags);
        dest.writeString(this.maxReplenishDate);
        // iszhData goes through Java serialization, not Parcelable, and is cast back on read.
        dest.writeSerializable(this.iszhData);
    }

    protected DepositContractModel(Parcel in) {
        super(in);
        this.mPendingDate = in.readString();
        this.mPendingAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mPendingAmountRest = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mDepositTerm = in.readInt();
        this.mWithdrawalAvailable = in.readByte() != 0;
        this.mMinTransferAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mMaxTransferAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mLimitAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.originalLimitAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.maxReplenishDate = in.readString();
        this.iszhData = (IszhData) in.readSerializable();
    }

    public static final Parcelable.Creator<DepositContractModel> CREATOR = new Parcelable.Creator<DepositContractModel>() {
        @Override
        public DepositContractModel createFromParcel(Parcel source) {
            return new DepositContractModel(source);
        }

        @Override
        public DepositContractModel[] newArray(int size) {
            return new DepositContractModel[size];
        }
    };
}
