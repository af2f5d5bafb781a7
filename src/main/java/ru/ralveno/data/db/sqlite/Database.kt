/*
 * Base for database adapters: subclasses get SQLite handles from the helper given at construction,
 * fetched on each access and null when no helper exists.
 */
package ru.ralveno.data.db.sqlite

import android.database.sqlite.SQLiteDatabase

/**
 * Abstract database adapter class
 */
abstract class Database protected constructor(private val helper: DatabaseHelper?) {

    protected val readableDatabase: SQLiteDatabase?
        get() = helper?.readableDatabase

    protected val writableDatabase: SQLiteDatabase?
        get() = helper?.writableDatabase

    companion object {
        private val TAG = Database::class.java.simpleName
    }
}
