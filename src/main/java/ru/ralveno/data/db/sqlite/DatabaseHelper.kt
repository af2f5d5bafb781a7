/*
 * Opens an existing SQLite file through SQLiteOpenHelper and offers static checks for such files.
 * onOpen turns on foreign key enforcement for writable connections. onCreate and onUpgrade change
 * no schema, so the tables must already be in the file. isDatabaseValid checks the version, the
 * file's integrity and a local_cache table, and setDatabaseVersion writes the user version into a
 * file opened read-write.
 */
package ru.ralveno.data.db.sqlite

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.io.File

open class DatabaseHelper protected constructor(context: Context, name: String?, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // Foreign key enforcement in SQLite lasts only for one connection, so it is set on each
        // open; read-only connections skip it.
        if (!db.isReadOnly) {
            db.execSQL("PRAGMA foreign_keys = ON;")
        }
    }

    override fun onCreate(db: SQLiteDatabase) {

    }

    /**
     * Only logs, and no migration runs, yet SQLiteOpenHelper still records the new version
     * afterwards.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val msg = String.format("oldVersion:%d newVersion:%d", oldVersion, newVersion)
        Log.d(TAG, msg)
    }

    companion object {

        private val TAG = DatabaseHelper::class.java.simpleName

        /**
         * Check database validity
         *
         * @param context used to open database
         * @param db database file
         * @param version expected database version
         * @return true if database is valid, otherwise false
         */
        fun isDatabaseValid(context: Context?, db: File?, version: Int): Boolean {
            var valid = false
            if (context != null && db != null) {
                var database: SQLiteDatabase? = null
                var cursor: Cursor? = null
                try {
                    // openOrCreateDatabase makes an empty file when none exists; such a file has
                    // version 0 and no local_cache table, so it fails.
                    database = context!!.openOrCreateDatabase(db!!.path, Context.MODE_PRIVATE, null)
                    if (database.version == version) {
                        cursor = database.rawQuery("PRAGMA integrity_check;", null)
                        if (cursor.moveToFirst()) {
                            val result = cursor.getString(0)
                            valid = result != null && result.equals("ok", ignoreCase = true)
                        } else {
                            valid = false
                        }
                    }
                    if (valid) {
                        // Runs only after the version and integrity checks pass; any sqlite_master
                        // row for local_cache is enough.
                        database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'local_cache'", null).use {
                            valid = it.count > 0
                        }
                    }
                } catch (e: SQLiteException) {
                    // the result of the checks done so far is returned
                } finally {
                    cursor?.close()
                    database?.close()
                }
            }
            return valid
        }

        /**
         * Set database version
         *
         * @param fpath database file path
         * @param version new database version
         * @return true if version updated successfully, otherwise false
         */
        fun setDatabaseVersion(fpath: String?, version: Int): Boolean {
            // Starts true, so a null path returns true without opening anything; only an
            // SQLiteException turns it false.
            var success = true
            var database: SQLiteDatabase? = null
            try {
                if (fpath != null) {
                    database = SQLiteDatabase.openDatabase(fpath, null, SQLiteDatabase.OPEN_READWRITE)
                }
                database?.version = version
            } catch (e: SQLiteException) {
                success = false
            } finally {
                database?.close()
            }
            return success
        }
    }
}
