/*
 * Holds a loan contract and answers which loan services the customer can use. The JSON goes to the
 * parent constructor, and the parseExtendedPart override maps the optional loanContractDetails
 * object with Gson. Every service query then looks up an AgreementService by ServiceType in those
 * details. Each has* check returns false when the details, the service or its status is missing,
 * and true when the status is AVAILABLE. Some checks also accept an ACTIVE service, depending on
 * its next activation date. The details are carried through Parcel and take part in equals and
 * hashCode.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Objects;

import ru.ralveno.data.models.containers.contracts.loan.LoanContractDetails;
import ru.ralveno.data.models.contract.loan.AgreementService;
import ru.ralveno.data.models.contract.loan.ServiceStatus;
import ru.ralveno.data.models.contract.loan.ServiceType;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;
import ru.ralveno.utils.text.DateUtils;

public class LoanContractModel extends BaseCreditContractModel {

    /**
     * Rebuilds instances through the protected Parcel constructor, so reads must follow the order
     * in which writeToParcel writes.
     */
    public static final Creator<LoanContractModel> CREATOR = new Creator<LoanContractModel>() {
        @Override
        public LoanContractModel createFromParcel(Parcel source) {
            return new LoanContractModel(source);
        }

        @Override
        public LoanContractModel[] newArray(int size) {
            return new LoanContractModel[size];
        }
    };

    /**
     * Loan-specific details. They stay null when the JSON has no loanContractDetails element, and
     * every query below treats null as meaning no service.
     */
    private LoanContractDetails loanContractDetails;

    public LoanContractModel(JsonObject jsonObject, boolean empty) throws JsonValidationException {
        super(jsonObject, empty);
    }

    /**
     * Looks up the PACK_SERVICE entry, which both hasUnderControl and isUnderControlAvailable
     * read. Returns null when the details are absent.
     */
    private AgreementService getUnderControlService() {
        if (loanContractDetails == null) {
            return null;
        }

        return loanContractDetails.getAgreementService(ServiceType.PACK_SERVICE);
    }

    @Override
    protected boolean acceptContractType(ContractType contractType) {
        // This model accepts only the LOAN and MFO_LOAN contract types.
        return contractType == ContractType.LOAN || contractType == ContractType.MFO_LOAN;
    }

    /**
     * True only when the requested service exists and its status is exactly AVAILABLE; an ACTIVE
     * service gives false here.
     */
    public boolean canAgreementService(ServiceType type) {
        AgreementService agreementService = getAgreementService(type);
        return agreementService != null && agreementService.getStatus() == ServiceStatus.AVAILABLE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a
        // LoanContractModel, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LoanContractModel that = (LoanContractModel) o;
        return Objects.equals(loanContractDetails, that.loanContractDetails);
    }

    @Nullable
    public AgreementService getAgreementService(ServiceType serviceType) {
        return loanContractDetails != null ? loanContractDetails.getAgreementService(serviceType) : null;
    }

    @Nullable
    public LoanContractDetails getLoanContractDetails() {
        return loanContractDetails;
    }

    /**
     * CHANGE_PAY_DATE counts when its status is AVAILABLE. It also counts when ACTIVE and the next
     * activation date falls after the start of today as given by DateUtils.startOfToday.
     */
    public boolean hasChangePayDate() {
        if (loanContractDetails == null) {
            return false;
        }

        AgreementService changePaymentDate = loanContractDetails.getAgreementService(ServiceType.CHANGE_PAY_DATE);

        if (changePaymentDate == null) {
            return false;
        }

        ServiceStatus status = changePaymentDate.getStatus();

        if (status == null) {
            return false;
        }

        switch (status) {
            case AVAILABLE:
                return true;
            case ACTIVE:
                try {
                    // A parse failure, or a null date that makes after() throw, lands in the catch
                    // and falls through to false. For example, an activation at 10:00 today is
                    // after today's start and gives true, while yesterday's date gives false.
                    Date activationDate = DateUtils.Parse.parseAny(changePaymentDate.getNextActivationDate());

                    return activationDate.after(DateUtils.startOfToday().getTime());
                } catch (Exception ignored) {
                }
                break;
        }

        return false;
    }

    /**
     * Applies the same checks as hasChangePayDate to CREDIT_HOLIDAYS. For an ACTIVE service,
     * though, the activation date is passed to DateUtils.Compare.isNowOrAfter instead of being
     * compared with the start of today.
     */
    public boolean hasCreditHolidays() {
        if (loanContractDetails == null) {
            return false;
        }

        AgreementService holiday = loanContractDetails.getAgreementService(ServiceType.CREDIT_HOLIDAYS);

        if (holiday == null) {
            return false;
        }

        ServiceStatus status = holiday.getStatus();

        if (status == null) {
            return false;
        }

        switch (status) {
            case AVAILABLE:
                return true;
            case ACTIVE:
                try {
                    // Parse and comparison errors are swallowed, and the method then returns
                    // false.
                    Date activationDate = DateUtils.Parse.parseAny(holiday.getNextActivationDate());

                    return DateUtils.Compare.isNowOrAfter(activationDate);
                } catch (Exception ignored) {
                }
                break;
        }

        return false;
    }

    /**
     * PAYMENT_DELAY follows the same rules as hasCreditHolidays, including the isNowOrAfter check
     * for an ACTIVE service.
     */
    public boolean hasPaymentDelay() {
        if (loanContractDetails == null) {
            return false;
        }

        AgreementService delay = loanContractDetails.getAgreementService(ServiceType.PAYMENT_DELAY);

        if (delay == null) {
            return false;
        }

        ServiceStatus status = delay.getStatus();

        if (status == null) {
            return false;
        }

        switch (status) {
            case AVAILABLE:
                return true;
            case ACTIVE:
                try {
                    Date activationDate = DateUtils.Parse.parseAny(delay.getNextActivationDate());

                    return DateUtils.Compare.isNowOrAfter(activationDate);
                } catch (Exception ignored) {
                }
                break;
        }

        return false;
    }

    /**
     * REDUCE_PAY follows the hasChangePayDate rules: an ACTIVE service counts only when its
     * activation date is after the start of today.
     */
    public boolean hasReducePay() {
        if (loanContractDetails == null) {
            return false;
        }

        AgreementService delay = loanContractDetails.getAgreementService(ServiceType.REDUCE_PAY);

        if (delay == null) {
            return false;
        }

        ServiceStatus status = delay.getStatus();

        if (status == null) {
            return false;
        }

        switch (status) {
            case AVAILABLE:
                return true;
            case ACTIVE:
                try {
                    Date activationDate = DateUtils.Parse.parseAny(delay.getNextActivationDate());

                    return activationDate.after(DateUtils.startOfToday().getTime());
                } catch (Exception ignored) {
                }
                break;
        }

        return false;
    }

    /**
     * SKIP_PAY counts only when its status is AVAILABLE. An ACTIVE status gets no date check and
     * returns false.
     */
    public boolean hasSkipPay() {
        if (loanContractDetails == null) {
            return false;
        }

        AgreementService skip = loanContractDetails.getAgreementService(ServiceType.SKIP_PAY);

        if (skip == null) {
            return false;
        }

        ServiceStatus status = skip.getStatus();

        if (status == null) {
            return false;
        }

        switch (status) {
            case AVAILABLE:
                return true;
        }

        return false;
    }

    /**
     * True when the PACK_SERVICE entry exists and its status is ACTIVE.
     */
    public boolean hasUnderControl() {
        return getUnderControlService() != null && getUnderControlService().getStatus() == ServiceStatus.ACTIVE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), loanContractDetails);
    }

    /**
     * True when the PACK_SERVICE entry is AVAILABLE, so this method and hasUnderControl can never
     * both return true.
     */
    public boolean isUnderControlAvailable() {
        return getUnderControlService() != null && getUnderControlService().getStatus() == ServiceStatus.AVAILABLE;
    }

    @Override
    protected void parseBasePart(JsonObject jsonObject) throws JsonValidationException {
        super.parseBasePart(jsonObject);
    }

    @Override
    protected void parseExtendedPart(JsonObject jsonObject) throws JsonValidationException {
        super.parseExtendedPart(jsonObject);

        // A missing key yields null, which leaves loanContractDetails unchanged. Otherwise Gson
        // maps the element's fields onto a new LoanContractDetails.
        JsonElement loanDetailsJson = JsonUtils.getJsonElementOrDefault(jsonObject, "loanContractDetails", null);

        if (loanDetailsJson != null) {
            this.loanContractDetails = new Gson().fromJson(loanDetailsJson, LoanContractDetails.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first and the details last; the Parcel constructor must
        // read them in this same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.loanContractDetails, flags);
    }

    protected LoanContractModel(Parcel in) {
        super(in);
        // Reads the details after the parent has consumed its own fields, using the class loader
        // of LoanContractDetails to resolve the parcelable.
        this.loanContractDetails = in.readParcelable(LoanContractDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
