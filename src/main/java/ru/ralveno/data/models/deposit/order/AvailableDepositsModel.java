/*
 * Wraps the list of available deposit offers read from the availableDepositsInfo array of a JSON
 * object. It builds one AvailableDepositModel per object element, skips any other element, and
 * passes on JsonValidationException from that constructor. The list is parcelled as a single typed
 * list and rebuilt with AvailableDepositModel.CREATOR.
 */
package ru.ralveno.data.models.deposit.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class AvailableDepositsModel extends BaseModel
{
    @NonNull
    private ArrayList<AvailableDepositModel> availableDepositsInfo;

    public AvailableDepositsModel( final JsonObject jsonObject )
        throws JsonValidationException
    {
        // An absent array iterates the empty default, so the list is empty rather than null.
        availableDepositsInfo = new ArrayList<>();
        //noinspection ConstantConditions
        for( final JsonElement jsonDepositsElement : JsonUtils.getJsonArrayOrDefault(
            jsonObject, "availableDepositsInfo", new JsonArray()
        ) )
        {
            if( ! jsonDepositsElement.isJsonObject() )
                continue;
            availableDepositsInfo.add(
                new AvailableDepositModel( jsonDepositsElement.getAsJsonObject() )
            );
        }
    }

    @NonNull
    public ArrayList<AvailableDepositModel> getAvailableDepositsInfo()
    {
        return availableDepositsInfo;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        // The only parcelled field; the Parcel constructor reads it back with the element CREATOR.
        dest.writeTypedList( this.availableDepositsInfo );
    }

    public AvailableDepositsModel( Parcel in )
    {
        this.availableDepositsInfo = in.createTypedArrayList( AvailableDepositModel.CREATOR );
    }

    public static final Parcelable.Creator<AvailableDepositsModel> CREATOR = new Parcelable.Creator<AvailableDepositsModel>()
    {
        @Override
        public AvailableDepositsModel createFromParcel( Parcel source )
        {
            return new AvailableDepositsModel( source );
        }

        @Override
        public AvailableDepositsModel[] newArray( int size )
        {
            return new AvailableDepositsModel[size];
        }
    };
}
