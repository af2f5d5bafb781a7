/*
 * Holds three integer sums parsed from JSON, each 0 when its key is missing, and returns them
 * scaled by 100 as longs. They are compared, hashed and parcelled as the raw integers, always in
 * the order transSum, limitSum, requiredSum.
 */
package ru.ralveno.data.models.shoppers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;

public class ShopperFreeRequirements
  extends BaseModel
  implements Parcelable {
    public static final Creator<ShopperFreeRequirements> CREATOR = new Creator<ShopperFreeRequirements>() {
        @Override
        public ShopperFreeRequirements createFromParcel(Parcel in) {
            return new ShopperFreeRequirements(in);
        }

        @Override
        public ShopperFreeRequirements[] newArray(int size) {
            return new ShopperFreeRequirements[size];
        }
    };

    private int transSum;
    private int limitSum;
    private int requiredSum;

    public ShopperFreeRequirements(JsonObject object) {
        transSum = JsonUtils.getIntOrDefault(object, "transSum", 0);
        limitSum = JsonUtils.getIntOrDefault(object, "limitSum", 0);
        requiredSum = JsonUtils.getIntOrDefault(object, "requiredSum", 0);
    }

    /**
     * Reads the three ints in the order writeToParcel writes them; changing one order without the
     * other swaps the sums.
     */
    protected ShopperFreeRequirements(Parcel in) {
        this.transSum = in.readInt();
        this.limitSum = in.readInt();
        this.requiredSum = in.readInt();
    }

    /**
     * Multiplying by 100L widens to long before multiplying, so a large stored sum cannot overflow
     * int; a stored 1500 is returned as 150000.
     */
    public long getLimitSum() {
        return limitSum * 100L;
    }

    public long getRequiredSum() {
        return requiredSum * 100L;
    }

    public long getTransSum() {
        return transSum * 100L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means a subclass instance never equals a base instance.
        if (obj == null || getClass() != obj.getClass()) return false;
        ShopperFreeRequirements shopperFreeRequirements = (ShopperFreeRequirements) obj;
        return transSum == shopperFreeRequirements.transSum &&
                limitSum == shopperFreeRequirements.limitSum &&
                requiredSum == shopperFreeRequirements.requiredSum;
    }

    @Override
    public int hashCode() {
        return Objects.hash(transSum, limitSum, requiredSum);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.transSum);
        dest.writeInt(this.limitSum);
        dest.writeInt(this.requiredSum);
    }
}
