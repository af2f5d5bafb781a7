/*
 * Holds the values sent with a subscribe request. While it is being built, it fetches a public key
 * from the RequestSigner obtained for the given context and address. All fields are final, are set
 * once in the constructor and are only read back through getters.
 */
package ru.elletra.push.sdk.api.requestParams;

import android.content.Context;

import androidx.annotation.Keep;

import app.signing.RequestSigner;

@Keep
public class SubscribeParams {
    private final String address;
    private final String osType;
    private final String osVersion;
    private final String pubKey;
    private final String vendorInfo;
    private final String[] tokens;

    public SubscribeParams(Context context, String address, String osType, String osVersion, String vendorInfo, String[] tokens) {
        this.address = address;
        this.osType = osType;
        this.osVersion = osVersion;
        this.vendorInfo = vendorInfo;
        // The signer is looked up by this address, so the address also chooses which public key is
        // sent. The context is used only for this lookup and is not stored.
        RequestSigner requestSigner = RequestSigner.getInstance(context, address);
        pubKey = requestSigner.getPublicKey(context);
        this.tokens = tokens;
    }

    public String getAddress() {
        return address;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPubKey() {
        return pubKey;
    }

    /**
     * Returns the same array reference the constructor received, so later changes the caller makes
     * to that array show here.
     */
    public String[] getTokens() {
        return tokens;
    }

    public String getVendorInfo() {
        return vendorInfo;
    }
}
