/*
 * A credit card contract model that accepts every contract type code during parsing; all fields
 * and parceling come from CreditCardContractModel.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import ru.ralveno.utils.data.validator.JsonValidationException;

public class DvcContractModel extends CreditCardContractModel {

    public DvcContractModel(Parcel source) {
        super(source);
    }

    public DvcContractModel(JsonObject contractObject, boolean useLocalization) throws JsonValidationException {
        super(contractObject, useLocalization);
    }

    @Override
    protected boolean acceptContractType(ContractType typeCode) {
        // Any type code, including null, is accepted.
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written beyond the parent's fields, so the parent's Parcel constructor reads
        // everything back.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<DvcContractModel> CREATOR = new Parcelable.Creator<DvcContractModel>() {
        @Override
        public DvcContractModel createFromParcel(Parcel source) {
            return new DvcContractModel(source);
        }

        @Override
        public DvcContractModel[] newArray(int size) {
            return new DvcContractModel[size];
        }
    };
}
