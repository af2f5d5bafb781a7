/*
 * Holds a status update for one message and signs it under the "notifications" label when it is
 * built. The signed string joins address, message id and status, plus the cloud type when it is
 * non-empty. All fields are final and only read through getters.
 */
package ru.elletra.push.sdk.api.requestParams;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.signing.RequestSigner;

@Keep
public class UpdateStatusParams {
    private final String address;
    private final String messageId;
    private final String status;
    private final String signature;
    private final String cloudType;

    public UpdateStatusParams(Context context, String address, String messageId, String status, String cloudType) {
        this.address = address;
        this.messageId = messageId;
        this.status = status;
        // The cloud type is stored as given even when empty, so getCloudType can return "" while
        // the signature left it out.
        this.cloudType = cloudType;

        // An empty or null cloud type is dropped from the payload. For example, address "a", id
        // "7" and status "read" sign "a7read", while cloud type "c" gives "a7readc".
        if (TextUtils.isEmpty(cloudType)) {
            this.signature = RequestSigner.getInstance(context, address).sign(context, "notifications", String.format("%s%s%s", address, messageId, status));
        } else {
            this.signature = RequestSigner.getInstance(context, address).sign(context, "notifications", String.format("%s%s%s%s", address, messageId, status, cloudType));
        }
    }

    public String getAddress() {
        return address;
    }

    public String getCloudType() {
        return cloudType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Prints the signature together with every request field.
     */
    @NonNull
    @Override
    public String toString() {
        return "UpdateStatusParams{" +
                "address='" + address + '\'' +
                ", messageId='" + messageId + '\'' +
                ", status='" + status + '\'' +
                ", cloudType='" + cloudType + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
