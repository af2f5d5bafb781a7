/*
 * Reads a config block from JSON into two optional integers, three strings and three lists of
 * LoanApplicationStatusModel: start, delete and end statuses. Each list is filled the same way
 * from its own JSON array. Each list is queried by a pair of methods, one taking a
 * LoanApplicationInfoModel and one a LoanApplicationModel. Both go through an overloaded
 * findStatus that asks each status in turn. writeToParcel and the Parcel constructor must keep the
 * same field order, which includes the three lists.
 */
package ru.ralveno.data.models.config.loan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel;
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel;
import ru.ralveno.utils.data.JsonUtils;

public class ReserveAgreementModel extends BaseModel {

    /**
     * Null stands for -1, whether it came from JSON or from a parcel.
     */
    private final Integer spinner;
    private final Integer spinnerCounter;
    private final String errorMessage;
    private final String closeButton;
    private final String spinnerText;
    private final List<LoanApplicationStatusModel> startStatuses;
    private final List<LoanApplicationStatusModel> deleteStatuses;
    private final List<LoanApplicationStatusModel> endStatuses;

    public ReserveAgreementModel(JsonObject json) {
        // The default passed is 10. A JSON spinner of -1 becomes null; any other value is boxed as
        // is.
        int spinner = JsonUtils.getIntOrDefault(json, "spinner", 10);
        this.spinner = spinner != -1 ? spinner : null;
        // The default counter here is 12, unlike the re-reserve model; -1 again maps to null.
        int counter = JsonUtils.getIntOrDefault(json, "spinnerCounter", 12);
        this.spinnerCounter = counter != -1 ? counter : null;
        // Texts default to empty strings.
        errorMessage = JsonUtils.getStringOrDefault(json, "errorMessage", "");
        closeButton = JsonUtils.getStringOrDefault(json, "closeButton", "");
        spinnerText = JsonUtils.getStringOrDefault(json, "spinnerText", "");

        // All three lists are created before the loops, so each is non-null and stays empty when
        // its JSON array is missing.
        startStatuses = new ArrayList<>();
        deleteStatuses = new ArrayList<>();
        endStatuses = new ArrayList<>();
        // Only JSON object elements become statuses, and other elements are skipped. The delete
        // and end arrays below follow the same rule.
        for (JsonElement e : JsonUtils.getJsonArrayOrDefault(json, "startStatuses", new JsonArray())) {
            if (e.isJsonObject())
                startStatuses.add(new LoanApplicationStatusModel(e.getAsJsonObject()));
        }
        for (JsonElement e : JsonUtils.getJsonArrayOrDefault(json, "deleteStatuses", new JsonArray())) {
            if (e.isJsonObject())
                deleteStatuses.add(new LoanApplicationStatusModel(e.getAsJsonObject()));
        }
        for (JsonElement e : JsonUtils.getJsonArrayOrDefault(json, "endStatuses", new JsonArray())) {
            if (e.isJsonObject())
                endStatuses.add(new LoanApplicationStatusModel(e.getAsJsonObject()));
        }
    }

    /**
     * The argument's static type picks this overload or the LoanApplicationModel one at compile
     * time. Both return true at the first status whose isStatus matches, and false for an empty
     * list.
     */
    private boolean findStatus(LoanApplicationInfoModel application, List<LoanApplicationStatusModel> statuses) {
        for (LoanApplicationStatusModel status : statuses) {
            if (status.isStatus(application))
                return true;
        }
        return false;
    }

    private boolean findStatus(LoanApplicationModel application, List<LoanApplicationStatusModel> statuses) {
        for (LoanApplicationStatusModel status : statuses) {
            if (status.isStatus(application))
                return true;
        }
        return false;
    }

    public String getCloseButton() {
        return closeButton;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getSpinner() {
        return spinner;
    }

    public Integer getSpinnerCounter() {
        return spinnerCounter;
    }

    public String getSpinnerText() {
        return spinnerText;
    }

    /**
     * Each public check comes as an Info and a plain overload, which differ only in the isStatus
     * overload they reach.
     */
    public boolean isDeleteStatus(LoanApplicationInfoModel application) {
        return findStatus(application, deleteStatuses);
    }

    public boolean isDeleteStatus(LoanApplicationModel application) {
        return findStatus(application, deleteStatuses);
    }

    public boolean isEndStatus(LoanApplicationInfoModel application) {
        return findStatus(application, endStatuses);
    }

    public boolean isEndStatus(LoanApplicationModel application) {
        return findStatus(application, endStatuses);
    }

    public boolean isStartStatus(LoanApplicationInfoModel application) {
        return findStatus(application, startStatuses);
    }

    public boolean isStartStatus(LoanApplicationModel application) {
        return findStatus(application, startStatuses);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so subclass instances may compare equal. The lists are compared element
        // by element, in order.
        if (o instanceof ReserveAgreementModel) {
            ReserveAgreementModel that = (ReserveAgreementModel) o;
            return Objects.equals(spinner, that.spinner) &&
                    Objects.equals(spinnerCounter, that.spinnerCounter) &&
                    Objects.equals(errorMessage, that.errorMessage) &&
                    Objects.equals(closeButton, that.closeButton) &&
                    Objects.equals(spinnerText, that.spinnerText) &&
                    Objects.equals(startStatuses, that.startStatuses) &&
                    Objects.equals(deleteStatuses, that.deleteStatuses) &&
                    Objects.equals(endStatuses, that.endStatuses);
        } else return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(spinner, spinnerCounter, errorMessage, closeButton,
                spinnerText, startStatuses, deleteStatuses, endStatuses);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as -1. The order is spinner, counter, the three strings, then the start,
        // delete and end lists, and it must match the Parcel constructor.
        if (this.spinner == null) dest.writeInt(-1);
        else dest.writeInt(this.spinner);
        if (this.spinnerCounter == null) dest.writeInt(-1);
        else dest.writeInt(this.spinnerCounter);
        dest.writeString(this.errorMessage);
        dest.writeString(this.closeButton);
        dest.writeString(this.spinnerText);
        dest.writeTypedList(this.startStatuses);
        dest.writeTypedList(this.deleteStatuses);
        dest.writeTypedList(this.endStatuses);
    }

    /**
     * Reads back in write order; swapping any two list reads would silently move statuses between
     * the start, delete and end lists.
     */
    protected ReserveAgreementModel(Parcel in) {
        int spinner = in.readInt();
        this.spinner = spinner != -1 ? spinner : null;
        int spinnerCounter = in.readInt();
        this.spinnerCounter = spinnerCounter != -1 ? spinnerCounter : null;
        this.errorMessage = in.readString();
        this.closeButton = in.readString();
        this.spinnerText = in.readString();
        this.startStatuses = in.createTypedArrayList(LoanApplicationStatusModel.CREATOR);
        this.deleteStatuses = in.createTypedArrayList(LoanApplicationStatusModel.CREATOR);
        this.endStatuses = in.createTypedArrayList(LoanApplicationStatusModel.CREATOR);
    }

    /**
     * Rebuilds instances from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReserveAgreementModel> CREATOR = new Parcelable.Creator<ReserveAgreementModel>() {
        @Override
        public ReserveAgreementModel createFromParcel(Parcel source) {
            return new ReserveAgreementModel(source);
        }

        @Override
        public ReserveAgreementModel[] newArray(int size) {
            return new ReserveAgreementModel[size];
        }
    };
}
