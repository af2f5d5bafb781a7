/*
 * Holds one shopper card agreement parsed from a JSON object: card identifiers, a display name
 * with an optional prefix, an image name, and an optional status parsed into a ShopperCardView.
 * The JSON constructor copies the agreement's insType into the status object before building the
 * view. A status that is absent or fails to parse stays null, which getShopperType reports as
 * UNDEFINED. Instances also travel through a Parcel in a fixed field order that the Parcel
 * constructor reads back.
 */
package ru.ralveno.data.models.shopperCards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.shoppers.ShopperCardView;
import ru.ralveno.data.models.shoppers.ShopperType;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class ShopperCardAgreement extends BaseModel {
    public static final Parcelable.Creator<ShopperCardAgreement> CREATOR = new Parcelable.Creator<ShopperCardAgreement>() {
        @Override
        public ShopperCardAgreement createFromParcel(Parcel in) {
            return new ShopperCardAgreement(in);
        }

        @Override
        public ShopperCardAgreement[] newArray(int size) {
            return new ShopperCardAgreement[size];
        }
    };
    private String mCardUid;
    private String mAgreeId;
    private String mCardNum;
    private String displayName;
    /**
     * Stays null when prefixDisplayName is missing, which makes getName return the bare display
     * name.
     */
    @Nullable
    private String prefix;
    private String imageName;
    private ShopperCardView mShopperCardAgreementStatus;

    public ShopperCardAgreement(JsonObject object) throws JsonValidationException {
        mCardUid = JsonUtils.getStringOrDefault(object, "cardUid", "");
        mAgreeId = JsonUtils.getStringOrDefault(object, "agreeId", "");
        mCardNum = JsonUtils.getStringOrDefault(object, "cardNum", "");
        displayName = JsonUtils.getStringOrDefault(object, "productName", "");
        prefix = JsonUtils.getStringOrDefault(object, "prefixDisplayName", null);
        imageName = JsonUtils.getStringOrDefault(object, "imageName", "");
        // The agreement-level insType is written into the status object, replacing any value
        // there, because ShopperCardView reads it under that key; a missing insType is copied as
        // an empty string.
        String insType = JsonUtils.getStringOrDefault(object, "insType", "");
        JsonObject status = JsonUtils.getJsonObjectOrDefault(object, "status", null);
        // Any exception while building the view is swallowed, so a bad status leaves the field
        // null instead of failing the whole agreement.
        if (status != null) try {
            status.addProperty("insType", insType);
            mShopperCardAgreementStatus = new ShopperCardView(status);
        } catch (Exception ignored) {}
    }


    public String getAgreeId() {
        return mAgreeId;
    }

    public String getCardNum() {
        // Each asterisk becomes a bullet followed by a space, so "1234**5678" is returned as
        // "1234• • 5678"; the stored number is unchanged.
        return mCardNum.replace("*", "• ");
    }

    public String getCardUid() {
        return mCardUid;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * The name is quoted only when a prefix exists: prefix "Card " with display name "Gold" gives
     * Card "Gold".
     */
    public String getName() {
        if (prefix == null)
            return displayName;
        else
            return prefix + "\"" + displayName + "\"";
    }

    public ShopperCardView getShopperCardAgreementStatus() {
        return mShopperCardAgreementStatus;
    }

    /**
     * An agreement built without a status is reported as UNDEFINED, as a status without a code is.
     */
    @NonNull
    public ShopperType getShopperType() {
        return mShopperCardAgreementStatus == null ? ShopperType.UNDEFINED : mShopperCardAgreementStatus.getShopperType();
    }

    /**
     * Compares all seven fields, the nested status through its own equals; hashCode hashes the
     * same seven so equal agreements share a hash.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ShopperCardAgreement) {
            ShopperCardAgreement shopperCardAgreement = (ShopperCardAgreement) obj;
            return Objects.equals(mCardUid, shopperCardAgreement.mCardUid) &&
                    Objects.equals(mAgreeId, shopperCardAgreement.mAgreeId) &&
                    Objects.equals(mCardNum, shopperCardAgreement.mCardNum) &&
                    Objects.equals(displayName, shopperCardAgreement.displayName) &&
                    Objects.equals(prefix, shopperCardAgreement.prefix) &&
                    Objects.equals(imageName, shopperCardAgreement.imageName) &&
                    Objects.equals(mShopperCardAgreementStatus, shopperCardAgreement.mShopperCardAgreementStatus);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCardUid, mAgreeId, mCardNum, displayName, prefix, imageName, mShopperCardAgreementStatus);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCardUid);
        dest.writeString(this.mAgreeId);
        dest.writeString(this.mCardNum);
        dest.writeString(this.displayName);
        dest.writeString(this.prefix);
        dest.writeString(this.imageName);
        // The boolean flag tells the reader whether a status follows, so a null status is written
        // as the false flag alone.
        if (ParcelUtils.writeBoolean(dest, (this.mShopperCardAgreementStatus != null)))
            dest.writeParcelable(this.mShopperCardAgreementStatus, flags);
    }

    /**
     * Used by CREATOR; reads fields in exactly the order writeToParcel wrote them, and leaves the
     * status null when the flag is false.
     */
    ShopperCardAgreement(Parcel in) {
        this.mCardUid = in.readString();
        this.mAgreeId = in.readString();
        this.mCardNum = in.readString();
        this.displayName = in.readString();
        this.prefix = in.readString();
        this.imageName = in.readString();
        if (ParcelUtils.readBoolean(in)) {
            this.mShopperCardAgreementStatus = in.readParcelable(ShopperCardAgreementStatus.class.getClassLoader());
        }
    }
}
