/*
 * Mutable Gson model of a generic result reply with an optional error code and an optional error
 * description. Unlike the other response models here, it has setters, so a parsed instance can be
 * changed after parsing.
 */
package ru.elletra.push.sdk.api.response;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StatusResponse {
    /**
     * NonNull is only an annotation and is not enforced. Gson leaves this null if the JSON has no
     * result key, even though the getter promises a value.
     */
    @SerializedName("result")
    @Expose
    @NonNull
    private String result;
    /**
     * Stays null whenever the reply carries no errorCode key; the same holds for errorDescription
     * with its own key.
     */
    @SerializedName("errorCode")
    @Expose
    @Nullable
    private String errorCode;
    @SerializedName("errorDescription")
    @Expose
    @Nullable
    private String errorDescription;

    public StatusResponse(@NonNull String result, @Nullable String errorCode, @Nullable String errorDescription) {
        this.result = result;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    @Nullable
    public String getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorDescription() {
        return errorDescription;
    }

    @NonNull
    public String getResult() {
        return result;
    }

    /**
     * The setters do no checks, so any value, null included, replaces the parsed one.
     */
    public void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(@Nullable String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(@NonNull String result) {
        this.result = result;
    }

    @NonNull
    @Override
    public String toString() {
        // The error code prints under the label code, not errorCode, which matters when reading
        // logs.
        return "{" +
                "result='" + result + '\'' +
                ", code='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }
}
