/*
 * Represents one deposit or goal-account application read from a JSON object. Identifiers and
 * texts default to empty strings, numbers to zero and removable to true, while status, currency
 * and product type strings are mapped to enums whose unknown values become kUndefined. For a
 * GoalAccount product the constructor also builds an AdditionalGoalModel from the
 * additionalGoalInfo object; for other types that field stays null. The fields travel through an
 * Android Parcel in a fixed order, and the goal model comes last. equals and hashCode cover every
 * field, including the goal model.
 */
package ru.ralveno.data.models.deposit.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class DepositApplicationModel extends BaseModel implements Serializable
{
    @NonNull
    private final String applicationId;
    @NonNull
    private final String siebelApplicationId;
    /**
     * Parsed from the applicationStatus key, not from a key named status.
     */
    @NonNull
    private final Status status;
    @NonNull
    private final String product2Code;
    /**
     * Taken from the applicationDisplayText key.
     */
    @NonNull
    private final String statusText;
    private final double amount;
    private final int term;
    private final double annualPayment;
    @NonNull
    private final CurrencyType currency;
    private final boolean removable;
    /**
     * Taken from the productDisplayName key.
     */
    @NonNull
    private final String displayName;
    @NonNull
    private final ProductType productType;
    @NonNull
    private final String applicationType;
    /**
     * Null when the JSON lacks textError, since null is the fallback passed.
     */
    @Nullable
    private final String textError;
    /**
     * Not final: only goal-account applications assign it, and for every other product type it
     * stays null.
     */
    @Nullable
    private AdditionalGoalModel additionalGoalModel;

    public DepositApplicationModel( @NonNull final JsonObject jsonObject )
        throws JsonValidationException
    {
        applicationId = JsonUtils.getStringOrDefault( jsonObject, "applicationId", "" );
        siebelApplicationId = JsonUtils.getStringOrDefault( jsonObject, "siebelApplicationId", "" );
        status = Status.fromString( JsonUtils.getStringOrDefault( jsonObject, "applicationStatus", "" ) );
        statusText = JsonUtils.getStringOrDefault( jsonObject, "applicationDisplayText", "" );
        product2Code = JsonUtils.getStringOrDefault( jsonObject, "product2Code", "" );
        amount = JsonUtils.getDoubleOrDefault( jsonObject, "amount", 0.0d );
        term = JsonUtils.getIntOrDefault( jsonObject, "term", 0 );
        annualPayment = JsonUtils.getDoubleOrDefault( jsonObject, "annualPayment", 0.0d );
        currency = CurrencyType.fromString(
            JsonUtils.getStringOrDefault(
                jsonObject, "currency",
                ""
            ) );
        // Defaults to true, so an application without the flag is treated as removable.
        removable = JsonUtils.getBooleanOrDefault( jsonObject, "removable", true );
        displayName = JsonUtils.getStringOrDefault( jsonObject, "productDisplayName", "" );
        // Because "Deposit" is passed as the fallback, an application without the key is parsed as
        // Deposit, not kUndefined; an unrecognised value still maps to kUndefined.
        productType = ProductType.fromString(
            JsonUtils.getStringOrDefault(
                jsonObject, "productType", "Deposit"
            )
        );
        applicationType = JsonUtils.getStringOrDefault( jsonObject, "applicationType", "" );
        textError = JsonUtils.getStringOrDefault( jsonObject, "textError", null );
        // Only goal accounts read additionalGoalInfo, and the nested model is built from whatever
        // getJsonObject returns for that key.
        if( productType == ProductType.GoalAccount )
        {
            final JsonObject returnedAdditionalGoalInfo =
                JsonUtils.getJsonObject(
                    jsonObject, "additionalGoalInfo" );
            additionalGoalModel = new AdditionalGoalModel( returnedAdditionalGoalInfo );
        }
    }

    @NonNull
    public String getId()
    {
        return applicationId;
    }

    @NonNull
    public String getSiebelApplicationId()
    {
        return siebelApplicationId;
    }

    @NonNull
    public Status getStatus()
    {
        return status;
    }

    @NonNull
    public String getProduct2Code()
    {
        return product2Code;
    }

    @NonNull
    public String getStatusText()
    {
        return statusText;
    }

    public double getAmount()
    {
        return amount;
    }

    public int getTerm()
    {
        return term;
    }

    public double getAnnualPayment()
    {
        return annualPayment;
    }

    @NonNull
    public CurrencyType getCurrency()
    {
        return currency;
    }

    public boolean isRemovable()
    {
        return removable;
    }

    /**
     * True for exactly three statuses: ErrorOnCreating, ErrorOnOpening and ErrorOnReservation.
     * kUndefined and every other status give false.
     */
    public boolean isErrorStatus()
    {
        return status == Status.ErrorOnCreating
            || status == Status.ErrorOnOpening
            || status == Status.ErrorOnReservation;
    }

    @NonNull
    public String getDisplayName()
    {
        return displayName;
    }

    @NonNull
    public ProductType getProductType()
    {
        return productType;
    }

    @NonNull
    public String getApplicationType()
    {
        return applicationType;
    }

    @Nullable
    public AdditionalGoalModel getAdditionalGoalModel()
    {
        return additionalGoalModel;
    }

    @Nullable
    public String getTextError()
    {
        return textError;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( this.applicationId );
        dest.writeString( this.siebelApplicationId );
        // Enums are written by key and restored with fromString, so kUndefined travels as the
        // empty string.
        dest.writeString( this.status.toString() );
        dest.writeString( this.product2Code );
        dest.writeString( this.statusText );
        dest.writeDouble( this.amount );
        dest.writeInt( this.term );
        dest.writeDouble( this.annualPayment );
        dest.writeString( this.currency.toString() );
        // Paired with ParcelUtils.readBoolean at the same position in the Parcel constructor.
        ParcelUtils.writeBoolean( dest, this.removable );
        dest.writeString( this.displayName );
        dest.writeString( this.productType.toString() );
        dest.writeString( this.applicationType );
        // textError may be null; Parcel.writeString accepts null, and readString returns it as
        // null.
        dest.writeString( this.textError );
        // The goal model is written after all the fixed fields, so the reader can decide from the
        // already-read productType whether to read it.
        if( productType == ProductType.GoalAccount && additionalGoalModel != null )
            additionalGoalModel.writeToParcel( dest, flags );
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o ) return true;
        if( ! ( o instanceof DepositApplicationModel ) ) return false;
        DepositApplicationModel that = (DepositApplicationModel) o;
        // Doubles are compared with Double.compare, which treats NaN as equal to itself and 0.0 as
        // different from -0.0; this matches how the boxed doubles hash in Objects.hash.
        return Double.compare( that.amount, amount ) == 0 && term == that.term &&
            Double.compare(
                that.annualPayment,
                annualPayment
            ) == 0 && removable == that.removable &&
            Objects.equals(
                applicationId,
                that.applicationId
            ) && Objects.equals( siebelApplicationId, that.siebelApplicationId ) && status == that.status && Objects
            .equals(
                product2Code,
                that.product2Code
            ) &&
            Objects.equals(
                statusText,
                that.statusText
            ) && currency == that.currency && Objects.equals( displayName, that.displayName ) && Objects.equals(
            applicationType,
            that.applicationType
        ) && Objects.equals( textError, that.textError ) && productType == that.productType && Objects.equals(
            additionalGoalModel,
            that.additionalGoalModel
        );
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, which keeps the two consistent.
        return Objects.hash(
            applicationId,
            siebelApplicationId,
            status,
            product2Code,
            statusText,
            amount,
            term,
            annualPayment,
            currency,
            removable,
            displayName,
            applicationType,
            textError,
            productType,
            additionalGoalModel
        );
    }

    public DepositApplicationModel( Parcel in )
    {
        // Every read mirrors writeToParcel field for field; any change in one order must be made
        // in the other.
        this.applicationId = in.readString();
        this.siebelApplicationId = in.readString();
        this.status = Status.fromString( in.readString() );
        this.product2Code = in.readString();
        this.statusText = in.readString();
        this.amount = in.readDouble();
        this.term = in.readInt();
        this.annualPayment = in.readDouble();
        this.currency = CurrencyType.fromString( in.readString() );
        this.removable = ParcelUtils.readBoolean( in );
        this.displayName = in.readString();
        this.productType = ProductType.fromString( in.readString() );
        this.applicationType = in.readString();
        this.textError = in.readString();
        // The goal model is read only for goal accounts, the same condition under which the JSON
        // constructor creates one.
        if( productType == ProductType.GoalAccount )
            additionalGoalModel = new AdditionalGoalModel( in );
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<DepositApplicationModel> CREATOR = new Parcelable.Creator<DepositApplicationModel>()
    {
        @Override
        public DepositApplicationModel createFromParcel( Parcel source )
        {
            return new DepositApplicationModel( source );
        }

        @Override
        public DepositApplicationModel[] newArray( int size )
        {
            return new DepositApplicationModel[size];
        }
    };

    public boolean isAdditionalGoalModelEmpty()
    {
        // True only when a goal model exists and reports itself empty; a null model, as on every
        // non-goal product, gives false.
        return additionalGoalModel != null && additionalGoalModel.isEmpty();
    }

    /**
     * Currency keys as sent in JSON, "RUR", "USD" or "EUR"; empty or other values become
     * kUndefined.
     */
    public enum CurrencyType
    {
        kUndefined( "" ),
        kRUR( "RUR" ),
        kUSD( "USD" ),
        kEUR( "EUR" );

        @NonNull
        private final String mKey;

        private static Map<String, CurrencyType> mValuesMap;

        CurrencyType( @NonNull String key )
        {
            mKey = key;
        }

        @NonNull
        public static CurrencyType fromString( final String key )
        {
            // Built lazily on the first lookup and reused by every later call.
            if( mValuesMap == null )
            {
                mValuesMap = new HashMap<>();
                for( final CurrencyType value : values() )
                    mValuesMap.put( value.mKey, value );
            }

            final CurrencyType value = TextUtils.isEmpty( key ) ?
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

    /**
     * Application states. Each key equals its constant's name, except kUndefined, whose key is
     * empty.
     */
    public enum Status
    {
        kUndefined( "" ),
        Draft( "Draft" ),
        Creating( "Creating" ),
        Created( "Created" ),
        Reservation( "Reservation" ),
        Reserved( "Reserved" ),
        ErrorOnReservation( "ErrorOnReservation" ),
        Opening( "Opening" ),
        Opened( "Opened" ),
        ErrorOnOpening( "ErrorOnOpening" ),
        Finished( "Finished" ),
        ErrorOnCreating( "ErrorOnCreating" );

        @NonNull
        private final String mKey;

        private static Map<String, Status> mValuesMap;

        Status( @NonNull String key )
        {
            mKey = key;
        }

        @NonNull
        public static Status fromString( final String key )
        {
            if( mValuesMap == null )
            {
                mValuesMap = new HashMap<>();
                for( final Status value : values() )
                    mValuesMap.put( value.mKey, value );
            }

            // The lookup is case-sensitive: "Draft" yields Draft, but "draft" yields kUndefined.
            final Status value = TextUtils.isEmpty( key ) ?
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

    /**
     * Of these values, only GoalAccount changes behaviour in this class, by adding the nested goal
     * model.
     */
    public enum ProductType
    {
        kUndefined( "" ),
        GoalAccount( "GoalAccount" ),
        Deposit( "Deposit" );

        @NonNull
        private final String mKey;

        private static Map<String, ProductType> mValuesMap;

        ProductType( @NonNull String key )
        {
            mKey = key;
        }

        @NonNull
        public static ProductType fromString( final String key )
        {
            if( mValuesMap == null )
            {
                mValuesMap = new HashMap<>();
                for( final ProductType value : values() )
                    mValuesMap.put( value.mKey, value );
            }

            final ProductType value = TextUtils.isEmpty( key ) ?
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
