/*
 * Stores byte blobs in a `local_cache` SQLite table, keyed by a group and key pair with a
 * timestamp, and converts Parcelable objects, Parcelable lists and Serializable objects to and
 * from those blobs. One shared instance is built lazily from a GZIP database helper created with a
 * Context taken from Koin. Writes go through upsertBlob, which calls contains first to choose
 * between UPDATE and INSERT. Reads go through getBlob and are then unmarshalled or deserialized.
 * Passing a null value to any of the three put methods deletes the row instead, and submit runs
 * IDBTask objects on one background thread after giving them this instance.
 */
package ru.ralveno.data.db

import android.database.SQLException
import android.database.sqlite.SQLiteException
import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Date
import java.util.concurrent.Executors
import org.koin.java.KoinJavaComponent
import ru.lantero.Prometheus.util.text.TextMatcher
import ru.ralveno.data.db.sqlite.Database
import ru.ralveno.data.db.sqlite.DatabaseHelper
import ru.ralveno.data.db.sqlite.DatabaseHelperGZIP

class StorageDB(helper: DatabaseHelper?) : Database(helper) {

    companion object {
        /**
         * In accordance with singleton pattern
         */
        private var instance: StorageDB? = null

        /**
         * Singleton access
         */
        @Synchronized
        fun obtainInstance(): StorageDB {
            if (instance == null) {
                val helper = try {
                    // Any exception while creating the helper is swallowed; a StorageDB built with
                    // a null helper is returned but not cached, so the next call tries again.
                    DatabaseHelperGZIP.openDatabase(KoinJavaComponent.get(android.content.Context::class.java), "storage.sqlite", 7000)
                } catch (e: Exception) {
                    null
                }
                if (helper == null) return StorageDB(null)
                instance = StorageDB(helper)
            }
            // Non-null here, since the branch above assigns it or returns.
            return instance!!
        }

        /**
         * Marshalling Parcelable object to byte-array
         */
        fun marshall(value: Parcelable?): ByteArray? {
            if (value == null) return null

            // Parcels come from a pool, so the finally block recycles this one even when
            // writeToParcel throws.
            val p = Parcel.obtain()
            try {
                value.writeToParcel(p, 0)
                return p.marshall()
            } finally {
                p.recycle()
            }
        }

        /**
         * Marshalling list of parcelable to byte-array
         */
        fun marshallList(value: List<Parcelable>?): ByteArray? {
            if (value == null) return null

            val p = Parcel.obtain()
            try {
                // Writes the element count followed by each element; unmarshallList reads it back
                // with createTypedArrayList, so both sides must use the same creator type.
                p.writeTypedList(value)
                return p.marshall()
            } finally {
                p.recycle()
            }
        }

        /**
         * Unmarshalling byte-array to Parcelable object
         */
        fun <T> unmarshallParcelable(bytes: ByteArray?, creator: Parcelable.Creator<T>?): T? {
            // Any exception while parsing, such as from a corrupt or foreign blob, turns into null
            // instead of reaching the caller.
            return if (bytes == null || creator == null) null else try {
                val p = unmarshall(bytes)
                try {
                    creator.createFromParcel(p)
                } finally {
                    p?.recycle()
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Unmarshalling byte-array to parcelable list
         */
        fun <T> unmarshallList(bytes: ByteArray?, creator: Parcelable.Creator<T>?): List<T>? {
            if (bytes == null || creator == null) return null

            // Unlike unmarshallParcelable, this has no catch, so exceptions from
            // createTypedArrayList reach the caller.
            val p = unmarshall(bytes) ?: return null
            try {
                return p.createTypedArrayList(creator)
            } finally {
                p.recycle()
            }
        }

        /**
         * Unmarshalling byte-array to parcel
         */
        private fun unmarshall(bytes: ByteArray?): Parcel? {
            if (bytes == null) return null

            val p = Parcel.obtain()
            p.unmarshall(bytes, 0, bytes.size)
            // Unmarshalling leaves the read position at the end of the data, so it must be rewound
            // before a creator reads from it.
            p.setDataPosition(0)
            return p
        }
    }

    /**
     * Upsert procedure
     */
    private fun upsertBlob(group: String, key: String, value: ByteArray?, timestamp: Date?): Boolean {
        // Returns false without touching the database if TextMatcher.isAllEmpty rejects group and
        // key, or if there is nothing to write.
        if (TextMatcher.isAllEmpty(group, key) || value == null) return false

        val db = writableDatabase
        var ok = false

        db?.beginTransaction()

        try {

            // Numbered parameters let both statements share the same four bindings, even though
            // their columns appear in a different order; for example, UPDATE puts ?4 into
            // `timestamp` and uses ?2 and ?3 in its WHERE clause.
            val statement = db?.compileStatement(if (contains(group, key)) "UPDATE `local_cache` SET `value` = ?1, `timestamp` = ?4 WHERE `group` = ?2 AND `key` = ?3;" else "INSERT INTO `local_cache` ( `value`,`group`,`key`,`timestamp` ) VALUES ( ?1, ?2, ?3, ?4 );")
            statement?.bindBlob(1, value) //value
            statement?.bindString(2, group) //group
            statement?.bindString(3, key) //key
            // A null timestamp becomes the current time in epoch milliseconds, and every public
            // put method passes null.
            statement?.bindLong(4, (timestamp ?: Date()).time) //timestamp

            try {
                statement?.execute()
                ok = true
            } catch (e: SQLException) {
                ok = statement == null
            } finally {
                statement?.close()
            }

            // The transaction is committed only when ok is true; otherwise endTransaction rolls
            // the write back.
            if (ok) db?.setTransactionSuccessful()
        } finally {
            db?.endTransaction()
        }

        return ok
    }

    /**
     * With a single worker thread, submitted tasks run one at a time in the order they were
     * submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Put task to executor
     */
    fun submit(task: IDBTask) {
        // The task receives this instance before it runs on the executor thread.
        task.setStorageDB(this)
        executor.execute(task)
    }

    /**
     * Getting blob value
     */
    fun getBlob(group: String, key: String): ByteArray? {
        if (TextMatcher.isAllEmpty(group, key)) return null

        try {
            // The limit of "1" returns at most one row, so the loop below keeps that row's blob,
            // or null if there is no match.
            val cursor = readableDatabase?.query("local_cache",
                    arrayOf("value"),
                    "`${"group"}` = ?1 AND `${"key"}` = ?2",
                    arrayOf(group, key), null, null, null, "1")

            var result: ByteArray? = null

            if (cursor != null) {
                val index = cursor.getColumnIndexOrThrow("value")

                while (cursor.moveToNext()) {
                    result = cursor.getBlob(index)
                }

                cursor.close()
            }

            return result
        } catch (e: SQLiteException) {
            return null
        }

    }

    /**
     * Getting Parcelable value
     */
    fun <T> getParcelable(group: String, key: String, creator: Parcelable.Creator<T>?): T? {
        return unmarshallParcelable(getBlob(group, key), creator)
    }

    /**
     * Getting List of Parcels value
     */
    fun <T> getParcelableList(group: String, key: String, creator: Parcelable.Creator<T>?): List<T>? {
        return unmarshallList(getBlob(group, key), creator)
    }

    /**
     * Getting Serializable value
     */
    fun getSerializable(group: String, key: String): Serializable? {
        val blob = getBlob(group, key)
        if (blob != null) {
            val bytes = ByteArrayInputStream(blob)
            try {
                val `is` = ObjectInputStream(bytes)
                // Blobs written by putParcelable have no serialization stream header, so reading
                // one throws an IOException here, which is swallowed and ends in null.
                return `is`.readObject() as Serializable
            } catch (e: ClassNotFoundException) {
            } catch (e: IOException) {
            } finally {
                try {
                    bytes.close()
                } catch (e1: IOException) {}
            }
        }
        return null
    }

    /**
     * Checking contains
     */
    fun contains(group: String, key: String): Boolean {
        if (TextMatcher.isAllEmpty(group, key)) return false

        try {
            // COUNT(*) without grouping always yields exactly one row, so moveToFirst succeeds
            // whenever the query runs, and the count is 0 or more.
            val cursor = readableDatabase?.query("local_cache",
                    arrayOf("COUNT(*)"),
                    "`${"group"}` = ?1 AND `${"key"}` = ?2",
                    arrayOf(group, key), null, null, null, null)

            var count = 0

            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0)
            }

            cursor?.close()

            return count > 0
        } catch (e: SQLiteException) {
            // A query failure is reported as absent, which makes upsertBlob choose INSERT.
            return false
        }
    }

    /**
     * Put parcelable into storage
     */
    fun putParcelable(group: String, key: String, value: Parcelable?): Boolean {
        if (TextMatcher.isAllEmpty(group, key)) return false

        try {
            return if (value != null)
                // marshall returns non-null for a non-null value, so upsertBlob's null check does
                // not fire on this path.
                upsertBlob(group, key, marshall(value), null)
            else remove(group, key)
        } catch (e: SQLiteException) {
            return false
        }

    }

    /**
     * Put parcelable array into storage
     */
    fun putParcelableList(group: String, key: String, array: List<Parcelable>?): Boolean {
        if (TextMatcher.isAllEmpty(group, key)) return false

        return if (array != null)
            // Unlike putParcelable, this does not catch SQLiteException, so database errors from
            // upsertBlob or remove propagate.
            upsertBlob(group, key, marshallList(array), null)
        else remove(group, key)
    }

    /**
     * Put serializable into storage
     */
    fun putSerializable(group: String, key: String, value: Serializable?): Boolean {
        if (TextMatcher.isAllEmpty(group, key)) return false

        if (value == null)
            return remove(group, key)

        var ok = false
        val bytes = ByteArrayOutputStream()
        var os: ObjectOutputStream? = null
        try {
            // The object is serialized into the in-memory buffer, and the buffer's bytes become
            // the stored blob.
            os = ObjectOutputStream(bytes)
            os.writeObject(value)
            // Serialization failures and database errors both leave ok false, so the method
            // returns false without rethrowing.
            ok = upsertBlob(group, key, bytes.toByteArray(), null)
        } catch (e: IOException) {
        } catch (e: SQLiteException) {
        } finally {
            try {
                os?.close()
            } catch (e1: IOException) {}

            try {
                bytes.close()
            } catch (e1: IOException) {}
        }

        return ok
    }

    /**
     * Remove item
     */
    fun remove(group: String, key: String): Boolean {
        if (TextMatcher.isAllEmpty(group, key)) return false

        // Returns true only when at least one row was deleted; a null database counts as zero
        // rows. SQLiteException is not caught here, unlike in removeGroup.
        return (writableDatabase?.delete("local_cache",
                "`${"group"}` = ?1 AND `${"key"}` = ?2",
                arrayOf(group, key))
                ?: 0) > 0
    }

    /**
     * Remove all items from group with the same name
     */
    fun removeGroup(group: String): Boolean {
        if (TextMatcher.isAllEmpty(group)) return false

        try {
            // Deletes every row whose group matches, whatever its key, and returns true if any row
            // was removed.
            return (writableDatabase?.delete("local_cache",
                    "`${"group"}` = ?1",
                    arrayOf(group))
                    ?: 0) > 0
        } catch (e: SQLiteException) {
            return false
        }

    }
}
