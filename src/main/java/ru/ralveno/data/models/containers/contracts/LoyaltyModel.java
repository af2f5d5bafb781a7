/*
 * Reads a loyalty program code from the JSON field loyaltyCode and keeps it as a LoyaltyCode
 * constant. The constant is written to a Parcel as its key string and mapped back with fromString
 * when read. Equality and hashing depend only on that constant.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;

import com.google.gson.JsonObject;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class LoyaltyModel extends BaseModel {

    private static final String KEY_LOYALTY_TYPE_PERSONAL = "pers";
    private static final String KEY_LOYALTY_TYPE_PYATEROCHKA = "TS5";
    private static final String KEY_LOYALTY_TYPE_GREEN_TREES = "greentrees";
    private static final String KEY_LOYALTY_CODE = "loyaltyCode";

    /**
     * Each constant carries the key string used in the JSON and the Parcel. The empty key of
     * UNDEFINED serves as the fallback.
     */
    public enum LoyaltyCode {
        UNDEFINED(""),
        PYATEROCHKA(KEY_LOYALTY_TYPE_PYATEROCHKA),
        PERSONAL(KEY_LOYALTY_TYPE_PERSONAL),
        MULTIBONUS("multibonus"),
        GREEN_TREES(KEY_LOYALTY_TYPE_GREEN_TREES),
        MAGNIT("magnit");
        private final String mKey;

        LoyaltyCode(String key) {
            mKey = key;
        }

        /**
         * Matches case-insensitively in declaration order, so "ts5" gives PYATEROCHKA. A null or
         * unknown key gives UNDEFINED, so the result is never null.
         */
        public static LoyaltyCode fromString(String key) {
            for (LoyaltyCode lType : LoyaltyCode.values()) {
                if (lType.mKey.equalsIgnoreCase(key)) {
                    return lType;
                }
            }
            return UNDEFINED;
        }

        @Override
        public String toString() {
            return mKey;
        }
    }

    public static final Creator<LoyaltyModel> CREATOR = new Creator<LoyaltyModel>() {
        @Override
        public LoyaltyModel createFromParcel(Parcel source) {
            return new LoyaltyModel(source);
        }

        @Override
        public LoyaltyModel[] newArray(int size) {
            return new LoyaltyModel[size];
        }
    };
    private final LoyaltyCode mCode;

    private LoyaltyModel(Parcel in) {
        mCode = LoyaltyCode.fromString(in.readString());
    }

    public LoyaltyModel(JsonObject jsonObject) throws JsonValidationException {

        // A missing loyaltyCode defaults to the empty string, which maps to UNDEFINED.
        mCode = LoyaltyCode.fromString(JsonUtils.getStringOrDefault(jsonObject.getAsJsonObject(),
                KEY_LOYALTY_CODE, ""));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LoyaltyModel that = (LoyaltyModel) o;

        return mCode == that.mCode;

    }

    public LoyaltyCode getCode() {
        return mCode;
    }

    public LoyaltyCode getmCode() {
        return mCode;
    }

    @Override
    public int hashCode() {
        return mCode != null ? mCode.hashCode() : 0;
    }
}
