/*
 * Room database holding messages, their statuses, attributes, extra content, icons and channels,
 * reached through one shared instance. The first getInstance call builds the database, which
 * SqlCipherUtils can optionally encrypt. It then seeds default channel and status rows on a
 * separate thread and waits on readyLatch until seeding ends. reopen closes and rebuilds that
 * instance in place and emits a fresh CacheWrapper.
 */
package ru.elletra.push.sdk.storage;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messages.ChannelDao;
import app.messages.ExtraContentDao;
import app.messages.IconDao;
import app.messages.MessageAttributesDao;
import app.messages.MessageDao;
import app.messages.MessageStatusDao;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.concurrent.CountDownLatch;

import ru.elletra.push.sdk.model.content.ExtraContent;
import ru.elletra.push.sdk.model.push.Channel;
import ru.elletra.push.sdk.model.push.Icon;
import ru.elletra.push.sdk.model.push.MessageAttributes;
import ru.elletra.push.sdk.model.push.MessageData;
import ru.elletra.push.sdk.model.status.StatusRecord;
import ru.elletra.push.sdk.utils.SqlCipherUtils;

@Database(
    entities = {
        MessageData.class,
        StatusRecord.class,
        MessageAttributes.class,
        ExtraContent.class,
        Icon.class,
        Channel.class
    },
    version = 1
)
@TypeConverters({CacheConverters.class})
public abstract class LocalCache extends RoomDatabase {

    /* load native lib */
    static {
        // Runs once when the class is initialized, before any database instance can be built.
        System.loadLibrary("native-lib");
    }

    // Declared volatile so that a thread reading it sees the assignment made under the lock;
    // reopen replaces it in place.
    public static volatile LocalCache instance;
    // With a count of one, the latch is released once by seedDefaults; afterwards await returns
    // immediately.
    public static final CountDownLatch readyLatch = new CountDownLatch(1);

    public abstract MessageDao messageDao();

    public abstract MessageStatusDao statusDao();

    public MessageStatusDao messageStatusDao() {
        return statusDao();
    }

    public abstract MessageAttributesDao messageAttributesDao();

    public abstract IconDao iconDao();

    public abstract ExtraContentDao extraContentDao();

    public abstract ChannelDao pushTypeDao();

    // The static synchronized method and the inner block both lock LocalCache.class, so
    // getInstance and reopen exclude each other.
    public static synchronized LocalCache getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalCache.class) {
                if (instance == null) {
                    instance = buildDatabase(context, CacheSettings.enabled);
                    instance.startSeeding();

                    try {
                        // The caller holds the class lock while waiting here, so the seeding
                        // thread must not call getInstance.
                        readyLatch.await();
                    } catch (InterruptedException e) {
                        // If the wait is interrupted, the error is logged and the instance is
                        // returned even though seeding may not have finished.
                        Log.e("local-cache", "ERROR -> " + e.getMessage());
                    }
                }
            }
        }
        return instance;
    }

    public static LocalCache buildDatabase(Context context, boolean enabled) {
        // For example, enabled true opens "local_cache_crypt.db", while false opens the plain
        // "local_cache.db".
        String dbName = enabled
            ? "local_cache_crypt.db"
            : "local_cache.db";

        // fallbackToDestructiveMigration rebuilds the schema and drops stored rows when the
        // version changes; allowMainThreadQueries permits DAO calls on the main thread.
        RoomDatabase.Builder<LocalCache> builder = Room.databaseBuilder(
            context.getApplicationContext(), LocalCache.class, dbName
        ).fallbackToDestructiveMigration().allowMainThreadQueries();

        if (enabled) {
            // The ANDROID_ID value is passed with the context to createSupportFactory, which
            // builds the open helper used for the encrypted file.
            String devId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SupportSQLiteOpenHelper.Factory factory = SqlCipherUtils.createSupportFactory(context, devId);
            builder.openHelperFactory(factory);
        }

        return builder.build();
    }

    // Nothing runs until subscription; the Single then emits a CacheWrapper or the error raised by
    // reopen.
    public static Single createAsync(Context context, boolean enabled) {
        return Single.create(
            emitter -> reopen(enabled, context, emitter)
        );
    }

    // Requires instance to be non-null, so getInstance must have run first. enabled only decides
    // whether SqlCipher is initialized; the file name and encryption come from
    // CacheSettings.enabled.
    public static void reopen(boolean enabled, Context context, SingleEmitter emitter) {
        try {
            if (enabled) {
                SqlCipherUtils.initSqlCipher(context);
            }

            synchronized (LocalCache.class) {
                if (instance.isOpen()) {
                    instance.close();
                }

                // The rebuilt instance is not seeded again and the latch is not reset.
                instance = buildDatabase(context, CacheSettings.enabled);
            }
            emitter.onSuccess(new CacheWrapper(context));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    // Inserts channels 1, 2 and 3 and statuses 0, 1 and 2 through this instance's own DAOs, not
    // through getInstance.
    private void seedDefaults() {
        pushTypeDao().insert(new Channel(1));
        pushTypeDao().insert(new Channel(2));
        pushTypeDao().insert(new Channel(3));

        statusDao().insert(new StatusRecord(0));
        statusDao().insert(new StatusRecord(1));
        statusDao().insert(new StatusRecord(2));

        // The count-down comes last, so a waiting getInstance resumes only after all six inserts.
        readyLatch.countDown();
    }

    public final void startSeeding() {
        new Thread(this::seedDefaults).start();
    }
}
