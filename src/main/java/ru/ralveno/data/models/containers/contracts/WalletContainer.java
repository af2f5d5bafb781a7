/*
 * Pairs a wallet contract with one of its cards so both can be shown as a single WALLET entry. The
 * deposit and hold amounts come from the held contract. The limit, payment system, display name
 * and primary flag come from the card. Either part can be swapped later through replaceModel and
 * replaceCard. The card is written to the Parcel after the parent's data and read back in the same
 * order.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;

public class WalletContainer extends BaseContractContainer<ContractDbo2Model> {

    public static final Creator<WalletContainer> CREATOR = new Creator<WalletContainer>() {
        @Override
        public WalletContainer createFromParcel(Parcel source) {
            return new WalletContainer(source);
        }

        @Override
        public WalletContainer[] newArray(int size) {
            return new WalletContainer[size];
        }
    };

    /**
     * Not final, because replaceCard swaps it; equals and hashCode both include it.
     */
    private CardDbo2Model card;

    public WalletContainer(@NonNull ContractDbo2Model contract,
                           @NonNull CardDbo2Model card) {
        super(contract);
        this.card = card;
    }

    protected WalletContainer(Parcel in) {
        super(in);
        this.card = in.readParcelable(CardDbo2Model.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so instances of subclasses of WalletContainer can also pass this check.
        if (!(o instanceof WalletContainer)) return false;
        if (!super.equals(o)) return false;
        WalletContainer that = (WalletContainer) o;
        return Objects.equals(card, that.card);
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        return card.getAvailableLimitAmount();
    }

    @NonNull
    @Override
    public CardDbo2Model getCardDbo2Model() {
        return card;
    }

    @Override
    public void replaceModel(ContractDbo2Model contract) {
        this.model = contract;
    }

    @Override
    public void replaceCard(@NotNull CardDbo2Model card) {
        this.card = card;
    }

    @Override
    public String getCardPaymentSystem() {
        return card.getPaymentSystem();
    }

    @NonNull
    @Override
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    public MoneyModel getDepositAmount() {
        return getModel().getDepositAmount();
    }

    @Override
    public String getDisplayName() {
        return card.getDisplayName();
    }

    @Nullable
    @Override
    public MoneyModel getHoldAmount() {
        return getModel().getHoldAmount();
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.WALLET;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), card);
    }

    @Override
    public boolean isPrimary() {
        return getCardDbo2Model().isPrimary();
    }

    @Override
    public boolean isHidden() {
        // && binds tighter than ||, so the container is hidden when the contract's primary card
        // exists and is hidden, or when this container's own card is hidden.
        return getContractDbo2Model().getPrimaryCard() != null
                && getContractDbo2Model().getPrimaryCard().isHidden()
                || getCardDbo2Model().isHidden();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's data first and then the card, matching the read order of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(card, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
