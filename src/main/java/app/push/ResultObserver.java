/*
 * Ignores the Integer result of the message delete started by SubscribeObserver; the constructor
 * argument is discarded and every callback is empty.
 */
package app.push;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ResultObserver implements SingleObserver<Integer> {

    public ResultObserver(SubscribeObserver subscribeObserver) {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Integer integer) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
