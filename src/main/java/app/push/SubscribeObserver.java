/*
 * Finishes an unsubscribe request. A 200 response is logged, RequestSigner.cached is reset to null
 * and push services are registered again with the held token. When clearOnSuccess is set, all
 * preferences, the databases handled by SqlCipherUtils and the stored messages are then wiped, and
 * success is reported. Any other code goes to the repository's shared error handler, and a
 * transport error is logged and reported as unsuccessful.
 */
package app.push;

import android.provider.Settings;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;

import app.signing.RequestSigner;
import ru.elletra.push.sdk.api.response.ApiCallback;
import ru.elletra.push.sdk.api.response.ApiResponse;
import ru.elletra.push.sdk.api.response.StatusResponse;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.LocalCache;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.SqlCipherUtils;

public class SubscribeObserver implements SingleObserver<Response<StatusResponse>> {
    public final SubscribeRepository repository;
    /**
     * Only read here; its current value fills the numeric log slot that other logs in this package
     * set to 1.
     */
    public final AtomicInteger counter;
    public final String token;
    public final Boolean clearOnSuccess;
    public final ApiCallback callback;

    public SubscribeObserver(SubscribeRepository repository, AtomicInteger counter, String token,
                             Boolean clearOnSuccess, ApiCallback callback) {
        this.repository = repository;
        this.counter = counter;
        this.token = token;
        this.clearOnSuccess = clearOnSuccess;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Response<StatusResponse> response) {
        // Only exactly 200 counts as success.
        if (response.code() == 200) {
            EventLogger.getInstance(repository.context)
                    .logUnsubscribe(LogLevel.INFO,
                            "success",
                            response.message(),
                            null,
                            null,
                            1 * counter.get(),
                            null,
                            "subscribe-repository");
            RequestSigner.cached = null;
            // Registration starts with the token whether or not clearOnSuccess then wipes local
            // data.
            repository.registerPushServicesAsync(token);
            if (clearOnSuccess) {
                PreferenceStore.getInstance(repository.context).prefs.edit().clear().apply();
                SqlCipherUtils.clearDatabases(repository.context,
                        Settings.Secure.getString(repository.context.getContentResolver(),
                                Settings.Secure.ANDROID_ID));
                // deleteAll runs on the io scheduler and ResultObserver ignores its result, so the
                // success callback below does not wait for the delete to finish.
                LocalCache.getInstance(repository.context)
                        .messageDao()
                        .deleteAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver(this));
            }
            // The reply text is the Retrofit response's toString(), not its body.
            callback.getResponse(new ApiResponse(true, response.toString()));
        } else {
            repository.handleErrorResponse(callback, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        EventLogger.getInstance(repository.context)
                .logUnsubscribe(LogLevel.ERROR,
                        "error",
                        null,
                        null,
                        e.toString(),
                        1 * counter.get(),
                        null,
                        "subscribe-repository");
        callback.getResponse(new ApiResponse(false, e.getMessage()));
    }
}
