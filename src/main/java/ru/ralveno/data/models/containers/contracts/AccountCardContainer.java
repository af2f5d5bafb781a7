/*
 * Pairs a contract model with one card and an optional EnergyModel, and presents them as a single
 * MASTER_ACCOUNT_CARD container. Display name and available limit come from the card. Hold amount,
 * interest rate and green-tree loyalty data come from the contract. replaceCard swaps the card and
 * replaceModel swaps the contract, so the same container instance can be refreshed in place.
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
import ru.ralveno.data.models.tariffActive.EnergyModel;

public class AccountCardContainer extends BaseContractContainer<ContractDbo2Model> {

    /**
     * Not final because replaceCard swaps it; equality and hashing use whichever card is current.
     */
    private CardDbo2Model card;
    /**
     * May be null, yet it still takes part in equality, hashing and parceling.
     */
    private final EnergyModel energyModel;

    public AccountCardContainer(@NonNull ContractDbo2Model model, @NonNull CardDbo2Model card, @Nullable EnergyModel energyModel) {
        super(model);
        this.card = card;
        this.energyModel = energyModel;
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.MASTER_ACCOUNT_CARD;
    }

    @Override
    public int getTreesCount() {
        // Returns the bonus sum of the first GREEN_TREES loyalty summary, cast to int. For
        // example, a list holding one other code and then GREEN_TREES with sum 7 gives 7. A null
        // list, or a list with no GREEN_TREES entry, gives 0.
        List<LoyaltySummaryModel> loyaltySummaryList = getModel().getLoyaltiesSummaryList();
        if (loyaltySummaryList != null) {
            for (LoyaltySummaryModel loyaltySummaryModel : loyaltySummaryList) {
                if (loyaltySummaryModel.getLoyaltyCode() == LoyaltyModel.LoyaltyCode.GREEN_TREES) {
                    return (int) loyaltySummaryModel.getBonusSum();
                }
            }
        }
        return 0;
    }

    @Override
    public boolean hasTrees() {
        boolean hasTrees = false;
        // Both conditions are needed: the card must be flagged as a green-tree card, and the
        // contract must list a GREEN_TREES summary. The sum is not checked, so an entry with zero
        // bonus still counts.
        if (getCardDbo2Model().isGreenTreeCard()) {
            final List<LoyaltySummaryModel> loyaltySummaryList = getModel().getLoyaltiesSummaryList();
            if (loyaltySummaryList != null) {
                for (LoyaltySummaryModel loyaltySummaryModel : loyaltySummaryList) {
                    if (loyaltySummaryModel.getLoyaltyCode() == LoyaltyModel.LoyaltyCode.GREEN_TREES) {
                        hasTrees = true;
                        break;
                    }
                }
            }
        }
        return hasTrees;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AccountCardContainer that = (AccountCardContainer) o;
        return Objects.equals(card, that.card)
                && Objects.equals(energyModel, that.energyModel);
    }

    @Override
    @NonNull
    public CardDbo2Model getCardDbo2Model() {
        return card;
    }

    @Override
    @NonNull
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    @Override
    public boolean isPrimary() {
        return false;
    }

    @Override
    public boolean isHidden() {
        // Hidden if either the card or its contract is hidden.
        return getCardDbo2Model().isHidden() || getContractDbo2Model().isHidden();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), card, energyModel);
    }

    @Override
    public String getDisplayName() {
        return card.getDisplayName();
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        return card.getAvailableLimitAmount();
    }

    @Override
    @Nullable
    public MoneyModel getHoldAmount() {
        return getModel().getHoldAmount();
    }

    @Override
    public float getInterestRate() {
        float result = 0f;
        // The rate is 0 when the contract has no interest details.
        if (model.getInterestDetails() != null) {
            result = model.getInterestDetails().getActiveRate();
        }
        return result;
    }

    @Override
    public void replaceCard(@NotNull CardDbo2Model card) {
        this.card = card;
    }

    @Override
    public void replaceModel(ContractDbo2Model model) {
        setModel(model);
    }

    @Nullable
    @Override
    public EnergyModel getEnergyModel() {
        return energyModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is base data, then card, then energy model. The private constructor reads them in
        // the same order and is reached only through CREATOR.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.energyModel, flags);
    }

    private AccountCardContainer(Parcel in) {
        super(in);
        this.card = in.readParcelable(CardDbo2Model.class.getClassLoader());
        this.energyModel = in.readParcelable(EnergyModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AccountCardContainer> CREATOR = new Parcelable.Creator<AccountCardContainer>() {
        @Override
        public AccountCardContainer createFromParcel(Parcel source) {
            return new AccountCardContainer(source);
        }

        @Override
        public AccountCardContainer[] newArray(int size) {
            return new AccountCardContainer[size];
        }
    };
}
