/*
 * Carries logging context for a request: the screen and service ids it came from, and two
 * MaskParams, one for request parameters and one for response parameters. Instances are created
 * with the ids and default masks. They can be sent across an Android Parcel, with the nullable ids
 * guarded by presence flags.
 */
package ru.ralveno.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.ParcelUtils;

public class RequestLogParams extends BaseModel {


    /**
     * Both masks start as fresh default instances and are replaced only when the object is read
     * back from a Parcel.
     */
    private MaskParams mMaskReqParams = new MaskParams();
    private MaskParams mMaskResParams = new MaskParams();
    @Nullable
    private String screenId;
    @Nullable
    private String serviceId;

    public RequestLogParams(String screenId, @Nullable String serviceId) {
        this.screenId = screenId;
        // A null serviceId is stored as an empty string, so after this constructor only screenId
        // can be null.
        this.serviceId = serviceId == null ? "" : serviceId;
    }

    public MaskParams getMaskReqParams() {
        return mMaskReqParams;
    }

    public MaskParams getMaskResParams() {
        return mMaskResParams;
    }

    @Nullable
    public String getScreenId() {
        return screenId;
    }

    @Nullable
    public String getServiceId() {
        return serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable string is preceded by a presence flag and is written only when the flag
        // says non-null. The Parcel constructor must read the values in this same order.
        if (ParcelUtils.writeNotNullFlag(dest, screenId)) {
            dest.writeString(this.screenId);
        }
        if (ParcelUtils.writeNotNullFlag(dest, serviceId)) {
            dest.writeString(this.serviceId);
        }
        dest.writeParcelable(this.mMaskReqParams, 0);
        dest.writeParcelable(this.mMaskResParams, 0);
    }

    protected RequestLogParams(Parcel in) {
        // A field whose flag is false stays null, matching a null value on the writing side.
        if (ParcelUtils.readBoolean(in)) {
            this.screenId = in.readString();
        }
        if (ParcelUtils.readBoolean(in)) {
            this.serviceId = in.readString();
        }
        this.mMaskReqParams = in.readParcelable(MaskParams.class.getClassLoader());
        this.mMaskResParams = in.readParcelable(MaskParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<RequestLogParams> CREATOR = new Parcelable.Creator<RequestLogParams>() {
        @Override
        public RequestLogParams createFromParcel(Parcel source) {
            return new RequestLogParams(source);
        }

        @Override
        public RequestLogParams[] newArray(int size) {
            return new RequestLogParams[size];
        }
    };
}
