/*
 * Helpers for the SQLCipher-backed LocalCache. initSqlCipher loads SQLCipher's native libraries
 * and reports when the encrypted database file is absent. createSupportFactory turns a passphrase
 * into the open-helper factory that Room uses for the encrypted file. clearDatabases empties the
 * message table of both the plain local_cache.db and the encrypted local_cache_crypt.db on the io
 * scheduler, and logs the result on the main thread. SQLCipher needs its native libraries loaded
 * before an encrypted database is opened, which is what initSqlCipher provides.
 */
package ru.elletra.push.sdk.utils;

import static ru.elletra.push.sdk.utils.LogLevel.ERROR;
import static ru.elletra.push.sdk.utils.LogLevel.INFO;

import android.content.Context;

import androidx.room.Room;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import net.sqlcipher.database.SupportFactory;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.storage.LocalCache;

public class SqlCipherUtils {

    public static void clearDatabases(Context context, String phrase) {
        // The callable runs on an io thread. An exception from either database stops it and
        // reaches onError below, so a failure on the plain file means the encrypted one is not
        // cleared.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Builds a fresh Room instance for each file and closes it in finally, so the
                // database is released even when clearAll throws.
                LocalCache localCache = Room.databaseBuilder(context.getApplicationContext(),
                        LocalCache.class, "local_cache.db").build();
                try {
                    localCache.messageDao().clearAll();
                } finally {
                    localCache.close();
                }

                // Same clearing for the encrypted file. Its key comes from phrase through
                // createSupportFactory.
                localCache = Room.databaseBuilder(context.getApplicationContext(),
                                LocalCache.class, "local_cache_crypt.db")
                        .openHelperFactory(createSupportFactory(context, phrase))
                        .build();
                try {
                    localCache.messageDao().clearAll();
                } finally {
                    localCache.close();
                }

                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        EventLogger.getInstance(context).logEvent(
                                INFO,
                                "local-cache",
                                "success",
                                "databases cleared",
                                null,
                                null,
                                1,
                                null,
                                "SQLCipherUtils"
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs getMessage(), which is null for exceptions created without a
                        // message.
                        EventLogger.getInstance(context).logEvent(
                                ERROR,
                                "local-cache",
                                "error",
                                null,
                                null,
                                e.getMessage(),
                                1,
                                null,
                                "SQLCipherUtils"
                        );
                    }
                });
    }

    /**
     * Converts the passphrase characters to key bytes with SQLCipher's getBytes and wraps them in
     * a SupportFactory for Room. Any exception, including the one a null phrase causes at
     * toCharArray, is logged and null is returned.
     */
    public static SupportFactory createSupportFactory(Context context, String phrase) {
        try {
            return new SupportFactory(net.sqlcipher.database.SQLiteDatabase.getBytes(phrase.toCharArray()));
        } catch (Exception e) {
            EventLogger.getInstance(context).logEvent(
                    ERROR,
                    "local-cache",
                    "error",
                    null,
                    null,
                    e.toString(),
                    1,
                    null,
                    "SQLCipherUtils"
            );
        }

        return null;
    }

    /**
     * Loads SQLCipher's native libraries for this context. The file check only logs an ERROR when
     * local_cache_crypt.db is missing from the app's database directory; it creates nothing. A
     * failure to load the libraries is logged instead of thrown.
     */
    public static void initSqlCipher(Context context) {
        try {
            net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
            if (!context.getDatabasePath("local_cache_crypt.db").exists()) {
                EventLogger.getInstance(context).logEvent(
                        ERROR,
                        "local-cache",
                        "error",
                        null,
                        null,
                        "database not found",
                        1,
                        null,
                        "SQLCipherUtils"
                );
            }
        } catch (Exception e) {
            EventLogger.getInstance(context).logEvent(
                    ERROR,
                    "local-cache",
                    "error",
                    null,
                    null,
                    e.toString(),
                    1,
                    null,
                    "SQLCipherUtils"
            );
        }
    }

}
