/*
 * Models a credit contract that is filled from JSON and carried between Android components as a
 * Parcel. parseBasePart reads the payment-due amounts, flags, dates and collateral from the base
 * object. parseExtendedPart reads the debt amounts, overdue details and fees from the extended
 * object. parseExtendedPart reads hasOverdue, which only parseBasePart sets, so on one instance
 * the base part must be parsed first for overdue info to load. writeToParcel and the Parcel
 * constructor handle the same fields in the same order after the superclass part, and equals and
 * hashCode cover every field except infoText.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.contracts.loan.FeeModel;
import ru.ralveno.data.models.containers.contracts.loan.OverdueInfoModel;
import ru.ralveno.data.models.loan.cdp.LoanCDPType;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class BaseCreditContractModel extends ContractDbo2Model {
    /**
     * Never parsed or parcelled and left out of equals and hashCode; it is set only through
     * setInfoText, so it is null after a Parcel round trip.
     */
    private String infoText;
    /**
     * True only when the JSON held a paymentDueAmount object. When false, paymentDueAmount is a
     * zero placeholder, so this flag is what tells a real zero apart from an absent amount.
     */
    private boolean paymentDueAmountPresent;
    private MoneyModel paymentDueAmount;
    private MoneyModel paymentDueAmountTotal;
    /**
     * Unlike most money fields, this one gets no zero fallback in parseBasePart and stays null
     * when the key is absent.
     */
    private MoneyModel paymentDueAmountRest;
    @Nullable
    private MoneyModel paymentDueAmountRestService;
    private boolean hasOverdue;
    private boolean hasDueClaim;
    private MoneyModel originalDebtAmount;
    @Nullable
    private MoneyModel creditAmount;
    @Nullable
    private MoneyModel limitAmount;
    private MoneyModel payedAmount;
    private MoneyModel debtDueAmount;
    private MoneyModel interestDueAmount;
    private MoneyModel accruedCommissions;
    /**
     * Set only when hasOverdue is true and the extended JSON has an overdueInfo object; otherwise
     * it stays null.
     */
    private OverdueInfoModel overdueInfo;
    @Nullable
    private List<FeeModel> feesDueAmounts;
    @Nullable
    private String signingDate;
    /**
     * Holds LoanCDPType.EMPTY when the JSON has no typePartRepayment value.
     */
    @NotNull
    private LoanCDPType earlyRepaymentType;
    private boolean isDeferredFinancing;
    private boolean hasOpenedChildAgreement;
    private boolean decliningRateAvailable;
    @Nullable
    private CollateralAutoCashModel collateralAutoCash;
    private boolean secur;
    @Nullable
    private String securFrontInfoDate;
    @Nullable
    private String securitizationType;

    public BaseCreditContractModel(JsonObject obj, boolean extendedObjectLoad)
            throws JsonValidationException {
        super(obj, extendedObjectLoad);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, even when every field matches.
        if (o == null || (getClass() != o.getClass())) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Every parsed field takes part, and so does the superclass state through super.equals;
        // infoText is left out, so two models that differ only in info text are equal.
        BaseCreditContractModel that = (BaseCreditContractModel) o;
        return paymentDueAmountPresent == that.paymentDueAmountPresent &&
                hasOverdue == that.hasOverdue &&
                hasDueClaim == that.hasDueClaim &&
                isDeferredFinancing == that.isDeferredFinancing &&
                hasOpenedChildAgreement == that.hasOpenedChildAgreement &&
                decliningRateAvailable == that.decliningRateAvailable &&
                Objects.equals(paymentDueAmount, that.paymentDueAmount) &&
                Objects.equals(paymentDueAmountTotal, that.paymentDueAmountTotal) &&
                Objects.equals(paymentDueAmountRest, that.paymentDueAmountRest) &&
                Objects.equals(paymentDueAmountRestService, that.paymentDueAmountRestService) &&
                Objects.equals(originalDebtAmount, that.originalDebtAmount) &&
                Objects.equals(creditAmount, that.creditAmount) &&
                Objects.equals(limitAmount, that.limitAmount) &&
                Objects.equals(payedAmount, that.payedAmount) &&
                Objects.equals(debtDueAmount, that.debtDueAmount) &&
                Objects.equals(interestDueAmount, that.interestDueAmount) &&
                Objects.equals(accruedCommissions, that.accruedCommissions) &&
                Objects.equals(overdueInfo, that.overdueInfo) &&
                Objects.equals(feesDueAmounts, that.feesDueAmounts) &&
                Objects.equals(signingDate, that.signingDate) &&
                earlyRepaymentType == that.earlyRepaymentType &&
                Objects.equals(collateralAutoCash, that.collateralAutoCash)&&
                secur == that.secur &&
                Objects.equals(securFrontInfoDate, that.securFrontInfoDate) &&
                Objects.equals(securitizationType,that.securitizationType);
    }

    @Nullable
    public CollateralAutoCashModel getCollateralAutoCash() {
        return collateralAutoCash;
    }

    /**
     * Not null after parseBasePart, because a missing creditAmount is replaced by zero.
     */
    public MoneyModel getCreditAmount() {
        return creditAmount;
    }

    public MoneyModel getDebtDueAmount() {
        return debtDueAmount;
    }

    @NotNull
    public LoanCDPType getEarlyRepaymentType() {
        return earlyRepaymentType;
    }

    /**
     * A null list is first replaced by an empty one, so callers never get null. The method returns
     * a new ArrayList, so adding to or removing from the result does not change the model,
     * although the FeeModel elements are shared.
     */
    public List<FeeModel> getFeesDueAmounts() {
        if (feesDueAmounts == null) {
            feesDueAmounts = new ArrayList<>();
        }
        return new ArrayList<>(feesDueAmounts);
    }

    @Nullable
    public String getInfoText() {
        return infoText;
    }

    public MoneyModel getInterestDueAmount() {
        return interestDueAmount;
    }

    /**
     * Not null after parseExtendedPart; may be null if only the base part was parsed.
     */
    public MoneyModel getLimitAmount() {
        return limitAmount;
    }

    public MoneyModel getOriginalDebtAmount() {
        return originalDebtAmount;
    }

    public OverdueInfoModel getOverdueInfo() {
        return overdueInfo;
    }

    public MoneyModel getPayedAmount() {
        return payedAmount;
    }

    public MoneyModel getPaymentDueAmount() {
        return paymentDueAmount;
    }

    @Nullable
    public MoneyModel getPaymentDueAmountRest() {
        return paymentDueAmountRest;
    }

    @Nullable
    public MoneyModel getPaymentDueAmountRestService() {
        return paymentDueAmountRestService;
    }

    public MoneyModel getPaymentDueAmountTotal() {
        return paymentDueAmountTotal;
    }

    @Nullable
    public String getSecurFrontInfoDate() {
        return securFrontInfoDate;
    }

    @Nullable
    public String getSecuritizationType() {
        return securitizationType;
    }

    @Nullable
    public String getSigningDate() {
        return signingDate;
    }

    public boolean hasDueClaim() {
        return hasDueClaim;
    }

    public boolean hasOpenedChildAgreement() {
        return hasOpenedChildAgreement;
    }

    public boolean hasOverdue() {
        return hasOverdue;
    }

    /**
     * Hashes the same fields as equals, also without infoText; a field added to one of the two
     * methods must be added to the other to keep equal objects with equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), paymentDueAmountPresent, paymentDueAmount, paymentDueAmountTotal, paymentDueAmountRest, paymentDueAmountRestService, hasOverdue, hasDueClaim, originalDebtAmount, creditAmount, limitAmount, payedAmount, debtDueAmount, interestDueAmount, accruedCommissions, overdueInfo, feesDueAmounts, signingDate, earlyRepaymentType, isDeferredFinancing, hasOpenedChildAgreement, decliningRateAvailable, collateralAutoCash, secur, securFrontInfoDate, securitizationType);
    }

    public boolean isDecliningRateAvailable() {
        return decliningRateAvailable;
    }

    public boolean isDeferredFinancing() {
        return isDeferredFinancing;
    }

    public boolean isPaymentDueAmountPresent() {
        return paymentDueAmountPresent;
    }

    public boolean isSecur() {
        return secur;
    }

    @Override
    protected void parseBasePart(final JsonObject baseObj) throws JsonValidationException {
        // The superclass state is parsed first; the fields below come only from this class's keys.
        super.parseBasePart(baseObj);

        // The default null is what sets paymentDueAmountPresent to false. The zero fallback with
        // empty currency keeps getPaymentDueAmount non-null.
        final JsonObject paymentObj = JsonUtils.getJsonObjectOrDefault(baseObj, "paymentDueAmount",
                null);
        this.paymentDueAmountPresent = paymentObj != null;
        if (this.paymentDueAmountPresent) {
            this.paymentDueAmount = MoneyModel.loadFromJsonObject(paymentObj);
        } else {
            this.paymentDueAmount = new MoneyModel(0, "");
        }

        final JsonObject paymentObjTotal = JsonUtils.getJsonObjectOrDefault(baseObj,
                "paymentDueAmountTotal", null);
        if (paymentObjTotal != null) {
            this.paymentDueAmountTotal = MoneyModel.loadFromJsonObject(paymentObjTotal);
        } else {
            // This fallback uses "RUB" as its currency, while the other zero fallbacks in this
            // class use an empty currency string, so a missing total still shows as zero in that
            // currency.
            this.paymentDueAmountTotal = new MoneyModel(0, "RUB");
        }

        final JsonObject paymentDueAmountRestObj = JsonUtils.getJsonObjectOrDefault(baseObj,
                "paymentDueAmountRest", null);
        // No else branch: a missing paymentDueAmountRest, or a missing paymentDueAmountRestService
        // below, leaves the field null, which matches the nullable getters.
        if (paymentDueAmountRestObj != null) {
            this.paymentDueAmountRest = MoneyModel.loadFromJsonObject(paymentDueAmountRestObj);
        }

        final JsonObject paymentDueAmountRestServiceObj = JsonUtils.getJsonObjectOrDefault(baseObj,
                "paymentDueAmountRestService", null);
        if (paymentDueAmountRestServiceObj != null) {
            this.paymentDueAmountRestService = MoneyModel
                    .loadFromJsonObject(paymentDueAmountRestServiceObj);
        }

        // getOptionalMoneyField can return null, as the check below shows, and the null is
        // replaced by a zero amount of empty currency.
        this.creditAmount = BaseModel.getOptionalMoneyField(baseObj, "creditAmount");
        if (creditAmount == null) {
            this.creditAmount = new MoneyModel(0, "");
        }

        // Missing booleans default to false. hasOverdue must be set here because parseExtendedPart
        // uses it to decide whether to read overdueInfo.
        this.hasOverdue = JsonUtils.getBooleanOrDefault(baseObj, "hasOverdue", false);
        this.hasDueClaim = JsonUtils.getBooleanOrDefault(baseObj, "hasDueClaim", false);
        // A missing date becomes an empty string rather than null, so after JSON parsing callers
        // see "" even though the getter is marked nullable; securFrontInfoDate and
        // securitizationType below follow the same rule.
        this.signingDate = JsonUtils.getStringOrDefault(baseObj, "signingDate", "");

        // The JSON key is typePartRepayment. An empty or missing value maps straight to
        // LoanCDPType.EMPTY without calling getType, so only non-empty strings go through the
        // companion lookup.
        String earlyRepaymentType = JsonUtils.getStringOrDefault(baseObj, "typePartRepayment", "");
        if (!earlyRepaymentType.isEmpty()) {
            this.earlyRepaymentType = LoanCDPType.Companion.getType(earlyRepaymentType);
        } else {
            this.earlyRepaymentType = LoanCDPType.EMPTY;
        }

        this.isDeferredFinancing = JsonUtils.getBooleanOrDefault(baseObj, "isDeferredFinancing", false);
        this.hasOpenedChildAgreement = JsonUtils.getBooleanOrDefault(baseObj, "hasOpenedChildAgreement", false);
        this.decliningRateAvailable = JsonUtils.getBooleanOrDefault(baseObj, "decliningRateAvailable", false);
        // Collateral is mapped by a plain Gson reflective conversion instead of JsonUtils, and it
        // stays null when the key is absent.
        JsonObject collateralAutoCashObj = JsonUtils.getJsonObjectOrDefault(baseObj, "collateralAutoCash", null);
        if(collateralAutoCashObj != null) {
            this.collateralAutoCash = new Gson().fromJson(collateralAutoCashObj,
                    CollateralAutoCashModel.class);
        }
        this.secur =  JsonUtils.getBooleanOrDefault(baseObj, "secur", false);
        this.securFrontInfoDate = JsonUtils.getStringOrDefault(baseObj, "securFrontInfoDate", "");
        this.securitizationType = JsonUtils.getStringOrDefault(baseObj, "securitizationType","");
    }

    @Override
    protected void parseExtendedPart(JsonObject extObj) throws JsonValidationException {
        super.parseExtendedPart(extObj);

        // Each extended money field follows the same rule: an absent key gives null, which is
        // replaced by a zero amount of empty currency, so these getters return non-null after this
        // method runs.
        this.originalDebtAmount = BaseModel.getOptionalMoneyField(extObj, "originalDebtAmount");
        if (originalDebtAmount == null) {
            this.originalDebtAmount = new MoneyModel(0, "");
        }

        this.limitAmount = BaseModel.getOptionalMoneyField(extObj, "limitAmount");
        if (limitAmount == null) {
            this.limitAmount = new MoneyModel(0, "");
        }

        this.payedAmount = BaseModel.getOptionalMoneyField(extObj, "payedAmount");
        if (payedAmount == null) {
            this.payedAmount = new MoneyModel(0, "");
        }

        this.debtDueAmount = BaseModel.getOptionalMoneyField(extObj, "debtDueAmount");
        if (debtDueAmount == null) {
            this.debtDueAmount = new MoneyModel(0, "");
        }

        this.interestDueAmount = BaseModel.getOptionalMoneyField(extObj, "interestDueAmount");
        if (interestDueAmount == null) {
            this.interestDueAmount = new MoneyModel(0, "");
        }

        this.accruedCommissions = BaseModel.getOptionalMoneyField(extObj, "accruedCommissions");
        if (accruedCommissions == null) {
            this.accruedCommissions = new MoneyModel(0, "");
        }

        // Depends on hasOverdue from parseBasePart. If that flag is false, an overdueInfo object
        // in the JSON is ignored and the field stays null.
        if (this.hasOverdue) {
            final JsonObject overdueObj = JsonUtils.getJsonObjectOrDefault(extObj, "overdueInfo",
                    null);
            if (overdueObj != null) {
                this.overdueInfo = new OverdueInfoModel(overdueObj);
            }
        }

        // The list is rebuilt on each call, so parsing twice does not add duplicate fees. A
        // missing array falls back to an empty JsonArray, so the loop does nothing and the list
        // stays empty rather than null. For example, an array of two objects gives two FeeModel
        // entries in the same order.
        this.feesDueAmounts = new ArrayList<>();
        final JsonArray feeAmountsArray = JsonUtils.getJsonArrayOrDefault(extObj,
                "feesDueAmounts", new JsonArray());

        for (int i = 0; i < feeAmountsArray.size(); i++) {
            // Every element is cast to JsonObject; an element that is a primitive, null or array
            // throws ClassCastException.
            final JsonObject item = (JsonObject) feeAmountsArray.get(i);
            this.feesDueAmounts.add(new FeeModel(item));
        }
    }

    /**
     * The only way infoText is set; the value is not parcelled and does not affect equality.
     */
    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor reads them back first
        // through super(in). After that, every write here must match the read order there exactly,
        // or later fields are read from the wrong bytes.
        super.writeToParcel(dest, flags);
        // Booleans are written as one byte, 1 for true and 0 for false, and read back as "not
        // zero".
        dest.writeByte(this.paymentDueAmountPresent ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.paymentDueAmount, flags);
        dest.writeParcelable(this.paymentDueAmountTotal, flags);
        // Fields that may be null go through writeParcelable, which records null so that
        // readParcelable gives null back.
        dest.writeParcelable(this.paymentDueAmountRest, flags);
        dest.writeParcelable(this.paymentDueAmountRestService, flags);
        dest.writeByte(this.hasOverdue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDueClaim ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.originalDebtAmount, flags);
        dest.writeParcelable(this.creditAmount, flags);
        dest.writeParcelable(this.limitAmount, flags);
        dest.writeParcelable(this.payedAmount, flags);
        dest.writeParcelable(this.debtDueAmount, flags);
        dest.writeParcelable(this.interestDueAmount, flags);
        dest.writeParcelable(this.accruedCommissions, flags);
        dest.writeParcelable(this.overdueInfo, flags);
        // Written as a typed list and read back with createTypedArrayList and FeeModel.CREATOR;
        // the two calls must stay paired.
        dest.writeTypedList(this.feesDueAmounts);
        dest.writeString(this.signingDate);
        // The enum is stored through Java serialization and cast back to LoanCDPType when read.
        dest.writeSerializable(this.earlyRepaymentType);
        dest.writeByte(this.isDeferredFinancing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasOpenedChildAgreement ? (byte) 1 : (byte) 0);
        dest.writeByte(this.decliningRateAvailable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.collateralAutoCash, flags);
        dest.writeByte(this.secur ? (byte) 1 : (byte) 0);
        dest.writeString(this.securFrontInfoDate);
        dest.writeString(this.securitizationType);
    }

    /**
     * Rebuilds the model in the exact order writeToParcel wrote it, after the superclass part.
     * infoText is not restored, so it stays null.
     */
    protected BaseCreditContractModel(@NonNull Parcel in) {
        super(in);
        this.paymentDueAmountPresent = in.readByte() != 0;
        // Each parcelable is read with its own class's loader so that the right CREATOR can be
        // found.
        this.paymentDueAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.paymentDueAmountTotal = in.readParcelable(MoneyModel.class.getClassLoader());
        this.paymentDueAmountRest = in.readParcelable(MoneyModel.class.getClassLoader());
        this.paymentDueAmountRestService = in.readParcelable(MoneyModel.class.getClassLoader());
        this.hasOverdue = in.readByte() != 0;
        this.hasDueClaim = in.readByte() != 0;
        this.originalDebtAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.creditAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.limitAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.payedAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.debtDueAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.interestDueAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.accruedCommissions = in.readParcelable(MoneyModel.class.getClassLoader());
        this.overdueInfo = in.readParcelable(OverdueInfoModel.class.getClassLoader());
        this.feesDueAmounts = in.createTypedArrayList(FeeModel.CREATOR);
        this.signingDate = in.readString();
        this.earlyRepaymentType = (LoanCDPType) in.readSerializable();
        this.isDeferredFinancing = in.readByte() != 0;
        this.hasOpenedChildAgreement = in.readByte() != 0;
        this.decliningRateAvailable = in.readByte() != 0;
        this.collateralAutoCash = in.readParcelable(CollateralAutoCashModel.class.getClassLoader());
        this.secur = in.readByte() != 0;
        this.securFrontInfoDate = in.readString();
        this.securitizationType = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0, the Parcelable value for contents that include no file descriptors.
        return 0;
    }
}
