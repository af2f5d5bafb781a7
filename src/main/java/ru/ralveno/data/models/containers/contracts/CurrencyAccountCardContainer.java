/*
 * Pairs a plain contract model with a card for a currency account card. The name and available
 * limit come from the card, while the hold amount, interest rate and loyalty totals come from the
 * contract. The container is never treated as primary. It is hidden when either the contract or
 * the card is hidden. Both parts can be replaced in place, and the parcel layout is the base
 * contract data followed by the card.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;

public class CurrencyAccountCardContainer extends BaseContractContainer<ContractDbo2Model> {

    /**
     * Replaced through replaceCard, and included in equals, hashCode and the parcel.
     */
    @NonNull
    private CardDbo2Model card;

    public CurrencyAccountCardContainer(@NonNull ContractDbo2Model contractDbo,
                                        @NonNull CardDbo2Model card) {
        super(contractDbo);
        this.card = card;
    }

    @NonNull
    @Override
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    @Override
    @NonNull
    public CardDbo2Model getCardDbo2Model() {
        return card;
    }

    @Override
    public void replaceModel(ContractDbo2Model model) {
        // Any ContractDbo2Model is accepted without a cast, unlike the credit card container.
        this.model = model;
    }

    @Override
    public void replaceCard(@NotNull CardDbo2Model card) {
        this.card = card;
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        // The available limit is taken from the card, not from the contract.
        return card.getAvailableLimitAmount();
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
        return ContainerType.CURRENCY_ACCOUNT_CARD;
    }

    @Override
    public boolean hasTrees() {
        // Trees are reported only when the card is flagged as a green tree card and the contract
        // has a GREEN_TREES loyalty entry.
        if (getCardDbo2Model().isGreenTreeCard()) {
            List<LoyaltySummaryModel> list = getModel().getLoyaltiesSummaryList();
            if (list != null) {
                for (LoyaltySummaryModel loyalty : list) {
                    if (loyalty.getLoyaltyCode() == LoyaltyModel.LoyaltyCode.GREEN_TREES) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public float getInterestRate() {
        // Zero when the contract has no interest details.
        if (model.getInterestDetails() != null) {
            return model.getInterestDetails().getActiveRate();
        }
        return 0f;
    }

    @Override
    public int getTreesCount() {
        // Only the first GREEN_TREES entry counts, and its bonus sum is cast to int. The result is
        // zero when the list is null or has no such entry.
        List<LoyaltySummaryModel> list = getModel().getLoyaltiesSummaryList();
        if (list != null) {
            for (LoyaltySummaryModel loyalty : list) {
                if (loyalty.getLoyaltyCode() == LoyaltyModel.LoyaltyCode.GREEN_TREES) {
                    return (int) loyalty.getBonusSum();
                }
            }
        }
        return 0;
    }

    @Override
    public boolean isPrimary() {
        // This container never reports itself as primary, whatever the card says.
        return false;
    }

    @Override
    public boolean isHidden() {
        // Checks the contract's own hidden flag rather than the hidden flag of its primary card.
        return getContractDbo2Model().isHidden()
                || getCardDbo2Model().isHidden();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrencyAccountCardContainer)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CurrencyAccountCardContainer that = (CurrencyAccountCardContainer) o;
        // Beyond base equality, the two containers must hold equal cards.
        return Objects.equals(card, that.card);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), card);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The card follows the base data, matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.card, flags);
    }

    protected CurrencyAccountCardContainer(Parcel in) {
        super(in);
        // Reads the card back with CardDbo2Model's class loader.
        this.card = in.readParcelable(CardDbo2Model.class.getClassLoader());
    }

    public static final Parcelable.Creator<CurrencyAccountCardContainer> CREATOR = new Parcelable.Creator<CurrencyAccountCardContainer>() {
        @Override
        public CurrencyAccountCardContainer createFromParcel(Parcel source) {
            return new CurrencyAccountCardContainer(source);
        }

        @Override
        public CurrencyAccountCardContainer[] newArray(int size) {
            return new CurrencyAccountCardContainer[size];
        }
    };
}
