/*
 * Pairs a success flag with an optional response body; both are fixed when the object is built.
 */
package ru.elletra.push.sdk.api.response;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class ApiResponse {
    private final boolean success;
    @Nullable
    private final String response;

    public ApiResponse(boolean success, @Nullable String response) {
        this.success = success;
        this.response = response;
    }

    @Nullable
    public String getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    @NonNull
    @Override
    public String toString() {
        // A null response prints as the text null inside the quotes, so it looks the same as the
        // literal string "null".
        return "{" +
                "success=" + success +
                ", response='" + response + '\'' +
                '}';
    }
}
