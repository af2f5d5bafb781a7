/*
 * Registers this device for push delivery and returns the server's subscribe result as an
 * Observable. subscribe chooses a token source for each cloud, either the provider's Single or one
 * that emits the "disable" sentinel. It rebuilds the current Subscription from PreferenceStore
 * values, filling in a device id and an address, then zips the subscriber fetched by the
 * repository with both tokens in combine. EventLogger hooks log the outcome, storage cleanup is
 * scheduled after termination, and selfCheckSubscription sends logs and then calls subscribe2 on
 * the io scheduler. The two enable flags are read on each subscribe call, so they must be set
 * before it.
 */
package ru.elletra.push.sdk.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.device.PushDeviceInfo;

import app.service.FcmTokenProvider;
import app.service.XcmTokenProvider;

import app.push.LogRepository;
import app.push.StatusRepository;
import app.push.SubscribeRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.subscription.Subscription;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.storage.StorageCleanupScheduler;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.StringUtils;

public class PushSubscriber {

  public static final String TAG = PushSubscriber.class.toString();
  public final Context context;

  public final XcmTokenProvider xiaomiTokenSource;
  public final FcmTokenProvider googleTokenSource;
  public final SubscribeRepository subscriptionService;

  public final StatusRepository localcache;

  public final LogRepository settings;

  /**
   * Must not be null, because subscribe unboxes it in an if; false makes the Google source emit
   * "disable", which combine turns into a null token.
   */
  public Boolean googleEnabled = true;
  public Boolean xiaomiEnabled = true;

  public PushSubscriber(Context context) {
    this.context = context;
    googleTokenSource = new FcmTokenProvider(context);
    xiaomiTokenSource = new XcmTokenProvider(context);
    subscriptionService = new SubscribeRepository(context);
    localcache = new StatusRepository(context);
    settings = new LogRepository(context);
  }

  /**
   * The preference reads and the Subscription rebuild run synchronously on the calling thread,
   * before the returned chain is built.
   */
  public Observable subscribe(String xcmId, String xcmKey, String clientId) {

    Log.i(TAG, "enable clouds: google: " + googleEnabled + " xiaomi: " + xiaomiEnabled);
    Single<String> xcmTokenSource;
    Single<String> fcmTokenSource;

    if (googleEnabled) {
      fcmTokenSource = googleTokenSource.getToken();
    } else {
      // The "disable" literal here must match the one combine compares against, or the sentinel
      // would be sent to the server as a real token.
      fcmTokenSource = Single.create(emitter -> emitter.onSuccess("disable"));
    }

    // Either credential being non-null is enough, so xcmId "a" with xcmKey null still asks the
    // provider for a token.
    if (xiaomiEnabled && (xcmId != null || xcmKey != null)) {
      xcmTokenSource = xiaomiTokenSource.getToken(xcmId, xcmKey);
    } else {
      xcmTokenSource = Single.create(emitter -> emitter.onSuccess("disable"));
    }

    // Current subscription from stored values; missing ids and address are filled in
    SubscribeRepository repository = subscriptionService;
    String storedClientId = PreferenceStore.getInstance(repository.context).getString("client");
    String storedDeviceId = PreferenceStore.getInstance(repository.context).getString("device");
    String storedAddress = PreferenceStore.getInstance(repository.context).getString("address");
    String osVersion = Build.VERSION.RELEASE;
    String vendorInfo = PushDeviceInfo.getInstance().getVendorInfo();
    String storedGoogleToken = PreferenceStore.getInstance(repository.context).getString("googleToken");
    String storedXiaomiToken = PreferenceStore.getInstance(repository.context).getString("xiaomiToken");
    // Starts with isNew false, which becomes true below only when no device id was stored.
    Subscription subscription = new Subscription(storedClientId, storedDeviceId, storedAddress, osVersion,
            vendorInfo, storedGoogleToken, storedXiaomiToken, false);
    try {
      String resolvedClientId = clientId;
      // Keeps the stored client id when StringUtils.isSameNonEmpty matches it with the argument;
      // otherwise the argument clientId is used.
      if (StringUtils.isSameNonEmpty(subscription.getClientId(), clientId)) {
        resolvedClientId = subscription.getClientId();
      }
      String deviceId = subscription.getDeviceId();
      // A null or empty stored id gets a fresh random UUID and marks the subscription new; the new
      // id is not written back to PreferenceStore here.
      if (deviceId == null || TextUtils.isEmpty(subscription.getDeviceId())) {
        deviceId = UUID.randomUUID().toString();
        subscription.setNew(true);
      }
      // The stored address survives only if it matches deviceId + "." + resolvedClientId; for
      // device "d1" and client "c1" the address becomes "d1.c1".
      String address = subscription.getAddress() != null && !TextUtils.isEmpty(subscription.getAddress())
              && StringUtils.isSameNonEmpty(deviceId + "." + resolvedClientId, subscription.getAddress())
              ? subscription.getAddress() : deviceId + "." + resolvedClientId;
      String currentOsVersion = subscription.getOsVersion();
      String currentVendorInfo = subscription.getVendorInfo();
      String googleToken = subscription.getGoogleToken();
      String xiaomiToken = subscription.getXiaomiToken();
      boolean isNew = subscription.isNew();
      // Replaces the stored-values object with the resolved one; if anything above throws, the
      // catch logs it and the unresolved stored-values subscription is what gets fetched.
      subscription = new Subscription(resolvedClientId, deviceId, address, currentOsVersion, currentVendorInfo,
              googleToken, xiaomiToken, isNew);
    } catch (Exception e) {
      EventLogger.getInstance(repository.context).logGetSubscriber(LogLevel.ERROR,
              "error",
              e.toString(),
              "getCurrentSubscription: " + e.getMessage(),
              1,
              null,
              "subscribe-repository");
    }

    // combine waits for the fetched subscriber and both tokens, so a disabled cloud still has to
    // emit its sentinel for the zip to complete.
    Single<Subscription> combinedSingle = combine(repository.fetchSubscriber(subscription),
            fcmTokenSource, xcmTokenSource);

    // doAfterTerminate runs after success or error, so cleanup is scheduled in both cases; the
    // Subscription is then turned into the server's Observable by selfCheckSubscription.
    return combinedSingle
                   .timeout(30, TimeUnit.SECONDS)
                   .doOnError(this::logError)
                   .doOnSuccess(this::logSuccess)
                   .doOnDispose(this::logDisposed)
                   .doAfterTerminate(this::onAfterTerminate)
                   .timeout(30, TimeUnit.SECONDS)
                   .flatMapObservable(this::selfCheckSubscription);
  }

  /**
   * Single.zip emits once all three sources succeed, and an error from any one fails the whole
   * result. The subscription from the repository is mutated in place: a "disable" token becomes
   * null and any other token is copied as is.
   */
  public final Single<Subscription> combine(Single<Subscription> subscriptionSingle,
                                            Single<String> googleTokenSingle,
                                            Single<String> xiaomiTokenSingle) {
    return Single.zip(googleTokenSingle, xiaomiTokenSingle, subscriptionSingle,
            (googleToken, xiaomiToken, subscription) -> {
              Log.i(TAG,
                      "fcm: " + (StringUtils.isSameNonEmpty(googleToken, "disable") ? "disable" : "enable") + " xcm: " +
                                      (StringUtils.isSameNonEmpty(xiaomiToken, "disable") ? "disable" : "enable"));
              subscription.setGoogleToken(StringUtils.isSameNonEmpty(googleToken, "disable") ? null : googleToken);
              subscription.setXiaomiToken(StringUtils.isSameNonEmpty(xiaomiToken, "disable") ? null : xiaomiToken);
              return subscription;
            });
  }

  private void logError(Throwable emitter) {
    EventLogger.getInstance(context).logEvent(LogLevel.ERROR,
            "selfCheckSingle",
            "error",
            null,
            null,
            "error occurred " + emitter.getMessage(),
            1,
            null,
            "self-checker");
  }

  private void logSuccess(Subscription subscription) {
    EventLogger.getInstance(context).logEvent(LogLevel.INFO,
            "selfCheckSingle",
            "success",
            "success",
            null,
            null,
            1,
            null,
            "self-checker");
  }

  private void logDisposed() {
    EventLogger.getInstance(context).logEvent(LogLevel.INFO,
            "selfCheckSingle",
            "success",
            "onDisposed",
            null,
            null,
            1,
            null,
            "self-checker");
  }

  /**
   * Runs after success or error, but not on dispose, so a disposed subscribe logs only through
   * logDisposed and schedules no cleanup.
   */
  private void onAfterTerminate() {
    EventLogger.getInstance(context).logEvent(LogLevel.INFO,
            "selfCheckSingle",
            "success",
            "doAfterTerminate",
            null,
            null,
            1,
            null,
            "self-checker");
    StorageCleanupScheduler.scheduleCleanup(context);
  }

  /**
   * Logs go out keyed by the final client and device ids before the subscription is sent, and
   * subscribe2 is moved to the io scheduler so its network work leaves the caller's thread.
   */
  private ObservableSource selfCheckSubscription(Subscription subscription) {
    EventLogger.getInstance(context).logEvent(LogLevel.INFO,
            "selfCheckSingle",
            "success",
            "selfCheck(): before subscribing subscription=" + subscription,
            null,
            null,
            1,
            null,
            "self-checker");
    settings.sendLogs(subscription.getClientId(), subscription.getDeviceId());
    return subscriptionService.subscribe2(subscription).subscribeOn(Schedulers.io());
  }
}
