/*
 * Wraps a loan contract model for display and logic, together with an optional energy model and
 * the container type it was built with. Most getters delegate to the model. Several of them
 * replace a missing amount with zero in the container currency, so callers get a non-null value.
 * The service checks look up one agreement service by type and test its status. extendInformation
 * builds a Russian notice about a rate change from the contract's credit-change data. The
 * container is written to and restored from an Android Parcel in a fixed field order.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;
import ru.ralveno.data.models.containers.contracts.loan.LoanContractDetails;
import ru.ralveno.data.models.contract.CreditChange;
import ru.ralveno.data.models.contract.loan.AgreementService;
import ru.ralveno.data.models.contract.loan.ServiceStatus;
import ru.ralveno.data.models.contract.loan.ServiceType;
import ru.ralveno.data.models.contract.loan.SuperRate;
import ru.ralveno.data.models.loan.cdp.LoanCDPType;
import ru.ralveno.data.models.tariffActive.EnergyModel;
import ru.ralveno.utils.Config;
import ru.ralveno.utils.text.DateUtils;

public class LoanContainer extends BaseContractContainer<LoanContractModel> implements CreditContainer {

    @NonNull
    private ContainerType type = ContainerType.LOAN;

    private final EnergyModel energyModel;

    public LoanContainer(@NonNull LoanContractModel model, @Nullable EnergyModel energyModel, @NonNull ContainerType type) {
        super(model);
        this.energyModel = energyModel;
        this.type = type;
    }

    @Override
    public void replaceModel(ContractDbo2Model model) {
        // The cast throws ClassCastException for any other contract model type, so only loan
        // models may be swapped in.
        this.model = (LoanContractModel)model;
    }

    @Override
    public ContainerType getModelType() {
        return type;
    }

    @Override
    @Nullable
    public CardDbo2Model getCardDbo2Model() {
        // A loan container has no card behind it, so this is always null.
        return null;
    }

    @NonNull
    public String getContractNumber() {
        return getContractDbo2Model().getContractNumber();
    }

    @Override
    @Nullable
    public Date getClosingDate() {
        String closingDate = getContractDbo2Model().getClosingDate();
        // Returns null without parsing when the model holds no closing date string.
        return null == closingDate ? null : DateUtils.Parse.parseOrNull(closingDate);
    }

    public LoanContractDetails getLoanContractDetails() {
        return getModel().getLoanContractDetails();
    }

    public MoneyModel getAmountToBePaid() {
        // Passes the original debt first and the current debt second to MoneyModel.minus. Both
        // arguments are non-null, because each getter supplies a fallback.
        return MoneyModel.minus(getOriginalDebtAmount(), getDebtAmount());
    }

    public boolean hasDueClaim() {
        return getModel().hasDueClaim();
    }

    public MoneyModel getAccruedCommissions() {
        if (getModel().getAccruedCommissions() != null) {
            return getModel().getAccruedCommissions();
        } else {
            // A missing value becomes zero in this container's currency rather than null. The same
            // fallback is used for the original debt and for the remaining due amount.
            return new MoneyModel(0L, getCurrency());
        }
    }

    @Override
    public String getDisplayName() {
        return getModel().getDisplayName();
    }

    public MoneyModel getOriginalDebtAmount() {
        if (getModel().getOriginalDebtAmount() != null) {
            return getModel().getOriginalDebtAmount();
        } else {
            return new MoneyModel(0L, getCurrency());
        }
    }

    @Override
    @Nullable
    public MoneyModel getHoldAmount() {
        return getModel().getHoldAmount();
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        MoneyModel limitDebt = getDebtAmount();
        // Negates the absolute debt, so the result is never positive whatever the sign of the
        // stored debt. For example, a debt of 5000 or of -5000 both give -5000, in the debt's
        // currency.
        return new MoneyModel(-Math.abs(limitDebt.getAmount()), limitDebt.getCurrencyCode());
    }

    @Override
    @NotNull
    public MoneyModel getDebtAmount() {
        MoneyModel model = getModel().getDebtAmount();
        // Unlike the other amount getters, this falls back to MoneyModel.EMPTY rather than to a
        // zero built from getCurrency.
        return null == model ? MoneyModel.EMPTY : model;
    }

    @Override
    @Nullable
    public Date getPaymentDueDate() {
        String paymentDueDate = getModel().getPaymentDueDate();
        return null == paymentDueDate ? null : DateUtils.Parse.parseOrNull(paymentDueDate);
    }

    @Nullable
    public MoneyModel getPaymentDueAmount() {
        return getModel().getPaymentDueAmount();
    }

    @NonNull
    public MoneyModel getPaymentDueAmountRest() {
        if (getModel().getPaymentDueAmountRest() != null) {
            return getModel().getPaymentDueAmountRest();
        } else {
            return new MoneyModel(0L, getCurrency());
        }
    }

    @NonNull
    public MoneyModel getPaymentDueAmountTotal() {
        return getModel().getPaymentDueAmountTotal();
    }

    @NonNull
    public String getPaymentDueComment() {
        return getModel().getPaymentDueComment();
    }

    public MoneyModel getOverdueUnpaidAmount() {
        return getModel().getOverdueUnpaidAmount();
    }

    public boolean hasOverdue() {
        return getModel().hasOverdue();
    }

    @Nullable
    public PaymentScheduleCountModel getPaymentScheduleCount() {
        return getContractDbo2Model().getPaymentScheduleCount();
    }

    public boolean hasFirstPay() {
        // True only when a payment schedule exists and at least one payment in it is completed.
        return getPaymentScheduleCount() != null && getPaymentScheduleCount().getPaymentsCompletedCount() > 0;
    }

    public boolean paymentMade() {
        // All three conditions must hold: the remaining due amount is exactly 0, there is no due
        // comment, and a due date is present. The remaining amount is never null here because of
        // its zero fallback.
        return getPaymentDueAmountRest().getAmount() == 0
                && getPaymentDueComment().isEmpty()
                && getPaymentDueDate() != null;
    }

    /**
     * A rest of exactly 0 satisfies only paymentMade, so the two are never true together. A
     * negative rest makes both false.
     */
    public boolean paymentNotMade() {
        return getPaymentDueAmountRest().getAmount() > 0
                && getPaymentDueComment().isEmpty()
                && getPaymentDueDate() != null;
    }

    public InterestModel getInterestDetails() {
        return getModel().getInterestDetails();
    }

    @Override
    public float getInterestRate() {
        // Returns 0 when the loan contract details are absent, instead of failing.
        return getModel().getLoanContractDetails() != null ? getModel().getLoanContractDetails().getInterestRate() : 0F;
    }

    @Override
    @Nullable
    public EnergyModel getEnergyModel() {
        return energyModel;
    }

    @Override
    @NonNull
    public ContractDbo2Model getContractDbo2Model() {
        return getModel();
    }

    @Nullable
    public MoneyModel getLimitAmount() {
        return getModel().getLimitAmount();
    }

    public boolean getDecliningRateAvailable() {
        // Reads the model field directly rather than through getModel, unlike most getters here.
        return model.isDecliningRateAvailable();
    }

    @NotNull
    public LoanCDPType getEarlyRepaymentType() {
        return getModel().getEarlyRepaymentType();
    }

    public MoneyModel getDepositAmount() {
        return getModel().getDepositAmount();
    }

    public String getLimitClosingDate() {
        return null;
    }

    /** Can apply for LP
     * @return true if can apply
     * */
    public boolean canActionLp() {
        // True only when the service status is AVAILABLE. activeActionLp below checks ACTIVE for
        // the same service type.
        AgreementService service = getModel().getAgreementService(ServiceType.ACTION_LP);
        if (service == null) return false;
        return service.getStatus() == ServiceStatus.AVAILABLE;
    }

    public boolean activeActionLp() {
        AgreementService service = getModel().getAgreementService(ServiceType.ACTION_LP);
        if (service == null) return false;
        return service.getStatus() == ServiceStatus.ACTIVE;
    }

    public boolean canCreditHolidays() {
        AgreementService service = getModel().getAgreementService(ServiceType.CREDIT_HOLIDAYS);
        if (service == null) return false;
        // Both an already active and an available service count as permitting credit holidays.
        return service.getStatus() == ServiceStatus.ACTIVE
                || service.getStatus() == ServiceStatus.AVAILABLE;
    }

    public boolean canCreditHolidaysForMob() {
        AgreementService service = getModel().getAgreementService(ServiceType.CREDIT_HOLIDAYS_MOB);
        if (service == null) return false;

        // Accepts ServiceStatus.V or AVAILABLE for the mobile credit-holidays service, not ACTIVE.
        return service.getStatus() == ServiceStatus.V
                || service.getStatus() == ServiceStatus.AVAILABLE;
    }

    public boolean hasCreditHolidays() {
        return getModel().hasCreditHolidays();
    }

    public boolean hasReducePay() {
        return getModel().hasReducePay();
    }

    public boolean canEarlyRepayment() {
        AgreementService service = getModel().getAgreementService(ServiceType.EASY_PAY);
        if (service == null) return false;

        return service.getStatus() == ServiceStatus.ACTIVE
                || service.getStatus() == ServiceStatus.AVAILABLE;
    }

    public boolean canPaymentDelay() {
        AgreementService service = getModel().getAgreementService(ServiceType.PAYMENT_DELAY);
        if (service == null) return false;

        return service.getStatus() == ServiceStatus.ACTIVE
                || service.getStatus() == ServiceStatus.AVAILABLE;
    }

    public boolean isAgreementServiceActive(ServiceType serviceType) {
        // Unlike the other service checks, this looks the service up through the loan contract
        // details, so those details must be non-null here. getInterestRate and getSuperRate guard
        // against null details.
        AgreementService service = getLoanContractDetails().getAgreementService(serviceType);
        return service != null
                && service.getStatus() == ServiceStatus.ACTIVE;
    }
    public boolean isLimitClosed() {
        return getModel().isLimitClosed();
    }

    public String getSkipPayPeriod() {
        return "ONE";
    }



    @Nullable
    public AgreementService getEarlyRepayment() {
        // Returns the same EASY_PAY service that canEarlyRepayment tests, so callers can read its
        // fields directly.
        return getModel().getAgreementService(ServiceType.EASY_PAY);
    }

    public boolean isUnderControlAvailable() {
        return getModel().isUnderControlAvailable();
    }

    public boolean isUnderControlActive() {
        return getModel().hasUnderControl();
    }

    @Nullable
    public String getActivationDate(ServiceType serviceType) {
        AgreementService service = getModel().getAgreementService(serviceType);
        // Returns null when the service is missing. The next-activation-date getters below return
        // an empty string in that case instead.
        if (service == null) return null;

        return service.getActivationDate();
    }

    @Nullable
    public Integer getLpDuration() {
        AgreementService service = getModel().getAgreementService(ServiceType.ACTION_LP);
        if (service == null) return null;

        return service.getDuration();
    }

    @Nullable
    public Integer getSortOrders(ServiceType serviceType) {
        AgreementService service = getModel().getAgreementService(serviceType);
        if (service == null) return null;

        return service.getSortOrder();
    }

    public boolean hasChangePayDate() {
        return getModel().hasChangePayDate();
    }

    public boolean hasSkipPay() {
        return getModel().hasSkipPay();
    }
    public boolean hasPaymentDelay() {
        return getModel().hasPaymentDelay();
    }
    public long getRepayAccountBallance() {
        // Reads the amount of the deposit model, so it needs getDepositAmount to return a value.
        return getDepositAmount().getAmount();
    }

    public String getPaymentDelayNextActivationDate() {
        AgreementService service = getModel().getAgreementService(ServiceType.PAYMENT_DELAY);
        // A missing payment-delay service yields an empty string rather than null.
        if (service == null) return "";

        return service.getNextActivationDate();
    }
    public String getCreditHolidaysNextActivationDate() {
        AgreementService service = getModel().getAgreementService(ServiceType.CREDIT_HOLIDAYS);
        if (service == null) return "";

        return service.getNextActivationDate();
    }

    public int getFuturePaymentsCount() {
        // Remaining payments are the total count minus the completed count. For example, a
        // schedule of 24 with 10 completed gives 14. Without a schedule the result is 0.
        return getPaymentScheduleCount() != null
                ? getPaymentScheduleCount().getTotalPaymentsCount() - getPaymentScheduleCount().getPaymentsCompletedCount()
                : 0;
    }

    @Nullable
    public CollateralAutoCashModel getCollateralAutoCash () {return model.getCollateralAutoCash();}

    @Nullable
    public String getSecuritizationType() {return getModel().getSecuritizationType();}

    public boolean isWaitingForDelivery() {
        // Waiting means the loan is deferred-financed and has no opened child agreement yet.
        return getModel().isDeferredFinancing() && !getModel().hasOpenedChildAgreement();
    }

    /**
     * These two formatters convert the model's yyyy-MM-dd date strings into the dd.MM.yyyy form
     * used in the notice text.
     */
    private final DateFormat FROM_DATE = new SimpleDateFormat("yyyy-MM-dd", Config.RU_LOCALE);
    private final DateFormat TO_DATE = new SimpleDateFormat("dd.MM.yyyy", Config.RU_LOCALE);

    @NonNull
    private static String removeTrailingZeroes(@NonNull String amount) {
        // Strings without a decimal point are returned unchanged, so trailing zeros of whole
        // numbers like "100" stay. With a point, trailing zeros are stripped first and then a bare
        // point is dropped: "9.50" gives "9.5", and "7.00" gives "7." and then "7".
        if (!amount.contains(".")) return amount;
        return amount.replaceAll("0*$", "")
                .replaceAll("\\.$", "");
    }

    // Groups the integer part into triples separated by spaces
    @NonNull
    private static String insertSpacesInMoney(@NonNull String amount) {
        try {
            // The integer part is reversed, split into groups of three from what was its right
            // end, then reversed back. For example, "1234567.89" gives "1 234 567.89". trim
            // removes the extra space when the digit count is a multiple of three: "123456" gives
            // "123 456".
            String[] split = amount.split("\\.");

            if (null != split && split.length != 0) {
                return new StringBuilder(new StringBuilder(split[0]).reverse().toString().replaceAll("(.{3})", "$0 ").trim()).reverse().toString()
                        + (split.length > 1 ? "." + split[1] : "");
            }

        } catch (Exception e) {
        }

        // Reached only if the split yields nothing or an exception is thrown, and the input is
        // then returned unchanged.
        return amount;
    }

    @NonNull
    public String extendInformation() {
        // Without credit-change data there is no notice, and an empty string is returned.
        CreditChange creditChange = getLoanContractDetails().getCreditChange();
        if (null == creditChange)
            return "";

        String revisionDate = creditChange.getDateRateRevision();
        String rateAfterChange = creditChange.getRateAfterChange();
        String amountAfterChange = creditChange.getPaymentAfterChange();
        String nextRevisionDate = creditChange.getDateNextRateRevision();

        // Планируемое снижение ставки: задана дата пересмотра, новая ставка и платёж, но нет переноса
        if (null != revisionDate && !revisionDate.isEmpty() && null != rateAfterChange && !rateAfterChange.isEmpty() && null != amountAfterChange && !amountAfterChange.isEmpty() && (null == nextRevisionDate || nextRevisionDate.isEmpty()))
            try {
                // For example, a rate of "9.50" and a payment of "15000.00" produce the rate text
                // "9.5" and the amount text "15 000". The date is reformatted from yyyy-MM-dd to
                // dd.MM.yyyy. A date that cannot be parsed yields an empty string.
                Date date = FROM_DATE.parse(revisionDate);
                if (null == date) {
                    return "";
                }

                // Produces the date, the new rate with a percent sign and the new payment in
                // rubles, as one Russian sentence.
                return TO_DATE.format(date)
                        + " запланировано уменьшение ставки до "
                        + removeTrailingZeroes(rateAfterChange)
                        + "% и суммы платежа до "
                        + insertSpacesInMoney(amountAfterChange.replace(".00", ""))
                        + " руб.";

            } catch (ParseException e) {
                return "";
            }

        // Снижение ставки перенесено: задана только следующая дата пересмотра
        if (null != nextRevisionDate && !nextRevisionDate.isEmpty()
                && (null == revisionDate || revisionDate.isEmpty())
                && (null == rateAfterChange || rateAfterChange.isEmpty())
                && (null == amountAfterChange || amountAfterChange.isEmpty()))
            try {
                // Only this branch reads the next revision date, and it needs the other three
                // fields to be absent or empty.
                Date date = FROM_DATE.parse(nextRevisionDate);
                if (null == date) {
                    return "";
                }

                // States, in Russian, that the rate reduction was postponed to the reformatted
                // date because of an earlier overdue payment.
                return "К сожалению, ранее Вами была допущена просрочка, уменьшение ставки по Вашему кредиту перенесено на "
                        + TO_DATE.format(date);
            } catch (ParseException e) {
                return "";
            }

        // Any mix that fits neither case, such as all four fields set, gives an empty string.
        return "";
    }

    @Nullable
    public SuperRate getSuperRate() {
        LoanContractDetails details = getModel().getLoanContractDetails();
        if (null != details) {
            // Reads the super rate from the contract details. hasSuperRate instead checks the
            // status of the SUPER_RATE agreement service.
            return details.getSuperRate();
        } else {
            return null;
        }
    }

    public boolean hasSuperRate() {
        AgreementService serviceModel = getModel().getAgreementService(ServiceType.SUPER_RATE);
        return serviceModel != null && serviceModel.getStatus() == ServiceStatus.ACTIVE;

    }


    /**
     * Android finds this static CREATOR field by name when it rebuilds a LoanContainer from a
     * Parcel. The field routes to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<LoanContainer> CREATOR = new Parcelable.Creator<LoanContainer>() {
        @Override
        public LoanContainer createFromParcel(Parcel in) {
            return new LoanContainer(in);
        }

        @Override
        public LoanContainer[] newArray(int size) {
            return new LoanContainer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: base fields first, then
        // energyModel, then type.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(energyModel, flags);
        // The enum is stored by name so that valueOf can restore it. A renamed constant would make
        // valueOf throw when an older parcel is read.
        dest.writeString(type.name());
    }

    /**
     * type is read back from the parcel, so a recreated container keeps the type it was built
     * with.
     */
    protected LoanContainer(Parcel in) {
        super(in);
        // The energy model may be null, because writeParcelable and readParcelable carry a null
        // value through.
        energyModel = in.readParcelable(EnergyModel.class.getClassLoader());
        type = ContainerType.valueOf(in.readString());
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof LoanContainer) {
            if (!super.equals(o)) return false;
            LoanContainer that = (LoanContainer) o;
            // Equality adds the energy model and both formatter fields to the base comparison. The
            // container type is not compared.
            return Objects.equals(energyModel, that.energyModel) && Objects.equals(FROM_DATE, that.FROM_DATE) && Objects.equals(TO_DATE, that.TO_DATE);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal containers get equal hashes.
        return Objects.hash(super.hashCode(), energyModel, FROM_DATE, TO_DATE);
    }
}
