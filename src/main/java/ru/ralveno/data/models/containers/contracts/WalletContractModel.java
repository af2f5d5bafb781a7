/*
 * Extends the base contract model for wallet contracts with an optional maximum transfer amount.
 * The amount is read from maxTransferAmount during base parsing. It is carried through the Parcel
 * after the parent's fields and is included in equals and hashCode.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class WalletContractModel extends ContractDbo2Model {

    public static final Creator<WalletContractModel> CREATOR = new Creator<WalletContractModel>() {
        @Override
        public WalletContractModel createFromParcel(Parcel source) {
            return new WalletContractModel(source);
        }

        @Override
        public WalletContractModel[] newArray(int size) {
            return new WalletContractModel[size];
        }
    };

    /**
     * May be null; equals and hashCode both treat it as possibly null.
     */
    private MoneyModel mMaxTransferAmount;

    public WalletContractModel(JsonObject jsonObject, boolean empty) throws JsonValidationException {
        super(jsonObject, empty);
    }

    protected WalletContractModel(Parcel in) {
        super(in);
        this.mMaxTransferAmount = in.readParcelable(MoneyModel.class.getClassLoader());
    }

    @Override
    protected boolean acceptContractType(ContractType contractType) {
        // Only the WALLET contract type is accepted.
        return contractType == ContractType.WALLET;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        WalletContractModel that = (WalletContractModel) o;
        return Objects.equals(mMaxTransferAmount, that.mMaxTransferAmount);
    }

    public MoneyModel getMaxTransferAmount() {
        return mMaxTransferAmount;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the amount into the parent's hash using the usual factor of 31, with 0 standing in
        // for a null amount.
        result = 31 * result + (mMaxTransferAmount != null ? mMaxTransferAmount.hashCode() : 0);
        return result;
    }

    @Override
    protected void parseBasePart(JsonObject jsonObject) throws JsonValidationException {
        super.parseBasePart(jsonObject);
        // Read in the base part, right after the parent's base fields have been parsed.
        mMaxTransferAmount = BaseModel.getOptionalMoneyField(jsonObject, "maxTransferAmount");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent first and then the amount; the Parcel constructor reads them in this
        // same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mMaxTransferAmount, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
