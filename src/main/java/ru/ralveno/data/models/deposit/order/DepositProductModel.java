/*
 * Holds one deposit product: its codes, currency, option flags, capitalization info and
 * interest-rate brackets. It is built either from a JSON object or from a Parcel. writeToParcel
 * writes the fields in exactly the order the Parcel constructor reads them.
 * fullDepositInterestRates is not written to the parcel; both constructors rebuild it as a
 * separate list with the same elements as depositInterestRates. equals and hashCode compare the
 * same set of fields.
 */
package ru.ralveno.data.models.deposit.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class DepositProductModel extends BaseModel {

    /**
     * Rate brackets in source order. Each one is shared by reference with
     * fullDepositInterestRates, and only its isUsed flag is used to filter them here.
     */
    private List<DepositInterestRate> depositInterestRates;
    private CapitalizationInfoModel capitalizationInfo;
    private String product2Code; // код программы
    private String productName;
    private CurrencyType currency;
    private boolean prolongation;           // возможность пролонгации
    private boolean replenishmentAvailable; // возможность пополнения
    private boolean withdrawalAvailable;    // возможность списаний
    private boolean autoReplenishment;      // автоматическое пополнение
    private int replenishmentPeriod;        // период пополнения депозита

    /**
     * A second list, filled with the same entries at construction, so later changes to
     * depositInterestRates as a list do not change this one.
     */
    private List<DepositInterestRate> fullDepositInterestRates;

    /**
     * Lets Android rebuild the model from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<DepositProductModel> CREATOR = new Parcelable.Creator<DepositProductModel>() {
        @Override
        public DepositProductModel createFromParcel(Parcel in) {
            return new DepositProductModel(in);
        }

        @Override
        public DepositProductModel[] newArray(int size) {
            return new DepositProductModel[size];
        }
    };

    /**
     * Missing string keys become empty, and missing flags default to true. A missing
     * replenishmentPeriod becomes 0. Currency is resolved by CurrencyType.fromString from the
     * string or an empty one.
     */
    public DepositProductModel(JsonObject jsonObject) throws JsonValidationException {
        product2Code = JsonUtils.getStringOrDefault(jsonObject, "product2Code", "");
        productName = JsonUtils.getStringOrDefault(jsonObject, "productName", "");
        currency = CurrencyType.fromString(JsonUtils.getStringOrDefault(jsonObject, "currency", ""));
        prolongation = JsonUtils.getBooleanOrDefault(jsonObject, "prolongation", true);
        replenishmentAvailable = JsonUtils.getBooleanOrDefault(jsonObject, "replenishmentAvailable", true);
        withdrawalAvailable = JsonUtils.getBooleanOrDefault(jsonObject, "withdrawalAvailable", true);
        autoReplenishment = JsonUtils.getBooleanOrDefault(jsonObject, "autoReplenishment", true);

        depositInterestRates = new ArrayList<>();
        // A missing rates array gives an empty list. Array entries that are not JSON objects are
        // skipped silently.
        for (JsonElement jsonElement : JsonUtils.getJsonArrayOrDefault(jsonObject, "depositInterestRates", new JsonArray())) {
            if (!jsonElement.isJsonObject()) {
                continue;
            }
            depositInterestRates.add(new DepositInterestRate(jsonElement.getAsJsonObject()));
        }

        fullDepositInterestRates = new ArrayList<>();
        fullDepositInterestRates.addAll(depositInterestRates);

        JsonObject capitalizationInfoObject = JsonUtils.getJsonObject(jsonObject, "capitalizationInfo");
        capitalizationInfo = new CapitalizationInfoModel(capitalizationInfoObject);
        replenishmentPeriod = JsonUtils.getIntOrDefault(jsonObject, "replenishmentPeriod",0);
    }

    /**
     * The read order must match writeToParcel: two strings, the currency string, four booleans,
     * the rate list, capitalization info, then the period.
     */
    public DepositProductModel(Parcel in) {
        product2Code = in.readString();
        productName = in.readString();
        currency = CurrencyType.fromString(in.readString());
        prolongation = ParcelUtils.readBoolean(in);
        replenishmentAvailable = ParcelUtils.readBoolean(in);
        withdrawalAvailable = ParcelUtils.readBoolean(in);
        autoReplenishment = ParcelUtils.readBoolean(in);
        depositInterestRates = in.createTypedArrayList(DepositInterestRate.CREATOR);
        capitalizationInfo = new CapitalizationInfoModel(in);
        replenishmentPeriod = in.readInt();

        // Rebuilt here because writeToParcel does not write this list.
        fullDepositInterestRates = new ArrayList<>();
        fullDepositInterestRates.addAll(depositInterestRates);
    }

    /**
     * Accepts any DepositProductModel, subclasses included. Every field, both rate lists among
     * them, must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof DepositProductModel){
            DepositProductModel that = (DepositProductModel) o;
            return prolongation == that.prolongation &&
                    replenishmentAvailable == that.replenishmentAvailable &&
                    withdrawalAvailable == that.withdrawalAvailable &&
                    autoReplenishment == that.autoReplenishment &&
                    replenishmentPeriod == that.replenishmentPeriod &&
                    Objects.equals(product2Code, that.product2Code) &&
                    Objects.equals(productName, that.productName) &&
                    currency == that.currency &&
                    Objects.equals(depositInterestRates, that.depositInterestRates) &&
                    Objects.equals(capitalizationInfo, that.capitalizationInfo) &&
                    Objects.equals(fullDepositInterestRates, that.fullDepositInterestRates);
        }
        return false;
    }

    public CapitalizationInfoModel getCapitalizationInfo() {
        return capitalizationInfo;
    }

    public CurrencyType getCurrency() {
        return currency;
    }

    public List<DepositInterestRate> getDepositInterestRates() {
        return depositInterestRates;
    }

    public List<DepositInterestRate> getFullDepositInterestRates() { return fullDepositInterestRates; }

    public String getProduct2Code() {
        return product2Code;
    }

    public String getProductName() {
        return productName;
    }

    public int getReplenishmentPeriod() {
        return replenishmentPeriod;
    }

    /**
     * Returns a new list holding only the brackets whose isUsed is true, in their original order.
     * Later changes to it do not affect the model.
     */
    public List<DepositInterestRate> getUsedDepositInterestRates() {
        List<DepositInterestRate> rates = new ArrayList<>();
        for (DepositInterestRate rate : depositInterestRates) {
            if (rate.isUsed()) {
                rates.add(rate);
            }
        }
        return rates;
    }

    /**
     * Hashes the same fields equals compares, so equal models give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                product2Code,
                productName,
                currency,
                prolongation,
                replenishmentAvailable,
                withdrawalAvailable,
                autoReplenishment,
                depositInterestRates,
                capitalizationInfo,
                replenishmentPeriod,
                fullDepositInterestRates
        );
    }

    public boolean isAutoReplenishment() {
        return autoReplenishment;
    }

    public boolean isProlongation() {
        return prolongation;
    }

    public boolean isReplenishmentAvailable() {
        return replenishmentAvailable;
    }

    public boolean isWithdrawalAvailable() {
        return withdrawalAvailable;
    }

    /**
     * Currency is written through its toString, which the Parcel constructor turns back with
     * CurrencyType.fromString. capitalizationInfo writes its own fields inline at this point in
     * the stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product2Code);
        dest.writeString(productName);
        dest.writeString(currency.toString());
        ParcelUtils.writeBoolean(dest, prolongation);
        ParcelUtils.writeBoolean(dest, replenishmentAvailable);
        ParcelUtils.writeBoolean(dest, withdrawalAvailable);
        ParcelUtils.writeBoolean(dest, autoReplenishment);
        dest.writeTypedList(depositInterestRates);
        capitalizationInfo.writeToParcel(dest, flags);
        dest.writeInt(replenishmentPeriod);
    }
}
