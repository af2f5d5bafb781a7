/*
 * Gson model of one content item that maps the JSON keys contentType and content to mimeType and
 * value.
 */
package ru.elletra.push.sdk.api.response;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ContentResponse {
    /**
     * SerializedName sets the JSON key, and Expose includes the field when Gson is set to use only
     * exposed fields.
     */
    @Expose
    @SerializedName("contentType")
    private final String mimeType;
    @Expose
    @SerializedName("content")
    private final String value;

    /**
     * Gson does not call this constructor during parsing; it writes the fields directly.
     */
    public ContentResponse(String mimeType, String value) {
        this.mimeType = mimeType;
        this.value = value;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return "ExtraContent{" +
                ", mimeType='" + mimeType + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
