/*
 * Observable counterpart of FlowableRetryWithDelay for retryWhen. Each error becomes a 5-second
 * timer that triggers resubscription, until the instance's own count passes three and the error is
 * re-emitted to end the stream.
 */
package ru.elletra.push.sdk.utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ObservableRetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    public int retryCount = 0;

    // Параметры не используются: число попыток (3) и задержка (5000 мс) заданы в retryDelay
    public ObservableRetryWithDelay(final int maxRetries, int retryDelayMillis) {
    }

    @Override
    public Observable apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(this::retryDelay);
    }

    private Observable retryDelay(Throwable throwable) {
        // The count is shared by everything this instance handles, so three retries in total are
        // allowed, not three per subscription.
        if (++retryCount <= 3) {
            return Observable.timer(5000, TimeUnit.MILLISECONDS);
        } else {
            return Observable.error(throwable);
        }
    }
}
