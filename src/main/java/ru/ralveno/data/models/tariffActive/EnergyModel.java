/*
 * Holds one tariff's spending figures, an indicate flag and several tariff and status strings, and
 * carries them between Android components as a Parcelable. An instance is built from a JSON object
 * through the BaseModel field readers, with 0, false or an empty string passed as each field's
 * default, or rebuilt from a Parcel. The Parcel constructor and writeToParcel must keep the same
 * field order. The two status strings are turned into enum values only when asked for, with a
 * fixed fallback constant when a string names no constant.
 */
package ru.ralveno.data.models.tariffActive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;

public class EnergyModel extends BaseModel {
    private float spentSum;
    private float remainingSum;
    private boolean indicate;
    private String tariff;
    private String tariffCode;
    private String dateOfLeap;
    private String activeTariffStatus;
    private String activeStatusForOtherTariffs;

    public EnergyModel() {

    }

    public EnergyModel(JsonObject jsonObject) {
        spentSum = getFloatField(jsonObject, "spentSum", 0);
        remainingSum = getFloatField(jsonObject, "remainingSum", 0);
        indicate = getBooleanField(jsonObject, "indicate", false);
        tariff = getStringField(jsonObject, "tariff", "");
        tariffCode = getStringField(jsonObject, "tariffCode", "");
        dateOfLeap = getStringField(jsonObject, "dateOfLeap", "");
        activeTariffStatus = getStringField(jsonObject, "activeTariffStatus", "");
        activeStatusForOtherTariffs = getStringField(jsonObject, "activeStatusForOtherTariffs", "");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on
     * only one side shifts every later read and corrupts the values.
     */
    public EnergyModel(Parcel in) {
        spentSum = in.readFloat();
        remainingSum = in.readFloat();
        // The flag travels as a byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        indicate = in.readByte() != 0;
        tariff = in.readString();
        tariffCode = in.readString();
        dateOfLeap = in.readString();
        activeTariffStatus = in.readString();
        activeStatusForOtherTariffs = in.readString();
    }

    public String getActiveStatusForOtherTariffs() {
        return activeStatusForOtherTariffs;
    }

    public String getActiveTariffStatus() {
        return activeTariffStatus;
    }

    public String getDateOfLeapDateOfLeap() {
        return dateOfLeap;
    }

    /**
     * Enum.valueOf is case-sensitive and throws for unknown names or null, and the catch maps all
     * of these to BASE_ONLY. For example "ACTIVE" gives ACTIVE, while "active" or an empty string
     * gives BASE_ONLY.
     */
    public EnergyStatus getEnergyState() {
        try {
            return EnergyStatus.valueOf(activeTariffStatus);
        } catch (Exception e) {
            return EnergyStatus.BASE_ONLY;
        }
    }

    /**
     * Same lookup for the status of other tariffs: a null, empty or unknown string yields
     * NOT_APPLICABLE instead of an exception.
     */
    public EnergyStatusForOther getEnergyStatusForOther(){
        try {
            return EnergyStatusForOther.valueOf(activeStatusForOtherTariffs);
        } catch (Exception e) {
            return EnergyStatusForOther.NOT_APPLICABLE;
        }
    }

    public float getRemainingSum() {
        return remainingSum;
    }

    public float getSpentSum() {
        return spentSum;
    }

    public String getTariff() {
        return tariff;
    }

    public String getTariffCode() {
        return tariffCode;
    }

    public boolean isIndicate() {
        return indicate;
    }

    public enum EnergyStatus {
        BASE_NO_CONDITIONS, BASE_WAITING_ACTIVE, ACTIVE, ACTIVE_NO_CONDITIONS, ACTIVE_WAITING_ACTIVE, BASE_ONLY
    }

    public enum EnergyStatusForOther {
        NO_CONDITIONS, WAITING_ACTIVE, ACTIVE,
        ACTIVE_NO_CONDITIONS, ACTIVE_WAITING_ACTIVE, NOT_APPLICABLE
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparcelling, delegating to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<EnergyModel> CREATOR = new Parcelable.Creator<EnergyModel>() {

        @Override
        public EnergyModel createFromParcel(Parcel source) {
            return new EnergyModel(source);
        }

        @Override
        public EnergyModel[] newArray(int size) {
            return new EnergyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two floats, then the flag as one byte, then the five strings; the Parcel
     * constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.spentSum);
        dest.writeFloat(this.remainingSum);
        dest.writeByte(this.indicate ? (byte) 1 : (byte) 0);
        dest.writeString(this.tariff);
        dest.writeString(this.tariffCode);
        dest.writeString(this.dateOfLeap);
        dest.writeString(this.activeTariffStatus);
        dest.writeString(this.activeStatusForOtherTariffs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnergyModel that = (EnergyModel) o;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f; the
        // strings compare null-safely through Objects.equals.
        return Float.compare(that.spentSum, spentSum) == 0 &&
                Float.compare(that.remainingSum, remainingSum) == 0 &&
                indicate == that.indicate &&
                Objects.equals(tariff, that.tariff) &&
                Objects.equals(tariffCode, that.tariffCode) &&
                Objects.equals(dateOfLeap, that.dateOfLeap) &&
                Objects.equals(activeTariffStatus, that.activeTariffStatus) &&
                Objects.equals(activeStatusForOtherTariffs, that.activeStatusForOtherTariffs);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, boxing the floats, so equal objects
        // get equal hashes.
        return Objects.hash(spentSum, remainingSum, indicate, tariff, tariffCode,
                dateOfLeap, activeTariffStatus, activeStatusForOtherTariffs);
    }

    public static class TariffCode {
        public static final String CODE_SALARY = "ACTION_SALARY_TARIF";
        public static final String CODE_PFR = "ACTION_PFR_TARIF";
        public static final String CODE_SALARY_PFR = "ACTION_SALARY_PFR_TARIF";
    }
}
