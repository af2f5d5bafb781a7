/*
 * Builds a loan application from a server JSON object by parsing optional nested objects
 * (reference, Siebel reference, info, reservation, status) into their own model types. An optional
 * second JSON object supplies a packages array that becomes the additional data. The Product is
 * never parsed here; callers attach it afterwards with setProductInfo. isValid tells whether the
 * sub-models the getters depend on are present. As a Parcelable, the object writes a presence flag
 * before each field so null fields survive the round trip, and writer and reader share one fixed
 * field order.
 */
package ru.ralveno.data.models.loan.dbo.loan.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.loan.dbo.loan.order.application.ApplicationAdditionalDataModel;
import ru.ralveno.data.models.product.Product;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;

public class LoanApplicationModel extends BaseModel {

    /**
     * Filled only by the two-argument constructor or from a parcel; the single-argument
     * constructor leaves it null.
     */
    private ApplicationAdditionalDataModel applicationAdditionalData;
    private ApplicationInfoModel applicationInfo;
    private ApplicationRefModel applicationRef;
    private ApplicationStatusInfoModel applicationStatusInfo;
    @Nullable
    private ReservationInfoModel reservationInfo;
    private SiebelApplicationRefModel siebelApplicationRef;
    /**
     * Never set from JSON; it comes from setProductInfo or from a parcel.
     */
    private Product product;

    /**
     * Parses only the main object, so applicationAdditionalData stays null.
     */
    public LoanApplicationModel(JsonObject json) {
        parseMainJsonData(json);
    }

    /**
     * The supplied empty JsonArray is the fallback for a missing packages key, so
     * applicationAdditionalData is assigned on every call, even when no packages are sent.
     */
    private void parseAdditionalJsonData(JsonObject json) {
        final JsonArray packages = JsonUtils.getJsonArrayOrDefault(json, "packages", new JsonArray());
        applicationAdditionalData = new ApplicationAdditionalDataModel(packages);
    }

    /**
     * Each nested object is read with null as the default, so a field is assigned only when an
     * object comes back and stays null otherwise.
     */
    private void parseMainJsonData(JsonObject json) {
        final JsonObject applicationRefJson = JsonUtils.getJsonObjectOrDefault(json, "applicationRef", null);
        if (applicationRefJson != null) {
            applicationRef = new ApplicationRefModel(applicationRefJson);
        }
        // applicationRef has to be parsed before this point. Without a siebelApplicationRef
        // object, the Siebel reference is derived from the already parsed applicationRef, and if
        // both are absent it stays null.
        final JsonObject siebelApplicationRefJson = JsonUtils.getJsonObjectOrDefault(json, "siebelApplicationRef", null);
        if (siebelApplicationRefJson != null) {
            siebelApplicationRef = new SiebelApplicationRefModel(siebelApplicationRefJson);
        } else if (applicationRef != null) {
            siebelApplicationRef = new SiebelApplicationRefModel(applicationRef);
        }
        final JsonObject applicationInfoJson = JsonUtils.getJsonObjectOrDefault(json, "applicationInfo", null);
        if (applicationInfoJson != null) {
            applicationInfo = new ApplicationInfoModel(applicationInfoJson);
        }

        final JsonObject reservationInfoJson = JsonUtils.getJsonObjectOrDefault(json, "reservationInfo", null);
        if (reservationInfoJson != null) {
            reservationInfo = new ReservationInfoModel(reservationInfoJson);
        }
        final JsonObject applicationStatusInfoJson = JsonUtils.getJsonObjectOrDefault(json, "applicationStatusInfo", null);
        if (applicationStatusInfoJson != null) {
            applicationStatusInfo = new ApplicationStatusInfoModel(applicationStatusInfoJson);
        }
    }

    /**
     * The check uses instanceof, so subclass instances can compare equal. Product and additional
     * data take part too, so two applications parsed from the same JSON stop being equal once only
     * one of them has a product attached.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoanApplicationModel)) return false;
        LoanApplicationModel that = (LoanApplicationModel) o;
        return Objects.equals(applicationRef, that.applicationRef)
                && Objects.equals(siebelApplicationRef, that.siebelApplicationRef)
                && Objects.equals(applicationInfo, that.applicationInfo)
                && Objects.equals(reservationInfo, that.reservationInfo)
                && Objects.equals(applicationStatusInfo, that.applicationStatusInfo)
                && Objects.equals(product, that.product)
                && Objects.equals(applicationAdditionalData, that.applicationAdditionalData);
    }

    /**
     * Throws NullPointerException when applicationInfo is null; check isValid first.
     */
    public String getActionCode() {
        return getApplicationInfo().getActionCode();
    }

    public ApplicationAdditionalDataModel getApplicationAdditionalData() {
        return applicationAdditionalData;
    }

    public ApplicationInfoModel getApplicationInfo() {
        return applicationInfo;
    }

    public ApplicationRefModel getApplicationRef() {
        return applicationRef;
    }

    public ApplicationStatusInfoModel getApplicationStatusInfo() {
        return applicationStatusInfo;
    }

    /**
     * Needs a non-null applicationRef, in the same way getActionCode needs applicationInfo.
     */
    public String getId() {
        return applicationRef.getApplicationId();
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Takes the product code from applicationInfo, not from the attached Product, and fails when
     * applicationInfo is null.
     */
    public String getProductId() {
        return applicationInfo.getProductCode();
    }

    @Nullable
    public ReservationInfoModel getReservationInfo() {
        return reservationInfo;
    }

    public SiebelApplicationRefModel getSiebelApplicationRef() {
        return siebelApplicationRef;
    }

    /**
     * Uses the same seven fields as equals, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(applicationRef, siebelApplicationRef, applicationInfo,
                reservationInfo, applicationStatusInfo, product, applicationAdditionalData);
    }

    /**
     * Reservation info, product and additional data are optional and not checked. The Siebel
     * reference counts as present whether it came from its own JSON key or was derived from
     * applicationRef.
     */
    public boolean isValid() {
        return applicationRef != null
                && siebelApplicationRef != null
                && applicationInfo != null
                && applicationStatusInfo != null;
    }

    public void setProductInfo(Product productInfo) {
        product = productInfo;
    }

    public static final Parcelable.Creator<LoanApplicationModel> CREATOR = new Parcelable.Creator<LoanApplicationModel>() {
        @Override
        public LoanApplicationModel createFromParcel(Parcel in) {
            return new LoanApplicationModel(in);
        }

        @Override
        public LoanApplicationModel[] newArray(int size) {
            return new LoanApplicationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is preceded by a presence flag from ParcelUtils.writeBoolean, and the value
     * itself is written only when that call yields true. The Parcel constructor reads flags and
     * values in this exact order, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (ParcelUtils.writeBoolean(dest, applicationRef != null)) {
            dest.writeParcelable(applicationRef, 0);
        }
        if (ParcelUtils.writeBoolean(dest, siebelApplicationRef != null)) {
            dest.writeParcelable(siebelApplicationRef, 0);
        }
        if (ParcelUtils.writeBoolean(dest, applicationInfo != null)) {
            dest.writeParcelable(applicationInfo, 0);
        }
        if (ParcelUtils.writeBoolean(dest, reservationInfo != null)) {
            dest.writeParcelable(reservationInfo, 0);
        }
        if (ParcelUtils.writeBoolean(dest, applicationStatusInfo != null)) {
            dest.writeParcelable(applicationStatusInfo, 0);
        }
        if (ParcelUtils.writeBoolean(dest, product != null)) {
            // Product goes through Java serialization rather than Parcelable, so it has to stay
            // Serializable; the reader casts the result of readSerializable back to Product.
            dest.writeSerializable(product);
        }
        if (ParcelUtils.writeBoolean(dest, applicationAdditionalData != null)) {
            dest.writeParcelable(applicationAdditionalData, 0);
        }
    }

    /**
     * Used when package data is available: the main object is parsed first, then the packages
     * array from the second object.
     */
    public LoanApplicationModel(JsonObject main, JsonObject additional) {
        parseMainJsonData(main);
        parseAdditionalJsonData(additional);
    }

    /**
     * Reads a flag before each field and leaves the field null when the flag is false. Each
     * readParcelable is given the class loader of the field's class so the nested type can be
     * resolved.
     */
    protected LoanApplicationModel(Parcel in) {
        if (ParcelUtils.readBoolean(in)) {
            this.applicationRef = in.readParcelable(ApplicationRefModel.class.getClassLoader());
        }
        if (ParcelUtils.readBoolean(in)) {
            this.siebelApplicationRef = in.readParcelable(SiebelApplicationRefModel.class.getClassLoader());
        }
        if (ParcelUtils.readBoolean(in)) {
            this.applicationInfo = in.readParcelable(ApplicationInfoModel.class.getClassLoader());
        }
        if (ParcelUtils.readBoolean(in)) {
            this.reservationInfo = in.readParcelable(ReservationInfoModel.class.getClassLoader());
        }
        if (ParcelUtils.readBoolean(in)) {
            this.applicationStatusInfo = in.readParcelable(ApplicationStatusInfoModel.class.getClassLoader());
        }
        if (ParcelUtils.readBoolean(in)) {
            this.product = (Product) in.readSerializable();
        }
        if (ParcelUtils.readBoolean(in)) {
            this.applicationAdditionalData = in.readParcelable(ApplicationAdditionalDataModel.class.getClassLoader());
        }
    }

}
