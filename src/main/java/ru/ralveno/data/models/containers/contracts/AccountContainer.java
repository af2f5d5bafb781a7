/*
 * Presents a contract model with no card as a MASTER_ACCOUNT container, with an optional
 * EnergyModel alongside. Most accessors read straight through to the contract. The interest
 * helpers return null, or 0 for the rate, when the contract carries no interest details.
 * getCardDbo2Model always returns null, so code using the shared contract-container methods gets
 * no card here.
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
import ru.ralveno.data.models.products.TurnOver;
import ru.ralveno.data.models.tariffActive.EnergyModel;
import ru.ralveno.utils.text.DateUtils;

public class AccountContainer extends BaseContractContainer<ContractDbo2Model> {

    private final EnergyModel energyModel;

    public AccountContainer(@NonNull ContractDbo2Model model, @Nullable EnergyModel energyModel) {
        super(model);
        this.energyModel = energyModel;
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.MASTER_ACCOUNT;
    }

    @Override
    public String getProductType() {
        return getModel().getProductType();
    }

    @Override
    public String getProductUrl() {
        // Fixed address, independent of the model.
        return "https://www.bank.example/services/sberschet";
    }

    /**
     * Combines the next interest payment sum with the currency of the available limit amount.
     * Returns null when there are no interest details.
     */
    public MoneyModel getDepositNextInterestAmount() {
        if (model.getInterestDetails() != null) {
            return new MoneyModel(model.getInterestDetails().getNextPaySum(),
                    model.getAvailableLimitAmount().getCurrencyCode());
        } else return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Runtime classes must match exactly before the base comparison of the contract model and
        // the energy-model check run.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AccountContainer that = (AccountContainer) o;
        return Objects.equals(energyModel, that.energyModel);
    }

    @Override
    @NonNull
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    @Override
    @Nullable
    public CardDbo2Model getCardDbo2Model() {
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), energyModel);
    }

    @Override
    public String getDisplayName() {
        return model.getDisplayName();
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        return model.getAvailableLimitAmount();
    }

    @Override
    @Nullable
    public MoneyModel getHoldAmount() {
        return getModel().getHoldAmount();
    }

    @Override
    public void replaceModel(ContractDbo2Model model) {
        setModel(model);
    }

    @Override
    public float getInterestRate() {
        float result = 0f;
        // The rate is 0 when no interest details are present, the same rule the card container
        // uses.
        if (getModel().getInterestDetails() != null) {
            result = getModel().getInterestDetails().getActiveRate();
        }
        return result;
    }

    public MoneyModel getMinDepositAmount() {
        // Only current account info is null-checked; its interest pay info is read directly, so it
        // must be present whenever current account info is.
        if (getModel().getCurrentAccountInfo() != null) {

            return getModel().getCurrentAccountInfo().getInterestPayInfo().getMinDepositAmount();

        } else return null;
    }

    @Nullable
    public InterestModel getInterestDetails() {

        return getModel().getInterestDetails();

    }

    @Nullable
    public Date getNextPayDate() {
        // Null is returned when the interest details or the raw date string are absent, or, going
        // by parseOrNull, when the string cannot be parsed.
        if (model.getInterestDetails() != null) {
            final String nextPayDateRaw = model.getInterestDetails().getNextPayDate();
            return nextPayDateRaw == null ? null : DateUtils.Parse.parseOrNull(nextPayDateRaw);
        } else return null;
    }

    @Override
    @Nullable
    public EnergyModel getEnergyModel() {
        return energyModel;
    }

    @NonNull
    public String getPaymentDueComment() {
        return getContractDbo2Model().getPaymentDueComment();
    }

    @Nullable
    public List<TurnOver> getTurnOvers() {
        return model.getTurnOvers();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data is written before the energy model, and the Parcel constructor reads them in
        // that same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.energyModel, flags);
    }

    protected AccountContainer(Parcel in) {
        super(in);
        this.energyModel = in.readParcelable(EnergyModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AccountContainer> CREATOR = new Parcelable.Creator<AccountContainer>() {
        @Override
        public AccountContainer createFromParcel(Parcel source) {
            return new AccountContainer(source);
        }

        @Override
        public AccountContainer[] newArray(int size) {
            return new AccountContainer[size];
        }
    };
}
