/*
 * Holds a card order parsed once from a JSON object into final fields and read through getters.
 * Missing strings default to empty text, missing tariffs to 0 and a missing pf array to an empty
 * list, while the status is read with getString and mapped through OrderStatus.fromString. The
 * transliterated first and last name are kept together as one Pair. The object can be written to a
 * Parcel and rebuilt by the private constructor, which must read fields in the order writeToParcel
 * writes them.
 */
package ru.ralveno.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.ralveno.utils.data.JsonUtils;

/**
 * Хранит информацию о заказе карты.
 *
 * @see OrderStatus
 * @see PrintedFormModel
 */
public final class CyberCardOrderInfo implements Parcelable {

    @NonNull
    private final OrderStatus orderStatus;
    @NonNull
    private final String agreeId;
    @NonNull
    private final String cardUid;
    /**
     * first holds the first name and second the last name; both are null when the JSON has no
     * translitClientName object.
     */
    @NonNull
    private final Pair<String, String> canonicalName;
    @NonNull
    private final List<PrintedFormModel> printedForms;
    @NonNull
    private final String regAddress;
    @NonNull
    private final String liveAddress;
    /**
     * Tariffs are kept as ints and returned as decimal strings by their getters, so a tariff of
     * 150 comes back as the string 150.
     */
    private final int tariff;
    private final int tariffAssign;
    private final int tariffDelivery;
    @NonNull
    private final String imageUrl;
    @NonNull
    private final String designId;

    @NonNull
    public String getAgreeId() {
        return agreeId;
    }

    @NonNull
    public String getAssignTariff() {
        return String.valueOf(tariffAssign);
    }

    @NonNull
    public Pair<String, String> getCanonicalName() {
        return canonicalName;
    }

    @NonNull
    public String getCardUid() {
        return cardUid;
    }

    @NonNull
    public String getDeliveryTariff() {
        return String.valueOf(tariffDelivery);
    }

    @NonNull
    public String getDesignId() {
        return designId;
    }

    /**
     * Returns null when the JSON had no translitClientName object, because the Pair was then
     * created with two nulls.
     */
    @NonNull
    public String getFirstName() {
        return canonicalName.first;
    }

    @NonNull
    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public String getLastName() {
        return canonicalName.second;
    }

    @NonNull
    public String getLiveAddress() {
        return liveAddress;
    }

    @NonNull
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    @NonNull
    public List<PrintedFormModel> getPrintedForms() {
        return printedForms;
    }

    @NonNull
    public String getRegistrationAddress() {
        return regAddress;
    }

    @NonNull
    public String getTariff() {
        return String.valueOf(tariff);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // OrderStatus is written as a Serializable, restored by readSerializable and cast back to
        // the enum.
        dest.writeSerializable(this.orderStatus);
        dest.writeString(this.agreeId);
        dest.writeString(this.cardUid);
        // The name Pair is flattened into two strings, first name then last name, and rebuilt with
        // Pair.create in the same order.
        dest.writeString(this.getFirstName());
        dest.writeString(this.getLastName());
        dest.writeString(this.regAddress);
        dest.writeString(this.liveAddress);
        dest.writeString(this.imageUrl);
        // writeTypedList pairs with createTypedArrayList and PrintedFormModel.CREATOR on the
        // reading side; printedForms comes after imageUrl in both methods.
        dest.writeTypedList(this.printedForms);
        dest.writeInt(this.tariff);
        dest.writeInt(this.tariffAssign);
        dest.writeInt(this.tariffDelivery);
        dest.writeString(this.designId);
    }

    public CyberCardOrderInfo(JsonObject json) {
        this.orderStatus = OrderStatus.fromString(
                JsonUtils.getString(json, "status")
        );
        this.printedForms = new ArrayList<>();
        this.agreeId = JsonUtils.getStringOrDefault(json, "agreeId", "");
        this.cardUid = JsonUtils.getStringOrDefault(json, "cardUid", "");

        // A missing translitClientName object leaves both name parts null instead of failing.
        JsonObject translitClientNameJson = JsonUtils.getJsonObjectOrDefault(json, "translitClientName", null);
        if (translitClientNameJson != null) {
            this.canonicalName = Pair.create(
                    JsonUtils.getString(translitClientNameJson, "firstName"),
                    JsonUtils.getString(translitClientNameJson, "lastName")
            );
        } else {
            this.canonicalName = Pair.create(null, null);
        }

        // A missing pf array is replaced by an empty JsonArray, so the loop runs zero times; each
        // element must be an object for getAsJsonObject to succeed.
        for (JsonElement arrayElement : JsonUtils.getJsonArrayOrDefault(json, "pf", new JsonArray())) {
            this.printedForms.add(new PrintedFormModel(arrayElement.getAsJsonObject()));
        }

        this.regAddress = JsonUtils.getStringOrDefault(json, "regAddress", "");
        this.liveAddress = JsonUtils.getStringOrDefault(json, "liveAddress", "");

        // Absent tariffs default to 0, which the getters then return as the string 0.
        this.tariff = JsonUtils.getIntOrDefault(json, "tariff", 0);
        this.tariffAssign = JsonUtils.getIntOrDefault(json, "tariffAssign", 0);
        this.tariffDelivery = JsonUtils.getIntOrDefault(json, "tariffDelivery", 0);

        this.imageUrl = JsonUtils.getStringOrDefault(json, "path", "");
        this.designId = JsonUtils.getStringOrDefault(json, "designId", "");
    }

    private CyberCardOrderInfo(Parcel in) {
        this.orderStatus = (OrderStatus) in.readSerializable();
        this.agreeId = in.readString();
        this.cardUid = in.readString();
        this.canonicalName = Pair.create(in.readString(), in.readString());
        this.regAddress = in.readString();
        this.liveAddress = in.readString();
        this.imageUrl = in.readString();
        this.printedForms = in.createTypedArrayList(PrintedFormModel.CREATOR);
        this.tariff = in.readInt();
        this.tariffAssign = in.readInt();
        this.tariffDelivery = in.readInt();
        this.designId = in.readString();
    }

    public static final Creator<CyberCardOrderInfo> CREATOR = new Creator<CyberCardOrderInfo>() {
        @Override
        public CyberCardOrderInfo createFromParcel(Parcel source) {
            return new CyberCardOrderInfo(source);
        }

        @Override
        public CyberCardOrderInfo[] newArray(int size) {
            return new CyberCardOrderInfo[size];
        }
    };
}
