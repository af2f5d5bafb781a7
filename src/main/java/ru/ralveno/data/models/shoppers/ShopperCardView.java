/*
 * Holds the status of a shopper card: insurance type, shopper type, days to end, end date, whether
 * the paid option is available, and optional free-use requirements. The JSON constructor turns
 * string codes into enums through their fromString methods. It takes requirements from the
 * shopperFreeRequirements object, falling back to the transfer object. The view is also written to
 * and read from a Parcel, with a presence flag ahead of the optional requirements.
 */
package ru.ralveno.data.models.shoppers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;

public class ShopperCardView extends BaseModel {
    public static final Parcelable.Creator<ShopperCardView> CREATOR = new Parcelable.Creator<ShopperCardView>() {
        @Override
        public ShopperCardView createFromParcel(Parcel in) {
            return new ShopperCardView(in);
        }

        @Override
        public ShopperCardView[] newArray(int size) {
            return new ShopperCardView[size];
        }
    };
    private InsuranceType insuranceType;
    private ShopperType shopperType;
    private int daysToEnd;
    private boolean shopperPaidAvailable;
    private String endDate;
    @Nullable
    private ShopperFreeRequirements shopperFreeRequirements;

    public ShopperCardView(JsonObject object) {
        // ShopperCardAgreement copies insType into the status object before calling this
        // constructor; a missing or unmatched key gives UNDEFINED.
        insuranceType = InsuranceType.fromString(JsonUtils.getStringOrDefault(object, "insType", ""));
        shopperType = ShopperType.Companion.fromString(JsonUtils.getStringOrDefault(object, "code", ""));
        // A missing daysToEnd becomes -1, which keeps it distinct from a real value of zero.
        daysToEnd = JsonUtils.getIntOrDefault(object, "daysToEnd", -1);
        shopperPaidAvailable = JsonUtils.getBooleanOrDefault(object, "shopperPaidAvailable", false);
        endDate = JsonUtils.getStringOrDefault(object, "endDate", "");
        JsonObject shopperFreeRequirements = JsonUtils.getJsonObjectOrDefault(object, "shopperFreeRequirements", null);
        JsonObject transferFreeRequirements = JsonUtils.getJsonObjectOrDefault(object, "transfer", null);
        // shopperFreeRequirements wins when both objects are present; with neither, the field
        // stays null, matching the getter's @Nullable.
        if (shopperFreeRequirements != null)
            this.shopperFreeRequirements = new ShopperFreeRequirements(shopperFreeRequirements);
        else if (transferFreeRequirements != null)
            this.shopperFreeRequirements = new ShopperFreeRequirements(transferFreeRequirements);
    }

    public int getDaysToEnd() {
        return daysToEnd;
    }

    public String getEndDate() {
        return endDate;
    }

    public InsuranceType getInsuranceType() {
        return insuranceType;
    }

    @Nullable
    public ShopperFreeRequirements getShopperFreeRequirements() {
        return shopperFreeRequirements;
    }

    @NonNull
    public ShopperType getShopperType() {
        // The null check means callers always get a ShopperType.
        return (shopperType == null) ? ShopperType.UNDEFINED : shopperType;
    }

    public boolean isShopperPaidAvailable() {
        return shopperPaidAvailable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ShopperCardView shopperView = (ShopperCardView) obj;
        return daysToEnd == shopperView.daysToEnd &&
                shopperPaidAvailable == shopperView.shopperPaidAvailable &&
                insuranceType == shopperView.insuranceType &&
                shopperType == shopperView.shopperType &&
                Objects.equals(endDate, shopperView.endDate) &&
                Objects.equals(shopperFreeRequirements, shopperView.shopperFreeRequirements);
    }

    @Override
    public int hashCode() {
        return Objects.hash(insuranceType, shopperType, daysToEnd, shopperPaidAvailable, endDate, shopperFreeRequirements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as their toString forms and rebuilt by fromString in the Parcel
        // constructor; for InsuranceType that string is its key, so SHOPPER_PACKAGE_PAID is
        // written as "shopperpackagepaid" and read back as the same constant.
        dest.writeString(this.insuranceType.toString());
        dest.writeString(this.shopperType.toString());
        dest.writeInt(this.daysToEnd);
        ParcelUtils.writeBoolean(dest, this.shopperPaidAvailable);
        dest.writeString(this.endDate);
        // The flag lets the reader skip the requirements when none were written; every write here
        // must keep the order the Parcel constructor reads in.
        if (ParcelUtils.writeBoolean(dest, (this.shopperFreeRequirements != null)))
            dest.writeParcelable(this.shopperFreeRequirements, flags);
    }

    public ShopperCardView(Parcel in) {
        this.insuranceType = InsuranceType.fromString(in.readString());
        this.shopperType = ShopperType.fromString(in.readString());
        this.daysToEnd = in.readInt();
        this.shopperPaidAvailable = ParcelUtils.readBoolean(in);
        this.endDate = in.readString();
        if (ParcelUtils.readBoolean(in))
            this.shopperFreeRequirements = in.readParcelable(ShopperFreeRequirements.class.getClassLoader());
    }
}
