package ru.elletra.push.sdk.api.response;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Implemented by callers to receive the outcome of an API query.
 */
@Keep
public interface ApiCallback {
    /**
     * Callback for api query
     *
     * @param response - success flag and String response
     */
    void getResponse(@NonNull ApiResponse response);
}
