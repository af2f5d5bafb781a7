/*
 * Retry handler for a Flowable's retryWhen. Each error in the attempts stream maps either to a
 * 5-second timer, whose tick makes retryWhen resubscribe, or, once three retries are used, to an
 * error that ends the sequence with that throwable.
 */
package ru.elletra.push.sdk.utils;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class FlowableRetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    public int retryCount = 0;

    // Параметры не используются: число попыток (3) и задержка (5000 мс) заданы в retryDelay
    public FlowableRetryWithDelay(final int maxRetries, final int retryDelayMillis) {
    }

    @Override
    public Flowable<?> apply(@NonNull final Flowable<? extends Throwable> attempts) {
        return attempts.flatMap(this::retryDelay);
    }

    private Flowable retryDelay(Throwable throwable) {
        // The pre-increment means the first three errors see 1, 2 and 3 and get a timer, and the
        // fourth sees 4 and is passed on. The count lives on the instance and is never reset.
        if (++retryCount <= 3) {
            return Flowable.timer(5000, TimeUnit.MILLISECONDS);
        } else {
            return Flowable.error(throwable);
        }
    }
}
