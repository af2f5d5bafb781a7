/*
 * Builds one available deposit offer from a JSON object. Plain strings fall back to empty text,
 * two enum fields are mapped from their string keys, and the tariff and items arrays become
 * TariffModel and DepositProductModel lists. The static hasInvalidItems prunes the items list in
 * place: it drops products that have no product2Code or have no interest rate left after
 * hasInvalidInterestRates, then reports whether anything remains. The object also travels through
 * an Android Parcel. writeToParcel and the Parcel constructor must keep the same field order, and
 * enums travel as their string keys and are mapped back with fromString.
 */
package ru.ralveno.data.models.deposit.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class AvailableDepositModel extends BaseModel
{
    @NonNull
    private final String productCDRCode;
    @NonNull
    private final String productDisplayName;
    @NonNull
    private final String tariffUrl;
    @NonNull
    private final CapitalizationDate capitalizationDate;
    @NonNull
    private final TermType termType;
    @NonNull
    private final List<TariffModel> tariff;
    @NonNull
    private final List<DepositProductModel> items;
    /**
     * Read from the capitalised key "DescrRate", with 0.0 passed as the fallback.
     */
    private final double descrRate;

    public AvailableDepositModel( @NonNull final JsonObject jsonObject ) throws JsonValidationException
    {
        // Each string read passes "" as its fallback, so these @NonNull fields get text even when
        // a key is absent.
        productCDRCode = JsonUtils.getStringOrDefault( jsonObject, "productCDRCode", "" );
        productDisplayName = JsonUtils.getStringOrDefault( jsonObject, "productDisplayName", "" );
        tariffUrl = JsonUtils.getStringOrDefault( jsonObject, "tariffUrl", "" );
        // A missing, empty or unknown key maps to kUndefined through fromString rather than to
        // null.
        capitalizationDate = CapitalizationDate.fromString( JsonUtils.getStringOrDefault( jsonObject, "capitalizationDate", "" ) );
        termType = TermType.fromString( JsonUtils.getStringOrDefault( jsonObject, "termType", "" ) );

        // Array elements that are not JSON objects, such as numbers or nulls, are skipped rather
        // than parsed; an absent array iterates the empty default and leaves the list empty.
        tariff = new ArrayList<>();
        //noinspection ConstantConditions
        for( final JsonElement tariffElements : JsonUtils.getJsonArrayOrDefault(
            jsonObject, "tariff", new JsonArray()
        ) )
        {
            if( ! tariffElements.isJsonObject() )
                continue;
            tariff.add( new TariffModel( tariffElements.getAsJsonObject() ) );
        }

        // Same filtering as the tariff loop: only object elements become DepositProductModel
        // entries.
        items = new ArrayList<>();
        //noinspection ConstantConditions
        for( final JsonElement itemElements : JsonUtils.getJsonArrayOrDefault(
            jsonObject, "items", new JsonArray()
        ) )
        {
            if( ! itemElements.isJsonObject() )
                continue;
            items.add( new DepositProductModel( itemElements.getAsJsonObject() ) );
        }

        descrRate = JsonUtils.getDoubleOrDefault( jsonObject, "DescrRate", 0.0 );
    }

    // Removes invalid rates from the list; true when none remain.
    private static boolean hasInvalidInterestRates(
        @Nullable final List<DepositInterestRate> depositInterestRates
    )
    {
        // A null or empty list counts as invalid, so hasInvalidItems drops a product that has no
        // rates at all.
        if( depositInterestRates == null || depositInterestRates.isEmpty() )
            return true;

        // An explicit Iterator lets entries be removed while walking; removing through the list
        // inside a for-each would throw ConcurrentModificationException.
        for( final Iterator<DepositInterestRate> iterator = depositInterestRates.iterator();
             iterator.hasNext(); )
        {
            final DepositInterestRate depositInterestRate = iterator.next();
            // A rate is kept only if it is active, its rate is >= 0, all four bounds are non-zero,
            // and min <= max for both sum and days. The negated >= also drops NaN, because NaN >=
            // 0.0 is false. Example: minSum 1000 with maxSum 500 fails the sum ordering and is
            // removed, and minDays 0 fails the non-zero check.
            if( ! depositInterestRate.isActive()
                || ! ( depositInterestRate.getRate() >= 0.0 )
                || depositInterestRate.getMinSum() == 0
                || depositInterestRate.getMaxSum() == 0
                || depositInterestRate.getMinDays() == 0
                || depositInterestRate.getMaxDays() == 0
                || ! ( depositInterestRate.getMinSum() <= depositInterestRate.getMaxSum() )
                || ! ( depositInterestRate.getMinDays() <= depositInterestRate.getMaxDays() )
            )
                iterator.remove();
        }

        // True when every rate was removed; otherwise the caller's list now holds only the valid
        // rates.
        return depositInterestRates.isEmpty();
    }

    // Removes invalid products from the model; true when none remain.
    public static boolean hasInvalidItems( @NonNull final AvailableDepositModel item )
    {
        // An empty items list is reported as invalid and nothing is pruned.
        if( item.getItems() == null || item.getItems().size() == 0 )
            return true;

        for( final Iterator<DepositProductModel> iterator = item.getItems().iterator();
             iterator.hasNext(); )
        {
            final DepositProductModel depositProductModel = iterator.next();
            // Because || short-circuits, hasInvalidInterestRates runs only when product2Code is
            // non-empty. It also trims that product's rate list as a side effect, even when the
            // product is kept.
            if( TextUtils.isEmpty( depositProductModel.getProduct2Code() )
                || hasInvalidInterestRates(
                    depositProductModel.getDepositInterestRates()
                ) )
                iterator.remove();
        }

        // The result reflects the pruned list. Example: three products, two without a
        // product2Code, leave one product and return false.
        return item.getItems().isEmpty();
    }

    @NonNull
    public CapitalizationDate getCapitalizationDate()
    {
        return capitalizationDate;
    }

    public double getDescrRate()
    {
        return descrRate;
    }

    @NonNull
    public List<DepositProductModel> getItems()
    {
        return items;
    }

    @NonNull
    public String getProductCDRCode()
    {
        return productCDRCode;
    }

    @NonNull
    public String getProductDisplayName()
    {
        return productDisplayName;
    }

    @NonNull
    public List<TariffModel> getTariff()
    {
        return tariff;
    }

    @NonNull
    public String getTariffUrl()
    {
        return tariffUrl;
    }

    @NonNull
    public TermType getTermType()
    {
        return termType;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( this.productCDRCode );
        dest.writeString( this.productDisplayName );
        dest.writeString( this.tariffUrl );
        // Enums are written as their keys, so kPoint becomes "point" and kUndefined becomes the
        // empty string.
        dest.writeString( this.capitalizationDate.toString() );
        dest.writeString( this.termType.toString() );
        // Lists go out with writeTypedList and come back through createTypedArrayList with the
        // element CREATOR, so element types must match on both sides.
        dest.writeTypedList( this.tariff );
        dest.writeTypedList( this.items );
        dest.writeDouble( this.descrRate );
    }

    public AvailableDepositModel( Parcel in )
    {
        // Reads must follow writeToParcel's order exactly; swapping any two lines would shift
        // every later value.
        this.productCDRCode = in.readString();
        this.productDisplayName = in.readString();
        this.tariffUrl = in.readString();
        this.capitalizationDate = CapitalizationDate.fromString( in.readString() );
        this.termType = TermType.fromString( in.readString() );
        this.tariff = in.createTypedArrayList( TariffModel.CREATOR );
        this.items = in.createTypedArrayList( DepositProductModel.CREATOR );
        this.descrRate = in.readDouble();
    }

    /**
     * Android calls this CREATOR to rebuild instances, including entries of the typed list in
     * AvailableDepositsModel.
     */
    public static final Parcelable.Creator<AvailableDepositModel> CREATOR = new Parcelable.Creator<AvailableDepositModel>()
    {
        @Override
        public AvailableDepositModel createFromParcel( Parcel source )
        {
            return new AvailableDepositModel( source );
        }

        @Override
        public AvailableDepositModel[] newArray( int size )
        {
            return new AvailableDepositModel[size];
        }
    };

    /**
     * The offer's term kind, keyed by the JSON string; the empty key of kUndefined also absorbs
     * missing values.
     */
    public enum TermType
    {
        kUndefined( "" ),
        kInterval( "interval" ),
        kPoint( "point" );

        private String mKey;

        /**
         * Built lazily on the first fromString call, mapping each key to its constant.
         */
        private static Map<String, TermType> mValuesMap;

        TermType( final String key )
        {
            mKey = key;
        }

        @NonNull
        public static TermType fromString( final String key )
        {
            if( mValuesMap == null )
            {
                mValuesMap = new HashMap<>();
                for( final TermType value : values() )
                    mValuesMap.put( value.mKey, value );
            }

            // Null or empty input goes straight to kUndefined. Other keys match case-sensitively,
            // so "Point" misses the map and also yields kUndefined.
            final TermType value = TextUtils.isEmpty( key )
                ? kUndefined
                : mValuesMap.get( key );
            return value == null ? kUndefined : value;
        }

        @NonNull
        @Override
        public String toString()
        {
            // Returns the key, not the constant name, so the value round-trips:
            // fromString(kInterval.toString()) is kInterval.
            return mKey;
        }
    }

    /**
     * Uses the same key-to-constant lookup as TermType, for the capitalisation date kind.
     */
    public enum CapitalizationDate
    {
        kUndefined( "" ),
        kDayContract( "DayContract" ),
        kLastDayOfMonth( "lastDayOfMonth" );

        private static Map<String, CapitalizationDate> mValuesMap;

        private String mKey;

        CapitalizationDate( final String key )
        {
            mKey = key;
        }

        @NonNull
        public static CapitalizationDate fromString( final String key )
        {
            if( mValuesMap == null )
            {
                mValuesMap = new HashMap<>();
                for( final CapitalizationDate value : values() )
                    mValuesMap.put( value.mKey, value );
            }

            final CapitalizationDate value = TextUtils.isEmpty( key )
                ? kUndefined
                : mValuesMap.get( key );
            return value == null ? kUndefined : value;
        }

        @NonNull
        @Override
        public String toString()
        {
            return mKey;
        }
    }
}
