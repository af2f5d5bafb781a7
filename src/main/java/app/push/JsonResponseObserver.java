/*
 * Adapts a JSON HTTP response from the subscriber lookup into an ApiCallback result. Every
 * delivered response is first logged as a success. A 200 then passes the body re-serialized
 * through the repository's Gson instance, while any other code is left to the repository's shared
 * error handling. A transport failure is logged and reported as unsuccessful.
 */
package app.push;

import com.google.gson.JsonElement;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.utils.LogLevel;

public class JsonResponseObserver implements SingleObserver<Response<JsonElement>> {

    public final SubscribeRepository repository;
    public final ApiCallback callback;

    public JsonResponseObserver(SubscribeRepository repository, ApiCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Response<JsonElement> responseResponse) {
        EventLogger.getInstance(repository.context).logGetSubscriber(LogLevel.INFO,
                "success",
                null,
                null,
                1,
                null,
                "subscribe-repository");
        // Only exactly 200 counts; other 2xx codes such as 204 go to handleErrorResponse.
        if (responseResponse.code() == 200) {
            callback.getResponse(new ApiResponse(true, repository.gson.toJson(responseResponse.body())));
        } else {
            repository.handleErrorResponse(callback, responseResponse);
        }
    }

    @Override
    public void onError(Throwable e) {
        EventLogger.getInstance(repository.context).logGetSubscriber(LogLevel.ERROR,
                "error",
                null,
                e.toString(),
                1,
                null,
                SubscribeRepository.tag);
        // The text is toString() followed directly by getMessage(), so an IOException with message
        // "timeout" gives "java.io.IOException: timeouttimeout".
        callback.getResponse(new ApiResponse(false, e + e.getMessage()));
    }
}
