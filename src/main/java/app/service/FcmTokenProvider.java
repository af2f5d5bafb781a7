/*
 * Wraps retrieval of the Firebase Cloud Messaging token in an RxJava Single. Each subscription
 * checks Google Play services, then network connectivity, and only then asks FirebaseMessaging for
 * the token. handleFcmTask turns the task's completion into success or error on the same emitter.
 * Devices without usable Play services get the string disable instead of an error.
 */
package app.service;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.utils.LogLevel;

public class FcmTokenProvider {

    public final static String TAG = FcmTokenProvider.class.toString();

    public final Context context;

    /**
     * The work runs at subscription time, on whatever scheduler the subscriber chooses, and
     * repeats for every subscription.
     */
    public Single getToken() {
        return Single.create(emitter -> requestFcmToken(emitter));
    }

    private void requestFcmToken(SingleEmitter emitter) {
        // Updating or update-required states still go on to request a token; any other non-success
        // result ends with disable. Availability is queried up to three times, once per
        // comparison.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SERVICE_UPDATING
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            emitter.onSuccess("disable");
            return;
        }
        OnCompleteListener<String> onCompleteListener = task -> {
            handleFcmTask(emitter, task);
        };

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Android 10 and later read the active network's transports; only Wi-Fi, Ethernet or
            // cellular count, so other transports such as Bluetooth fall through to the no-network
            // error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(onCompleteListener);
                        return;
                    }
                }
            } else {
                // Older versions use NetworkInfo and also accept a network that is still
                // connecting.
                NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                if (ni != null && ni.isConnectedOrConnecting()) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(onCompleteListener);
                    return;
                }
            }
        }

        // Reached when no connectivity service, no capabilities or no qualifying network is found.
        emitter.onError(new NetworkErrorException("no network connection"));
    }

    /**
     * Cancellation is checked before success, and a successful task with a null result becomes an
     * error, so onSuccess only ever receives a non-null token.
     */
    private void handleFcmTask(SingleEmitter emitter, Task task) {
        if (task.isCanceled()) {
            Log.e(TAG, "getFcmToken(): cancelled");
            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getToken",
                    "error", null, null, "task is canceled",
                    1, null, "fcm-token-receiver");
            emitter.onError(new Exception("task is canceled"));
            return;
        }
        if (task.isSuccessful()) {
            if (task.getResult() == null) {
                Log.e(TAG, "getFcmToken(): null result");
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getToken",
                        "error", null, null, "obtaining FCM token returned null result",
                        1, null, "fcm-token-receiver");
                emitter.onError(new NullPointerException("obtaining FCM token returned null result"));
                return;
            }
            String token = (String) task.getResult();
            Log.i(TAG, "getFcmToken(): token=" + token);
            EventLogger.getInstance(context).logEvent(LogLevel.INFO, "getToken",
                    "success", "token: " + token, null, null,
                    1, null, "fcm-token-receiver");
            emitter.onSuccess(token);
        } else {
            // A failed task passes its own exception to onError without logging it.
            emitter.onError(task.getException());
        }
    }

    public FcmTokenProvider(Context context) {
        this.context = context;
    }

}
