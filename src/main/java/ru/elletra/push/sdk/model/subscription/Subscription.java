/*
 * Holds the data that describes one device subscription: fixed client, device, address, OS and
 * vendor fields, plus mutable push tokens and two flags. @Keep tells the Android code shrinker to
 * keep the class and its members.
 */
package ru.elletra.push.sdk.model.subscription;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class Subscription {
    private final String clientId;
    private final String deviceId;
    private final String address;
    private final String osVersion;
    private final String vendorInfo;
    /**
     * The tokens and the two flags are the only mutable state; the five identity fields above are
     * final.
     */
    private String googleToken;
    private String xiaomiToken;
    private boolean resubscribe;
    private boolean isNew;

    /**
     * Leaves both tokens null and both flags false through Java field defaults; the tokens and
     * flags can be set later with the setters.
     */
    public Subscription(String clientId,
                        String deviceId,
                        String address,
                        String osVersion,
                        String vendorInfo) {
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.address = address;
        this.osVersion = osVersion;
        this.vendorInfo = vendorInfo;
    }

    /**
     * Sets resubscribe to false explicitly, so both constructors start with resubscribe false,
     * while isNew comes from the caller.
     */
    public Subscription(String clientId,
                        String deviceId,
                        String address,
                        String osVersion,
                        String vendorInfo,
                        String googleToken,
                        String xiaomiToken,
                        boolean isNew) {
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.address = address;
        this.osVersion = osVersion;
        this.vendorInfo = vendorInfo;
        this.googleToken = googleToken;
        this.xiaomiToken = xiaomiToken;
        this.resubscribe = false;
        this.isNew = isNew;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAddress() {
        return address;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getVendorInfo() {
        return vendorInfo;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public String getXiaomiToken() {
        return xiaomiToken;
    }

    /**
     * This getter has no is or get prefix; setResubscribe is the matching setter.
     */
    public boolean resubscribe() {
        return resubscribe;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public void setXiaomiToken(String xiaomiToken) {
        this.xiaomiToken = xiaomiToken;
    }

    public void setResubscribe(boolean resubscribe) {
        this.resubscribe = resubscribe;
    }

    public void setNew(boolean aNew) {
        this.isNew = aNew;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes every field except isNew, so two objects that differ only in that flag print
        // the same text.
        return "Subscription{" +
                "clientId='" + clientId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", address='" + address + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", vendorInfo='" + vendorInfo + '\'' +
                ", googleToken='" + googleToken + '\'' +
                ", xiaomiToken='" + xiaomiToken + '\'' +
                ", resubscribe=" + resubscribe +
                '}';
    }
}
