/*
 * Models a card application that is created in one of three ways: parsed from a JSON object, built
 * as a fixed error placeholder, or built as an issued application from an IndividualCardDesign.
 * Instances are then read through getters and can be passed through a Parcel, where the status
 * enum travels as its ordinal. isValid tells apart applications that carry an id from the locally
 * built ones, which never set applicationId.
 */
package ru.ralveno.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import ru.ralveno.utils.data.JsonUtils;

public class CardApplication implements Parcelable {

    /**
     * Fallback payment system for error and issued applications and for JSON without a
     * paymentSystem key.
     */
    private static final String DEFAULT_PAYMENT_SYSTEM = "";

    /**
     * Builds a placeholder with ERROR status and a fixed status name; every other field except the
     * payment system stays null or false, so isValid returns false.
     */
    public static CardApplication errorApplication() {
        CardApplication errorInstance = new CardApplication();
        errorInstance.cardStatus = CardApplicationStatus.ERROR;
        errorInstance.statusName = "Ошибка";
        errorInstance.paymentSystem = DEFAULT_PAYMENT_SYSTEM;
        return errorInstance;
    }

    /**
     * applicationId, statusId, statusName and currentAgreeId are read with getString, and the rest
     * with defaults; the card image comes from the path key and the custom-image flag from
     * iCardImage.
     */
    public static CardApplication fromJson(JsonObject json) {
        CardApplication instance = new CardApplication();
        instance.applicationId = JsonUtils.getString(json, "applicationId");
        instance.cardStatus = CardApplicationStatus.fromStatusId(JsonUtils.getString(json, "statusId"));
        instance.statusName = JsonUtils.getString(json, "statusName");
        instance.agreementId = JsonUtils.getString(json, "currentAgreeId");
        instance.cardImage = JsonUtils.getStringOrDefault(json, "path", null);
        instance.clientName = JsonUtils.getStringOrDefault(json, "clientName", null);
        instance.trackId = JsonUtils.getStringOrDefault(json, "trackId", null);
        instance.isCustomImage = JsonUtils.getBooleanOrDefault(json, "iCardImage", false);
        instance.cardNo = JsonUtils.getStringOrDefault(json, "cardNo", null);
        instance.paymentSystem = JsonUtils.getStringOrDefault(json, "paymentSystem", DEFAULT_PAYMENT_SYSTEM);
        instance.cardUid = JsonUtils.getStringOrDefault(json, "cardUid", null);
        instance.designRejectReason = JsonUtils.getStringOrDefault(json, "designRejectReason", null);
        return instance;
    }

    /**
     * Создаёт заявку со статусом {@link CardApplicationStatus#ISSUED}
     * по данным выбранного дизайна {@link IndividualCardDesign}.
     * */
    public static CardApplication issuedApplication(
            IndividualCardDesign issuedDesign) {
        // applicationId is never set here, so isValid returns false for this instance.
        CardApplication issuedApplicationInstance = new CardApplication();
        issuedApplicationInstance.cardStatus = CardApplicationStatus.ISSUED;
        issuedApplicationInstance.statusName = "Заявка оформлена";
        issuedApplicationInstance.cardImage = issuedDesign.cardImage();
        issuedApplicationInstance.clientName = issuedDesign.fullName();
        issuedApplicationInstance.agreementId = issuedDesign.getSelectedAgreementId();
        issuedApplicationInstance.paymentSystem = getIssuedPaymentSystem(issuedDesign);

        return issuedApplicationInstance;
    }

    /**
     * The null check covers a design that has no selected agreement object, which then falls back
     * to the default payment system.
     */
    private static String getIssuedPaymentSystem(IndividualCardDesign issuedDesign) {
        if (issuedDesign.getSelectedAgreementObject() != null) {
            return issuedDesign.getSelectedAgreementObject().getPaymentSystem();
        } else {
            return DEFAULT_PAYMENT_SYSTEM;
        }
    }

    private String applicationId;
    private CardApplicationStatus cardStatus;
    private String statusName;
    private String agreementId;
    @Nullable
    private String cardNo;
    @Nullable
    private String cardUid;
    private String cardImage;
    private String clientName;
    private boolean isCustomImage;
    private String paymentSystem;
    @Nullable
    private String trackId;

    @Nullable
    private String designRejectReason;

    public CardApplication() {
    }

    public String getAgreementId() {
        return agreementId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCardImage() {
        return cardImage;
    }

    @Nullable
    public String getCardNumber() {
        return cardNo;
    }

    public CardApplicationStatus getCardStatus() {
        return cardStatus;
    }

    @Nullable
    public String getCardUid() {
        return cardUid;
    }

    public String getClientName() {
        return clientName;
    }

    @Nullable
    public String getDesignRejectReason() {
        return designRejectReason;
    }

    @NonNull
    public String getPaymentSystem() {
        // paymentSystem is null after the no-argument constructor alone, so null is mapped to an
        // empty string and callers always receive a non-null value.
        return paymentSystem == null ? "" : paymentSystem;
    }

    public String getStatusName() {
        return statusName;
    }

    @Nullable
    public String getTrackId() {
        return trackId;
    }

    public boolean hasTrackInfo() {
        // True only for a trackId that is both non-null and non-empty.
        return trackId != null && !trackId.isEmpty();
    }

    public boolean isCustomImage() {
        return isCustomImage;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(applicationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applicationId);
        // The enum is stored as its ordinal, with -1 for null; reordering the
        // CardApplicationStatus constants would change which status a parcel restores to.
        dest.writeInt(this.cardStatus == null ? -1 : this.cardStatus.ordinal());
        dest.writeString(this.statusName);
        dest.writeString(this.agreementId);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardUid);
        dest.writeString(this.cardImage);
        dest.writeString(this.clientName);
        dest.writeByte(this.isCustomImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentSystem);
        dest.writeString(this.trackId);
        dest.writeString(this.designRejectReason);
    }

    /**
     * Reads every field in exactly the order writeToParcel writes it.
     */
    protected CardApplication(Parcel in) {
        this.applicationId = in.readString();
        int tmpCardStatus = in.readInt();
        this.cardStatus = tmpCardStatus == -1 ? null : CardApplicationStatus.values()[tmpCardStatus];
        this.statusName = in.readString();
        this.agreementId = in.readString();
        this.cardNo = in.readString();
        this.cardUid = in.readString();
        this.cardImage = in.readString();
        this.clientName = in.readString();
        // Any non-zero byte is read as true.
        this.isCustomImage = in.readByte() != 0;
        this.paymentSystem = in.readString();
        this.trackId = in.readString();
        this.designRejectReason = in.readString();
    }

    public static final Parcelable.Creator<CardApplication> CREATOR = new Parcelable.Creator<CardApplication>() {
        @Override
        public CardApplication createFromParcel(Parcel source) {
            return new CardApplication(source);
        }

        @Override
        public CardApplication[] newArray(int size) {
            return new CardApplication[size];
        }
    };
}
