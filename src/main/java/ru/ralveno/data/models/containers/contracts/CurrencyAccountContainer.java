/*
 * Wraps a contract model with no card, for a plain currency account. The display name, available
 * limit and hold amount all come from the contract, and getCardDbo2Model always returns null, so
 * callers must handle a missing card. Parcelling adds nothing beyond the base contract data, and
 * the private Parcel constructor is reached only through CREATOR.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;

public class CurrencyAccountContainer extends BaseContractContainer<ContractDbo2Model> {

    public CurrencyAccountContainer(@NonNull ContractDbo2Model contractDbo) {
        super(contractDbo);
    }

    @NonNull
    @Override
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    @Nullable
    @Override
    public CardDbo2Model getCardDbo2Model() {
        // A plain currency account has no card, so this is always null.
        return null;
    }

    @Override
    public void replaceModel(ContractDbo2Model model) {
        this.model = model;
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        // With no card, the available limit is read from the contract itself.
        return getContractDbo2Model().getAvailableLimitAmount();
    }

    @Override
    public String getDisplayName() {
        return getModel().getDisplayName();
    }

    @Nullable
    @Override
    public MoneyModel getHoldAmount() {
        return getModel().getHoldAmount();
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.CURRENCY_ACCOUNT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base data is written, and the Parcel constructor reads nothing more.
        super.writeToParcel(dest, flags);
    }

    /**
     * Private, so only the CREATOR below can rebuild this container from a Parcel.
     */
    private CurrencyAccountContainer(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CurrencyAccountContainer> CREATOR = new Parcelable.Creator<CurrencyAccountContainer>() {
        @Override
        public CurrencyAccountContainer createFromParcel(Parcel source) {
            return new CurrencyAccountContainer(source);
        }

        @Override
        public CurrencyAccountContainer[] newArray(int size) {
            return new CurrencyAccountContainer[size];
        }
    };
}
