/*
 * Gson model of subscriber details. It maps the JSON keys address, osType, osVersion and
 * vendorInfo to final fields with getters, and also declares an attributes object of type
 * SubscriberAttributes.
 */
package ru.elletra.push.sdk.api.response;

import ru.elletra.push.sdk.model.SubscriberAttributes;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep keeps this class and its field names through shrinking, so Gson's reflective lookup still
 * matches the JSON keys.
 */
@Keep
public class SubscriberInfo {
    /**
     * Each SerializedName key equals the Java field name, but the annotation fixes the JSON key
     * even if the field is renamed.
     */
    @Expose
    @SerializedName("address")
    private final String address;
    @Expose
    @SerializedName("osType")
    private final String osType;
    @Expose
    @SerializedName("osVersion")
    private final String osVersion;
    @Expose
    @SerializedName("vendorInfo")
    private final String vendorInfo;
    @Expose
    @SerializedName("attributes")
    private SubscriberAttributes attributes;

    /**
     * The four string arguments are stored exactly as passed, with no null or empty checks.
     */
    public SubscriberInfo(String address, String osType, String osVersion, String vendorInfo, SubscriberAttributes attributes) {
        this.address = address;
        this.osType = osType;
        this.osVersion = osVersion;
        this.vendorInfo = vendorInfo;
        // TODO: Attributes are not stored
    }

    public String getAddress() {
        return address;
    }

    // TODO: Attributes are not returned
    public SubscriberAttributes getAttributes() {
        return null;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getVendorInfo() {
        return vendorInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // The attributes entry comes from getAttributes, not from the field.
        return "SubscriberInfo{" +
                "address='" + address + '\'' +
                ", osType='" + osType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", vendorInfo='" + vendorInfo + '\'' +
                ", attributes=" + getAttributes() +
                '}';
    }
}
