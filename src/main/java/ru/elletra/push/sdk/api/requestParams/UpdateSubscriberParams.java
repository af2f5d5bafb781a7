/*
 * Holds a subscriber update request with an optional new address and optional attributes, signed
 * under "subscriber/update" when built. The attributes come as a TreeMap, so they are read in key
 * order and a given map always yields the same string for signing.
 */
package ru.elletra.push.sdk.api.requestParams;

import android.content.Context;

import androidx.annotation.Keep;

import app.signing.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

@Keep
public class UpdateSubscriberParams {
    private final String address;
    private final String signature;
    private String updateAddress;
    private TreeMap<String, String> attributes;

    public UpdateSubscriberParams(Context context, String address, String updateAddress, TreeMap<String, String> attributes) {
        this.address = address;
        StringBuilder builder = new StringBuilder();

        // Each entry adds its key and then its value with no separator, so {b=2, a=1} becomes
        // "a1b2". A null map adds nothing and leaves the attributes field null.
        if (attributes != null) {
            for (Map.Entry<String, String> m : attributes.entrySet()) {
                builder.append(m.getKey()).append(m.getValue());
            }
            this.attributes = attributes;
        }

        // Only a null updateAddress is left out of the payload and the field. An empty string is
        // stored, but it adds nothing to the signed text.
        if (updateAddress == null) {
            this.signature = RequestSigner.getInstance(context, address).sign(context, "subscriber/update", String.format("%s%s", address, builder));
        } else {
            this.updateAddress = updateAddress;
            this.signature = RequestSigner.getInstance(context, address).sign(context, "subscriber/update", String.format("%s%s%s", address, updateAddress, builder));
        }
    }

    public String getAddress() {
        return address;
    }

    public TreeMap<String, String> getAttributes() {
        return attributes;
    }

    public String getSignature() {
        return signature;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }
}
