package app.messages;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** Shared plumbing of the hand-written DAO implementations (Room's annotation processor does not run in this build). */
final class DaoSupport {
    interface Row<T> {
        T read(Cursor c);
    }

    private DaoSupport() {
    }

    static long insert(RoomDatabase db, String table, int conflict, ContentValues values) {
        db.beginTransaction();
        try {
            long id = db.getOpenHelper().getWritableDatabase().insert(table, conflict, values);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    static int delete(RoomDatabase db, String table, String where, Object[] args) {
        db.beginTransaction();
        try {
            int n = db.getOpenHelper().getWritableDatabase().delete(table, where, args);
            db.setTransactionSuccessful();
            return n;
        } finally {
            db.endTransaction();
        }
    }

    static <T> List<T> list(RoomDatabase db, String sql, Row<T> row, Object... args) {
        List<T> out = new ArrayList<>();
        try (Cursor c = db.query(sql, args)) {
            while (c.moveToNext()) out.add(row.read(c));
        }
        return out;
    }

    static <T> T first(RoomDatabase db, String sql, Row<T> row, Object... args) {
        List<T> all = list(db, sql, row, args);
        return all.isEmpty() ? null : all.get(0);
    }

    static <T> LiveData<T> live(RoomDatabase db, String[] tables, Callable<T> query) {
        return db.getInvalidationTracker().createLiveData(tables, false, query);
    }

    /** Emits the query's result now and again after every change of the tables, until disposed. */
    static <T> Observable<T> stream(RoomDatabase db, String[] tables, Callable<T> query) {
        return Observable.create(emitter -> {
            ObservableEmitter<T> serialized = emitter.serialize();
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(Set<String> changed) {
                    try {
                        serialized.onNext(query.call());
                    } catch (Exception e) {
                        serialized.tryOnError(e);
                    }
                }
            };
            db.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> db.getInvalidationTracker().removeObserver(observer));
            serialized.onNext(query.call());
        });
    }

    static Long time(Date date) {
        return date == null ? null : date.getTime();
    }

    static Date date(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : new Date(c.getLong(i));
    }

    static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

}
