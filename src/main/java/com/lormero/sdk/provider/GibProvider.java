/*
 * SQLite-backed content provider over one "names" table with an autoincrement id and a non-null
 * name. Subclasses supply the authority through initProviderName. onCreate uses it to build
 * CONTENT_URI and the URI patterns, then opens the database that insert and query share. insert
 * writes with replace-on-conflict and notifies observers on the new row's URI. query returns every
 * row for any matched URI, and delete and update change nothing and return 0.
 */
package com.lormero.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.lormero.sdk.Preserve;

import org.jetbrains.annotations.NotNull;

/**
 * Провайдер контента на базе SQLite: таблица имён, вставка и запросы.
 */
@Preserve
public abstract class GibProvider extends ContentProvider {
    static final String DATABASE_NAME = "db_gibcontentprovider";
    static final String TABLE_NAME = "names";
    /**
     * Raising this version makes onUpgrade drop the table, so every stored row is lost.
     */
    static final int DATABASE_VERSION = 1;
    static final String CREATE_DB_TABLE =
            " CREATE TABLE " + TABLE_NAME +
                    " (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    " name TEXT NOT NULL);";

    /**
     * Stays null until onCreate runs; insert appends row ids to it.
     */
    private volatile Uri CONTENT_URI;

    /**
     * Имена столбцов таблицы
     */
    public static final String id = "id";
    public static final String name = "name";

    /**
     * Типы URI
     */
    public static final int URI_CODE = 1;
    /**
     * Static, so all provider instances and subclasses share one matcher, and each onCreate
     * replaces it with patterns for its own authority.
     */
    public static volatile UriMatcher uriMatcher;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_DB_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }

        /**
         * Turns write-ahead logging off whenever it is on, so the database opened by onCreate does
         * not use WAL.
         */
        @Override
        public SQLiteDatabase getWritableDatabase() {
            SQLiteDatabase db = super.getWritableDatabase();
            if (db != null && db.isWriteAheadLoggingEnabled()) {
                db.disableWriteAheadLogging();
            }
            return db;
        }
    }

    @NotNull
    protected abstract String initProviderName();

    /**
     * Opened once in onCreate and used by insert and query without being reopened.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        String providerName = initProviderName();
        CONTENT_URI = Uri.parse("content://" + providerName + "/" + "lormero");

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(providerName, "lormero", URI_CODE);
        // The collection path and any one-segment child path both map to URI_CODE, so query and
        // getType treat them the same.
        uriMatcher.addURI(providerName, "lormero/*", URI_CODE);

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
        // Returning false reports that the provider failed to start when no database was opened.
        return (db != null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The uri argument plays no part in where values go. CONFLICT_REPLACE makes a row with an
        // existing id replace the old row. The call returns -1 on error.
        long row = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // Autoincrement ids start at 1, so only a positive id means a row was written; for row 7
        // the result is CONTENT_URI/7.
        if (row > 0) {
            Uri _uri = ContentUris.withAppendedId(CONTENT_URI, row);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }

        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(TABLE_NAME);
        // Strict mode makes the builder check the selection it is given.
        qb.setStrict(true);

        switch (uriMatcher.match(uri)) {
            case URI_CODE:
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Projection, selection, selection arguments and sort order are all ignored, so every
        // column of every row is returned in default order.
        Cursor c = qb.query(db, null, null, null, null, null,null);
        if (c != null) {
            // Lets the cursor see the notifyChange calls made by insert on row URIs under this
            // path.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No rows are ever deleted; the call reports 0 affected.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case URI_CODE:
                // Both patterns report the directory MIME type, including single-row paths.
                return "vnd.android.cursor.dir/cte";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
