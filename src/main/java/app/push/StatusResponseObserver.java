/*
 * Feeds a status-send HTTP response to StatusRepository.handleResponse and reports failures to the
 * same ApiCallback. The token field is passed as handleResponse's messageId argument, so it is the
 * value logged and stored. Any exception thrown while handling is logged and turned into an
 * unsuccessful result. A transport error goes straight to the callback without logging.
 */
package app.push;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.utils.LogLevel;

public class StatusResponseObserver implements SingleObserver<Response<StatusResponse>> {

    public final StatusRepository repository;
    public final ApiCallback callback;
    public final String token;

    public StatusResponseObserver(StatusRepository repository, ApiCallback callback, String token) {
        this.repository = repository;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Response<StatusResponse> response) {
        // Catches Exception but not Error, so exceptions raised anywhere in handleResponse,
        // including inside the callback, end here.
        try {
            repository.handleResponse(response, callback, token);
        } catch (Exception ex) {
            EventLogger.getInstance(repository.context)
                    .logSendStatus(LogLevel.ERROR,
                            "error",
                            null,
                            ex.toString(),
                            1,
                            null,
                            null,
                            token,
                            "status-repository");
            callback.getResponse(new ApiResponse(false, ex.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Reports only getMessage(), which is null for throwables created without a message.
        callback.getResponse(new ApiResponse(false, e.getMessage()));
    }
}
