/*
 * Holds a deposit's capitalisation settings: a flag, a list of periods and a day number. From
 * JSON, the flag comes from JsonUtils.getBoolean, each capitalizationPeriod element is mapped
 * through CapitalizationPeriod.fromString, and capitalizationDay falls back to 0. In a Parcel the
 * period list is written as a count followed by one key string per period, and the Parcel
 * constructor reads that same sequence back. equals and hashCode use the same three fields, so
 * instances with equal flag, day and period sequence compare equal and hash alike.
 */
package ru.ralveno.data.models.deposit.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class CapitalizationInfoModel extends BaseModel
{
    private final boolean capitalization;
    @NonNull
    private final List<CapitalizationPeriod> capitalizationPeriod;
    private final int capitalizationDay;

    public CapitalizationInfoModel( JsonObject jsonObject ) throws JsonValidationException
    {
        // No fallback value is passed for this key, unlike capitalizationDay.
        capitalization = JsonUtils.getBoolean( jsonObject, "capitalization" );

        capitalizationPeriod = new ArrayList<>();
        //noinspection ConstantConditions
        for( final JsonElement jsonElement : JsonUtils.getJsonArrayOrDefault(
            jsonObject, "capitalizationPeriod",
            new JsonArray()
        ) )
        {
            // Each element's string value becomes a constant. An unrecognised string becomes
            // kUndefined instead of being skipped, so the list keeps one entry per array element.
            capitalizationPeriod.add(
                CapitalizationPeriod.fromString(
                    jsonElement.getAsString()
                )
            );
        }

        capitalizationDay = JsonUtils.getIntOrDefault( jsonObject, "capitalizationDay", 0 );
    }

    public int getCapitalizationDay()
    {
        return capitalizationDay;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        ParcelUtils.writeBoolean( dest, this.capitalization );
        // The count comes first because the reader needs it to know how many key strings to
        // consume before capitalizationDay.
        dest.writeInt( capitalizationPeriod.size() );
        for( final CapitalizationPeriod capitalizationPeriod : capitalizationPeriod )
            dest.writeString( capitalizationPeriod.toString() );
        dest.writeInt( this.capitalizationDay );
    }

    public CapitalizationInfoModel( Parcel in )
    {
        this.capitalization = ParcelUtils.readBoolean( in );
        capitalizationPeriod = new ArrayList<>();
        // Example: periods [kMonthly, kEnd] are written as 2, "monthly", "end"; this loop reads
        // the 2 and rebuilds both periods in order.
        final int size = in.readInt();
        for( int i = 0; i < size; ++i )
            capitalizationPeriod.add( CapitalizationPeriod.fromString( in.readString() ) );
        this.capitalizationDay = in.readInt();
    }

    public static final Parcelable.Creator<CapitalizationInfoModel> CREATOR = new Parcelable.Creator<CapitalizationInfoModel>()
    {
        @Override
        public CapitalizationInfoModel createFromParcel( Parcel source )
        {
            return new CapitalizationInfoModel( source );
        }

        @Override
        public CapitalizationInfoModel[] newArray( int size )
        {
            return new CapitalizationInfoModel[size];
        }
    };

    public boolean isCapitalization()
    {
        return capitalization;
    }

    @NonNull
    public List<CapitalizationPeriod> getCapitalizationPeriod()
    {
        return capitalizationPeriod;
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o ) return true;
        if( ! ( o instanceof CapitalizationInfoModel ) ) return false;
        CapitalizationInfoModel that = (CapitalizationInfoModel) o;
        // Periods are compared as ordered lists, so [kDaily, kMonthly] and [kMonthly, kDaily] are
        // not equal.
        return capitalization == that.capitalization &&
            capitalizationDay == that.capitalizationDay &&
            Objects.equals(
                capitalizationPeriod,
                that.capitalizationPeriod
            );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            capitalization,
            capitalizationPeriod,
            capitalizationDay
        );
    }

    /**
     * Period keys as they appear in the JSON; kUndefined takes empty and unknown keys.
     */
    public enum CapitalizationPeriod
    {
        kUndefined( "" ),
        kDaily( "daily" ),
        kMonthly( "monthly" ),
        kQuarterly( "quarterly" ),
        kEnd( "end" ),
        kYearly( "yearly" );

        private static Map<String, CapitalizationPeriod> mValuesMap;

        @NonNull
        private String mKey;

        CapitalizationPeriod( @NonNull final String key )
        {
            mKey = key;
        }

        @NonNull
        public static CapitalizationPeriod fromString( final String key )
        {
            if( mValuesMap == null )
            {
                mValuesMap = new HashMap<>();
                for( final CapitalizationPeriod value : values() )
                    mValuesMap.put( value.mKey, value );
            }

            // The lookup is case-sensitive, so "Monthly" yields kUndefined while "monthly" yields
            // kMonthly.
            final CapitalizationPeriod value = TextUtils.isEmpty( key ) ?
                kUndefined :
                mValuesMap.get(
                    key
                );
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
