/*
 * Reads a config block from JSON into two optional integers, three strings and a list of
 * LoanApplicationStatusModel end statuses, and carries them through an Android Parcel. The JSON
 * constructor and the Parcel constructor fill the same fields. writeToParcel must write them in
 * the order the Parcel constructor reads them. isEndStatus checks an application by asking each
 * end status in turn.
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
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel;
import ru.ralveno.utils.data.JsonUtils;

public class ReReserveAgreementModel extends BaseModel {

    /**
     * Null means the value was -1, whether it came from JSON or from a parcel.
     */
    private final Integer spinner;
    private final Integer spinnerCounter;
    private final String errorMessage;
    private final String closeButton;
    private final String spinnerText;
    private final List<LoanApplicationStatusModel> endStatuses;

    public ReReserveAgreementModel(JsonObject json) {
        // The default passed is 10. A JSON value of -1 becomes null; any other value is boxed as
        // is.
        int spinner = JsonUtils.getIntOrDefault(json, "spinner", 10);
        this.spinner = spinner != -1 ? spinner : null;
        // Integer.MAX_VALUE is passed as the default counter, and again only -1 maps to null.
        int counter = JsonUtils.getIntOrDefault(json, "spinnerCounter", Integer.MAX_VALUE);
        this.spinnerCounter = counter != -1 ? counter : null;
        // Texts default to empty strings rather than null.
        errorMessage = JsonUtils.getStringOrDefault(json, "errorMessage", "");
        closeButton = JsonUtils.getStringOrDefault(json, "closeButton", "");
        spinnerText = JsonUtils.getStringOrDefault(json, "spinnerText", "");

        endStatuses = new ArrayList<>();
        // A missing array falls back to an empty one, which leaves endStatuses empty; array
        // elements that are not JSON objects are skipped.
        for (JsonElement e : JsonUtils.getJsonArrayOrDefault(json, "endStatuses", new JsonArray())) {
            if (e.isJsonObject())
                endStatuses.add(new LoanApplicationStatusModel(e.getAsJsonObject()));
        }
    }

    /**
     * Scans the list in order and returns true at the first status whose isStatus matches the
     * application; an empty list gives false.
     */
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

    public boolean isEndStatus(LoanApplicationModel application) {
        return findStatus(application, endStatuses);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can compare equal. List equality depends on
        // element order and on LoanApplicationStatusModel equality.
        if (o instanceof ReReserveAgreementModel) {
            ReReserveAgreementModel that = (ReReserveAgreementModel) o;
            return Objects.equals(spinner, that.spinner) &&
                    Objects.equals(spinnerCounter, that.spinnerCounter) &&
                    Objects.equals(errorMessage, that.errorMessage) &&
                    Objects.equals(closeButton, that.closeButton) &&
                    Objects.equals(spinnerText, that.spinnerText) &&
                    Objects.equals(endStatuses, that.endStatuses);
        } else return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(spinner, spinnerCounter, errorMessage, closeButton, spinnerText, endStatuses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as -1 so the reader can restore it. For example, a null spinner is
        // written as -1 and read back as null.
        if (this.spinner == null) dest.writeInt(-1);
        else dest.writeInt(this.spinner);
        if (this.spinnerCounter == null) dest.writeInt(-1);
        else dest.writeInt(this.spinnerCounter);
        dest.writeString(this.errorMessage);
        dest.writeString(this.closeButton);
        dest.writeString(this.spinnerText);
        dest.writeTypedList(this.endStatuses);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either side alone
     * would shift every later field.
     */
    protected ReReserveAgreementModel(Parcel in) {
        int spinner = in.readInt();
        this.spinner = spinner != -1 ? spinner : null;
        int spinnerCounter = in.readInt();
        this.spinnerCounter = spinnerCounter != -1 ? spinnerCounter : null;
        this.errorMessage = in.readString();
        this.closeButton = in.readString();
        this.spinnerText = in.readString();
        this.endStatuses = in.createTypedArrayList(LoanApplicationStatusModel.CREATOR);
    }

    /**
     * Rebuilds instances from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReReserveAgreementModel> CREATOR = new Parcelable.Creator<ReReserveAgreementModel>() {
        @Override
        public ReReserveAgreementModel createFromParcel(Parcel source) {
            return new ReReserveAgreementModel(source);
        }

        @Override
        public ReReserveAgreementModel[] newArray(int size) {
            return new ReReserveAgreementModel[size];
        }
    };
}
