/*
 * Joins a credit card contract model and the card it belongs to into one container. Contract-level
 * figures such as grace periods, overdue and payment due amounts, interest, commissions and
 * loyalty totals come from the model, while the display name, available limit, payment system and
 * most card flags come from the card. Either part can be swapped in place through replaceModel and
 * replaceCard. Equality, hashing and parcelling cover both parts, with the card always written and
 * read after the base contract data.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;
import ru.ralveno.utils.text.DateUtils;

public class ContractCardContainer extends BaseContractContainer<CreditCardContractModel> implements CreditContainer {
    /**
     * Not final because replaceCard reassigns it; it takes part in equals, hashCode and the parcel
     * layout.
     */
    private CardDbo2Model card;

    public ContractCardContainer(@NonNull CreditCardContractModel model, @NonNull CardDbo2Model card) {
        super(model);
        this.card = card;
    }

    @NonNull
    @Override
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    @NonNull
    @Override
    public CardDbo2Model getCardDbo2Model() {
        return card;
    }

    @Nullable
    public String getGraceDate() {
        // Without credit card details there is no grace date, so null is returned.
        if (getModel().getCreditCardDetails() != null) {
            return getModel().getCreditCardDetails().getGraceDate();
        }
        return null;
    }

    public MoneyModel getOverdueUnpaidAmount(){
        return getModel().getOverdueUnpaidAmount();
    }

    public boolean hasOverdue(){
        return getModel().hasOverdue();
    }

    @NonNull
    public List<GracePeriodInfoItem> getGraces() {
        // Returns the details' own list when it has items, and this fresh empty list otherwise, so
        // callers never get null.
        ArrayList<GracePeriodInfoItem> out = new ArrayList<>();
        if (getModel().getCreditCardDetails() != null) {
            List<GracePeriodInfoItem> gracePeriodInfoItems = getModel().getCreditCardDetails().getGracePeriodInfo();
            if (gracePeriodInfoItems != null && gracePeriodInfoItems.size() > 0) {
                return gracePeriodInfoItems;
            }
        }
        return out;
    }

    @NonNull
    public List<GracePeriodInfoItem> getActiveGracePeriods() {
        // Keeps only items whose grace limit and grace sum are present and whose three date
        // strings are non-empty; for example an item with an empty grace end date is skipped.
        List<GracePeriodInfoItem> out = new ArrayList<>();
        if (hasGrace()) {
            List<GracePeriodInfoItem> periodInfoItems = getGraces();
            for (GracePeriodInfoItem item : periodInfoItems) {
                if (item.getGraceLim() != null
                        && item.getGraceSum() != null
                        && !TextUtils.isEmpty(item.getTransDateStart())
                        && !TextUtils.isEmpty(item.getGraceDateStart())
                        && !TextUtils.isEmpty(item.getGraceDateEnd()))
                {
                    out.add(item);
                }
            }
        }
        return out;
    }

    @NonNull
    public MoneyModel getGraceSumRest() {
        // Falls back to zero in the contract currency when the model has no credit card details.
        if (getModel().getCreditCardDetails() != null) {
            return getModel().getCreditCardDetails().getGraceSumRest();
        }
        return new MoneyModel(0L, getCurrency());
    }

    public int getMaxGraceCount(){
        // Zero when the model has no credit card details.
        if (getModel().getCreditCardDetails() != null) {
            return getModel().getCreditCardDetails().getMaxGraceCount();
        }
        return 0;
    }

    @NonNull
    public String getPaymentDueComment() {
        return getContractDbo2Model().getPaymentDueComment();
    }

    public boolean hasPaymentDueComment() {
        return !TextUtils.isEmpty(getContractDbo2Model().getPaymentDueComment());
    }

    @Nullable
    public MoneyModel getPaymentDueAmountRest() {
        // When the model has no remaining due amount, zero in the contract currency is returned,
        // so the shown paths never yield null.
        if (getModel().getPaymentDueAmountRest() != null) {
            return getModel().getPaymentDueAmountRest();
        }
        return new MoneyModel(0L, getCurrency());
    }

    @Nullable
    public MoneyModel getAccruedCommissions() {
        return getModel().getAccruedCommissions();
    }

    @Nullable
    public InterestModel getInterestDetails() {
        return getModel().getInterestDetails();
    }

    @Override
    public boolean hasGrace() {
        // True only when credit card details exist and their grace list has at least one item.
        return !getGraces().isEmpty();
    }

    public boolean hasGrace120(){
        // True only when details exist and their maximum grace count is exactly 4.
        return getModel().getCreditCardDetails() != null && getModel().getCreditCardDetails().getMaxGraceCount() == 4;
    }

    public boolean hasNoUnpaidGraces() {
        // With no graces at all the answer is false. Otherwise it is true only if no item has a
        // grace limit above zero, and items with a null limit count as settled. For example,
        // limits of 0 and 150 give false.
        if (hasGrace()) {
            List<GracePeriodInfoItem> graceList = getGraces();
            boolean hasNoUnpaidGraces = true;
            for (GracePeriodInfoItem gracePeriod : graceList) {
                if (gracePeriod.getGraceLim() != null && gracePeriod.getGraceLim().getAmount() > 0) {
                    hasNoUnpaidGraces = false;
                }
            }
            return hasNoUnpaidGraces;
        } else
            return false;
    }

    @Override
    public int getTreesCount() {
        // Reads the bonus sum of the first GREEN_TREES loyalty entry, cast to int. It does not
        // check the card's green tree flag, so it can be non-zero while hasTrees is false.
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
    public boolean hasTrees() {
        // Requires both the card's green tree flag and a GREEN_TREES entry in the contract's
        // loyalty summaries.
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
    public void replaceModel(ContractDbo2Model model) {
        // The cast throws ClassCastException if the model given is not a CreditCardContractModel.
        this.model = (CreditCardContractModel) model;
    }

    @Override
    public void replaceCard(@NotNull CardDbo2Model card) {
        this.card = card;
    }

    @Override
    public boolean canResetPin() {
        return getCardDbo2Model().isCanResetPin();
    }

    public boolean isChildCard() {
        return getCardDbo2Model().isChildCard();
    }

    public boolean isCreditCard() {
        // Any contract not marked as debit counts as credit.
        return !getContractDbo2Model().isDebit();
    }

    /**
     * признак, что карта является родительской для дочерней карты
     *
     * @return признак
     */
    public boolean isParentCardForChildCard() {
        return getCardDbo2Model().isParentCardForChildCard();
    }

    /**
     * признак, что карта является основной
     *
     * @return признак
     */
    @Override
    public boolean isPrimary() {
        return getCardDbo2Model().isPrimary();
    }

    @Override
    public MoneyModel getAmount() {
        // The container amount for a card contract is its limit amount, not a balance.
        return model.getLimitAmount();
    }

    @Override
    public MoneyModel getDebtAmount() {
        return model.getDebtAmount();
    }

    public MoneyModel getLoanAccountBalance() {
        // The loan account balance is taken from the model's deposit amount.
        return model.getDepositAmount();
    }

    @Override
    public float getInterestRate() {
        // Zero when the model carries no interest details.
        if (model.getInterestDetails() != null) {
            return model.getInterestDetails().getActiveRate();
        }
        return 0f;
    }

    @Nullable
    public MoneyModel getPaymentDueAmount() {
        return model.getPaymentDueAmount();
    }

    @Nullable
    @Override
    public Date getPaymentDueDate() {
        // Null when no raw due date is present; otherwise the string is converted through
        // DateUtils.Parse.parseOrNull.
        return model.getPaymentDueDate() == null ? null : DateUtils.Parse.parseOrNull(model.getPaymentDueDate());
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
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
    public boolean isCyberCard() {
        return getCardDbo2Model().isCyberCard();
    }

    @Override
    public boolean isDvk() {
        return model.getType() == ContractType.DVC;
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.CARD;
    }

    @Override
    public boolean isHidden() {
        // Because && binds tighter than ||, the container is hidden if the contract's primary card
        // exists and is hidden, or if this container's own card is hidden.
        return getContractDbo2Model().getPrimaryCard() != null && getContractDbo2Model().getPrimaryCard().isHidden()
                || getCardDbo2Model().isHidden();
    }

    @Override
    public String getCardPaymentSystem() {
        return card.getPaymentSystem();
    }

    @Override
    public String getProductUrl() {
        // The inherited isDebitCard check chooses between the debit and credit card comparison
        // pages.
        if (isDebitCard()) {
            return "https://www.cards.example/service/compare_cards?type=debet";
        }
        return "https://www.cards.example/service/compare_cards?type=credit";
    }

    public MoneyModel getOtherChargesAmount() {
        // Same source as getAccruedCommissions, but it gives zero in the contract currency instead
        // of null when no commissions are present.
        if (getModel().getAccruedCommissions() != null) {
            return getModel().getAccruedCommissions();
        }
        return new MoneyModel(0L, getCurrency());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContractCardContainer)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContractCardContainer that = (ContractCardContainer) o;
        // Two containers are equal only if the base contract data is equal and their cards are
        // equal.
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
        // The base data is written first and the card second. The Parcel constructor below reads
        // in that same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.card, flags);
    }

    protected ContractCardContainer(Parcel in) {
        super(in);
        // The card's class loader is needed so Parcel can rebuild the CardDbo2Model.
        this.card = in.readParcelable(CardDbo2Model.class.getClassLoader());
    }

    /**
     * Parcelable requires this creator to rebuild containers through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ContractCardContainer> CREATOR = new Parcelable.Creator<ContractCardContainer>() {
        @Override
        public ContractCardContainer createFromParcel(Parcel source) {
            return new ContractCardContainer(source);
        }

        @Override
        public ContractCardContainer[] newArray(int size) {
            return new ContractCardContainer[size];
        }
    };
}
