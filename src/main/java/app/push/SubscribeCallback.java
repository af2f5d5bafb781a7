/*
 * Retrofit callback for a subscribe request; it reports the outcome through an ApiCallback and, on
 * success, saves the subscription identifiers. onResponse checks 401 and 404 first. For any 2xx
 * response it writes the five constructor strings to the shared preferences before answering.
 * Other codes have their error body parsed as a StatusResponse for the log and the reply.
 * onFailure covers transport errors, logging the throwable and returning its message.
 */
package app.push;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.elletra.push.sdk.R;
import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;

public class SubscribeCallback implements Callback<StatusResponse> {

    public final String address;
    public final String googleToken;
    public final String xiaomiToken;
    public final String client;
    public final String device;
    public final SubscribeRepository repository;
    public final ApiCallback callback;

    /**
     * The fields hold the values sent in the request so they can be saved only after the server
     * accepts it.
     */
    public SubscribeCallback(SubscribeRepository repository, ApiCallback callback, String address, String googleToken, String xiaomiToken, String client, String device) {
        this.repository = repository;
        this.callback = callback;
        this.address = address;
        this.googleToken = googleToken;
        this.xiaomiToken = xiaomiToken;
        this.client = client;
        this.device = device;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

        // These early returns mean 401 and 404 never reach the error-body parsing below, and each
        // returns a fixed text.
        if (response.code() == 401) {
            EventLogger.getInstance(repository.context)
                    .logSubscribe(LogLevel.ERROR,
                            "error",
                            null,
                            String.valueOf(response.code()),
                            repository.context.getString(R.string.unauthorized_error),
                            1,
                            null,
                            "subscribe-repository");
            callback.getResponse(new ApiResponse(false, "401, unauthorized"));
            return;
        }
        if (response.code() == 404) {
            EventLogger.getInstance(repository.context)
                    .logSubscribe(LogLevel.ERROR,
                            "error",
                            null,
                            String.valueOf(response.code()),
                            repository.context.getString(R.string.not_found_error),
                            1,
                            null,
                            "subscribe-repository");
            callback.getResponse(new ApiResponse(false, "404, not found"));
            return;
        }

        // isSuccessful covers every 2xx code, unlike the exact 200 checks in the observers.
        if (response.isSuccessful()) {
            // Each key gets its own editor and asynchronous apply. The values are written even
            // when the body is null, and a null passed to putString removes that key.
            PreferenceStore.getInstance(repository.context).prefs.edit().putString("address", address).apply();
            PreferenceStore.getInstance(repository.context).prefs.edit().putString("googleToken", googleToken).apply();
            PreferenceStore.getInstance(repository.context).prefs.edit().putString("xiaomiToken", xiaomiToken).apply();
            PreferenceStore.getInstance(repository.context).prefs.edit().putString("client", client).apply();
            PreferenceStore.getInstance(repository.context).prefs.edit().putString("device", device).apply();
            // When a() is null, callback is still called with the status code.
            if (response.body() != null) {
                StatusResponse statusResponse = response.body();
                EventLogger.getInstance(repository.context)
                        .logSubscribe(LogLevel.INFO,
                                "success",
                                statusResponse.getResult(),
                                null,
                                null,
                                1,
                                null,
                                "subscribe-repository");
                // The reply text is the StatusResponse's toString(), and the logged result field
                // is getResult().
                callback.getResponse(new ApiResponse(true, statusResponse.toString()));
                return;
            }
            // A success with no body reports just the code as text, for example "204".
            callback.getResponse(new ApiResponse(true, String.valueOf(response.code())));
        } else {
            if (response.errorBody() != null) {
                try {
                    // The error body is read as a string and parsed as JSON, so its error code and
                    // description can be logged separately.
                    StatusResponse statusResponse = repository.gson.fromJson(response.errorBody().string(), StatusResponse.class);
                    EventLogger.getInstance(repository.context)
                            .logSubscribe(LogLevel.ERROR,
                                    "error",
                                    null,
                                    statusResponse.getErrorCode(),
                                    statusResponse.getErrorDescription(),
                                    1,
                                    null,
                                    "subscribe-repository");
                    // When parsing succeeds, the reply is the parsed object's toString(), flagged
                    // unsuccessful.
                    callback.getResponse(new ApiResponse(false, statusResponse.toString()));
                    return;
                } catch (Exception ex) {
                    EventLogger.getInstance(repository.context)
                            .logSubscribe(LogLevel.ERROR,
                                    "error",
                                    null,
                                    ex.toString(),
                                    ex.getMessage(),
                                    1,
                                    null,
                                    "subscribe-repository");
                    // A wrapped exception reports its cause's message; otherwise the exception's
                    // own message is used. That covers a body that parses to null and then throws
                    // on getErrorCode.
                    Throwable throwable = ex.getCause() != null ? ex.getCause() : ex;
                    callback.getResponse(new ApiResponse(false, throwable.getMessage()));
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        // Called for network or conversion failures; t.toString() goes in the log's code slot and
        // getMessage() in its description slot.
        EventLogger.getInstance(repository.context)
                .logSubscribe(LogLevel.ERROR,
                        "error",
                        null,
                        t.toString(),
                        t.getMessage(),
                        1,
                        null,
                        "subscribe-repository");
        callback.getResponse(new ApiResponse(false, t.getMessage()));
    }
}
