/*
 * Wraps a deposit contract model and an optional energy model so that deposit screens can read
 * amounts, rates, dates and replenishment flags through one object. Most getters delegate to the
 * model held by the base container, reaching into its interest details, deposit info or additional
 * state info. Several getters turn stored date strings into Date values through
 * DateUtils.Parse.parseOrNull. For parceling, the base part is written first and the energy model
 * after it, and the Parcel constructor reads them back in that same order.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;
import ru.ralveno.data.models.contract.antifraud.AdditionalStateInfoModel;
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel;
import ru.ralveno.data.models.deposit.InterestPayInfoModel;
import ru.ralveno.data.models.deposit.IszhData;
import ru.ralveno.data.models.tariffActive.EnergyModel;
import ru.ralveno.utils.text.DateUtils;

public class DepositContainer extends BaseContractContainer<DepositContractModel> {

    /**
     * Optional extra data kept beside the contract; it takes part in equals and hashCode and
     * travels through the parcel.
     */
    @Nullable
    private final EnergyModel energyModel;

    public DepositContainer(@NonNull final DepositContractModel model, @Nullable final EnergyModel energyModel) {
        super(model);
        this.energyModel = energyModel;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base container fields are compared first, so two containers with equal energy models but
        // different contracts are still unequal.
        if (!super.equals(o)) return false;
        final DepositContainer container = (DepositContainer) o;
        return Objects.equals(energyModel, container.energyModel);
    }

    @Override
    @NonNull
    public ContractDbo2Model getContractDbo2Model() {
        // The generic model type is already a ContractDbo2Model subtype, so the held instance is
        // returned as it is.
        return getModel();
    }

    @Nullable
    @Override
    public CardDbo2Model getCardDbo2Model() {
        // A deposit has no card model, so callers must handle null here.
        return null;
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.DEPOSIT;
    }

    @Override
    public String getDisplayName() {
        return getModel().getDisplayName();
    }

    @Nullable
    @Override
    public EnergyModel getEnergyModel() {
        return energyModel;
    }

    @Nullable
    public MoneyModel getLimitAmount() {
        return null;
    }

    @Nullable
    @Override
    public MoneyModel getHoldAmount() {
        return getModel().getHoldAmount();
    }

    public MoneyModel getDepositAmount() {
        return getModel().getDepositAmount();
    }

    public MoneyModel getReturnSum() {
        // Interest details can be absent; then null is returned rather than a zero amount.
        if (getContractDbo2Model().getInterestDetails() != null) {
            return new MoneyModel(getContractDbo2Model().getInterestDetails().getReturnSum());
        }
        return null;
    }

    /**
     * Reads the interest details without a null check, as do getBaseRate, the prolongation flags,
     * getNextPayDate and getNextPaySum, so these need interest details to be present.
     */
    public float getActiveRate() {
        return getContractDbo2Model().getInterestDetails().getActiveRate();
    }

    public float getBaseRate() {
        return getContractDbo2Model().getInterestDetails().getBaseRate();
    }

    public MoneyModel getOriginalLimitAmount() {
        return getModel().getOriginalLimitAmount();
    }

    @NonNull
    public String getPaymentDueComment() {
        return getContractDbo2Model().getPaymentDueComment();
    }

    public boolean isProlongationAllowed() {
        return getContractDbo2Model().getInterestDetails().isProlongationAllowed();
    }

    public boolean isProlongationActive() {
        return getContractDbo2Model().getInterestDetails().isProlongationActive();
    }

    @Nullable
    public AdditionalStateInfoModel getAdditionalStateInfoModel() {
        return getContractDbo2Model().getAdditionalStateInfoModel();
    }

    @Nullable
    public List<VerifyMethodModel> getVerifyMethods() {
        // When there is no additional state info, the result is null, not an empty list.
        if (getContractDbo2Model().getAdditionalStateInfoModel() != null) {
            return getContractDbo2Model().getAdditionalStateInfoModel().getVerifyMethods();
        }
        return null;
    }

    public boolean isAntiFraudBlocked() {
        // True only when all three hold: the state is PRECLOSED, additional state info exists, and
        // it lists at least one verify method; an OPENED deposit, for example, is never reported
        // as blocked.
        return getState() == ContractState.PRECLOSED && getAdditionalStateInfoModel() != null
                && !getAdditionalStateInfoModel().getVerifyMethods().isEmpty();
    }

    @Nullable
    @Override
    public Date getClosingDate() {
        // A null string gives null, and a string that cannot be parsed also ends as null through
        // parseOrNull.
        final String model = getContractDbo2Model().getClosingDate();
        if (model == null) return null;
        else return DateUtils.Parse.parseOrNull(model);
    }

    @Nullable
    public BetterRateModel getBetterRate() {
        // Both levels are checked, so a missing interest details block and a missing better rate
        // both give null.
        if (getModel().getInterestDetails() != null && getModel().getInterestDetails().getBetterRate() != null) {
            return getModel().getInterestDetails().getBetterRate();
        } else return null;
    }

    @Nullable
    public InterestPayInfoModel.InterestType getInterestType() {
        // Only depositInfo is checked for null; the interest pay info inside it is read directly.
        if (getContractDbo2Model().getDepositInfo() != null) {
            return getContractDbo2Model().getDepositInfo().getInterestPayInfo().getType();
        }
        return null;
    }

    @Nullable
    public InterestPayInfoModel getInterest() {
        if (getContractDbo2Model().getDepositInfo() != null) {
            return getContractDbo2Model().getDepositInfo().getInterestPayInfo();
        }
        return null;
    }

    public Date getNextPayDate() {
        // A null date string means there is no upcoming payment, so nothing is parsed.
        if (getContractDbo2Model().getInterestDetails().getNextPayDate() != null) {
            return DateUtils.Parse.parseOrNull(getContractDbo2Model().getInterestDetails().getNextPayDate());
        }
        return null;
    }

    public MoneyModel getNextPaySum() {
        // The raw next-pay sum is paired with the container's currency.
        return new MoneyModel(getContractDbo2Model().getInterestDetails().getNextPaySum(), getCurrency());
    }

    @Nullable
    public IszhData getIszhData() {
        return getModel().getIszhData();
    }

    public boolean isReplenished() {
        // Needs both a PENDING or OPENED state and the model's topUpAvailable flag; GoalContainer
        // overrides this and returns true.
        return (getState() == ContractState.PENDING || getState() == ContractState.OPENED)
                && getModel().isTopUpAvailable();
    }

    @Nullable
    public Date getMaxReplenishDate() {
        // Null means no replenish deadline was sent.
        final String date = ((DepositContractModel) getContractDbo2Model()).getMaxReplenishDate();
        if (date == null) return null;
        else return DateUtils.Parse.parseOrNull(date);
    }

    // Pending deposits are always replenishable; opened ones only until the max replenish date
    public boolean isReplenishmentAvailable() {
        // Today is cut to the start of the day, so a deadline equal to today still counts: a max
        // replenish date of today at midnight is not before today, and replenishment stays
        // available. An OPENED deposit with no max replenish date is not replenishable.
        final Date today = DateUtils.startOfDayCalendar(new Date()).getTime();
        return getState() == ContractState.PENDING || (getState() == ContractState.OPENED
                && getMaxReplenishDate() != null && !getMaxReplenishDate().before(today));
    }

    public InterestModel getInterestDetails() {
        return getModel().getInterestDetails();
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        // For a deposit, the available amount is the deposit amount itself.
        return getDepositAmount();
    }

    public int getDepositTerm() {
        return model.getDepositTerm();
    }

    public boolean isGoal() {
        return getContractDbo2Model().getType() == ContractType.GOAL;
    }

    @Override
    public float getInterestRate() {
        // Gives the same value as getActiveRate.
        return getModel().getInterestDetails().getActiveRate();
    }

    public Date getWaitPeriodDate() {
        final String model = getModel().getWaitPeriodDate();
        if (model == null) return null;

        return DateUtils.Parse.parseOrNull(model);
    }

    @Override
    public void replaceModel(final ContractDbo2Model contractDbo2Model) {
        // A model that is not a DepositContractModel throws ClassCastException here; the energy
        // model is left unchanged.
        this.model = (DepositContractModel) contractDbo2Model;
    }

    @Override
    public String getProductUrl() {
        return "https://www.bank.example/service/deposits";
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), energyModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base part; the Parcel constructor reads it at the same position.
        dest.writeParcelable(this.energyModel, flags);
    }

    protected DepositContainer(Parcel in) {
        super(in);
        // The EnergyModel class loader is passed so that the nested parcelable can be rebuilt.
        this.energyModel = in.readParcelable(EnergyModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<DepositContainer> CREATOR = new Parcelable.Creator<DepositContainer>() {
        @Override
        public DepositContainer createFromParcel(Parcel source) {
            return new DepositContainer(source);
        }

        @Override
        public DepositContainer[] newArray(int size) {
            return new DepositContainer[size];
        }
    };
}
