/*
 * Builds a credit card contract model from JSON on top of the base credit contract parsing. After
 * the base constructor runs, the nested credit card details and limit zeroing info objects are
 * mapped with Gson when present, and the limitZeroing flag defaults to false. Only
 * ContractType.CARD is accepted. The model can be written to and rebuilt from a Parcel, and it is
 * ordered by its contract number read as an integer.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.containers.contracts.card.credit.LimitZeroingInfo;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class CreditCardContractModel extends BaseCreditContractModel implements Comparable<CreditCardContractModel> {

    /**
     * Stays null when the JSON has no "creditCardDetails" object, which is why
     * ContractCardContainer checks it for null before every use.
     */
    private CreditCardDetails creditCardDetails;
    private boolean limitZeroing;
    @Nullable
    private LimitZeroingInfo limitZeroingInfo;

    /**
     * The base constructor parses the shared fields first, and the preValidated flag is passed on
     * to it unchanged. The card-specific fields are read afterwards, and any missing nested object
     * leaves its field null.
     */
    public CreditCardContractModel(JsonObject jsonObject, boolean preValidated) throws JsonValidationException {
        super(jsonObject, preValidated);
        Gson gson = new Gson();
        JsonObject jCreditCardDetails = JsonUtils.getJsonObjectOrDefault(jsonObject, "creditCardDetails", null);
        if (jCreditCardDetails != null) {
            this.creditCardDetails = gson.fromJson(jCreditCardDetails, CreditCardDetails.class);
        }
        // If the "limitZeroing" key is absent, the flag is false.
        this.limitZeroing = JsonUtils.getBooleanOrDefault(jsonObject, "limitZeroing", false);
        JsonObject jLimitZeroingInfo = JsonUtils.getJsonObjectOrDefault(jsonObject, "limitZeroingInfo", null);
        if (jLimitZeroingInfo != null) {
            limitZeroingInfo = gson.fromJson(jLimitZeroingInfo, LimitZeroingInfo.class);
        }
    }

    @Override
    protected boolean acceptContractType(ContractType contractType) {
        // Restricts this model to contracts of type CARD.
        return contractType == ContractType.CARD;
    }

    @Override
    protected void parseBasePart(JsonObject jsonObject) throws JsonValidationException {
        // These overrides only delegate to the base parsing. The card-specific fields are read in
        // the constructor instead.
        super.parseBasePart(jsonObject);
    }

    @Override
    protected void parseExtendedPart(JsonObject jsonObject) throws JsonValidationException {
        super.parseExtendedPart(jsonObject);
    }

    @Nullable
    public CreditCardDetails getCreditCardDetails() {
        return creditCardDetails;
    }

    public boolean isLimitZeroing() {
        return limitZeroing;
    }

    @Nullable
    public LimitZeroingInfo getLimitZeroingInfo() {
        return limitZeroingInfo;
    }

    public boolean hasPaymentDueComment() {
        return !TextUtils.isEmpty(getPaymentDueComment());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreditCardContractModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CreditCardContractModel that = (CreditCardContractModel) o;
        // Besides base equality, the zeroing flag, the credit card details and the zeroing info
        // must all match.
        return isLimitZeroing() == that.isLimitZeroing() &&
                Objects.equals(getCreditCardDetails(), that.getCreditCardDetails()) &&
                Objects.equals(getLimitZeroingInfo(), that.getLimitZeroingInfo());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getCreditCardDetails(), isLimitZeroing(), getLimitZeroingInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the base fields creditCardDetails, limitZeroing and limitZeroingInfo are written. The
     * Parcel constructor must read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.creditCardDetails, flags);
        // The boolean is stored as 1 or 0, and the constructor treats any non-zero int as true.
        dest.writeInt(this.limitZeroing ? 1 : 0);
        dest.writeParcelable(this.limitZeroingInfo, flags);
    }

    protected CreditCardContractModel(Parcel in) {
        super(in);
        // Each nested parcelable is read with its own class loader, in the same order
        // writeToParcel wrote them.
        this.creditCardDetails = in.readParcelable(CreditCardDetails.class.getClassLoader());
        this.limitZeroing = in.readInt() != 0;
        this.limitZeroingInfo = in.readParcelable(LimitZeroingInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreditCardContractModel> CREATOR = new Parcelable.Creator<CreditCardContractModel>() {
        @Override
        public CreditCardContractModel createFromParcel(Parcel source) {
            return new CreditCardContractModel(source);
        }

        @Override
        public CreditCardContractModel[] newArray(int size) {
            return new CreditCardContractModel[size];
        }
    };

    @Override
    public int compareTo(CreditCardContractModel o) {
        // Both contract numbers are parsed with Integer.valueOf, so a non-numeric number throws
        // NumberFormatException. Ordering is numeric, not textual: "12" against "5" gives 7,
        // placing 12 after 5.
        return Integer.valueOf(getContractNumber()) - Integer.valueOf(o.getContractNumber());
    }
}
