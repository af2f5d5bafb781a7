/*
 * Prepares a database file by unpacking a gzip-compressed asset into the app's database location
 * and then opening it. openDatabase first runs isDatabaseValid on the target file and calls
 * unpackGzipAsset only when that check fails. unpackGzipAsset streams the asset into place and
 * stamps the expected version with setDatabaseVersion. An IOException or a failed unpack deletes
 * the file and is rethrown as IllegalStateException.
 */
package ru.ralveno.data.db.sqlite

import android.content.Context
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream

class DatabaseHelperGZIP(context: Context, name: String?, version: Int) : DatabaseHelper(context, name, version) {

    companion object {

        /**
         * Unpack GZIP database asset
         *
         * @param context used to open asset
         * @param inpPath asset path
         * @param outPath destination path
         * @param version expected database version
         * @return true if asset unpacked successfully, otherwise false
         */
        @Throws(IOException::class)
        protected fun unpackGzipAsset(context: Context, inpPath: String?, outPath: String?, version: Int): Boolean {
            // All three streams start null so the finally block can close whatever was opened
            // before a failure.
            var inp: InputStream? = null
            var out: OutputStream? = null
            var gzi: GZIPInputStream? = null
            try {
                if (inpPath != null) {
                    inp = context.assets.open(inpPath)
                }
                out = FileOutputStream(outPath)
                gzi = GZIPInputStream(BufferedInputStream(inp))
                val buf = ByteArray(1024)
                var len = 1
                // Copies in 1024-byte chunks until read returns a non-positive count (-1 at end of
                // stream); len starts at 1 only to enter the loop.
                while (len > 0) {
                    len = gzi.read(buf)
                    if (0 < len) {
                        out.write(buf, 0, len)
                    }
                }
                // The output is flushed and closed before SQLite reopens the file, and each stream
                // is then nulled so finally skips it.
                try {
                    out.flush()
                    out.close()
                } catch (ignored: IOException) {
                }
                out = null
                try {
                    inp?.close()
                } catch (ignored: IOException) {
                }
                inp = null
                try {
                    gzi?.close()
                } catch (ignored: IOException) {
                }
                gzi = null
                val file = File(outPath)
                // If stamping the version fails, the unpacked file is deleted, so the existence
                // check below returns false.
                val fout = setDatabaseVersion(outPath, version)
                if (!fout) {
                    file.delete()
                }
                val result = file.exists()
                return result
            } finally {
                // Streams are non-null here only when copying threw; close errors are swallowed so
                // the original exception propagates.
                try {
                    if (out != null) {
                        out!!.flush()
                        out!!.close()
                    }
                } catch (ignored: IOException) {
                }
                try {
                    if (inp != null) {
                        inp!!.close()
                    }
                } catch (ignored: IOException) {
                }
                try {
                    if (gzi != null) {
                        gzi!!.close()
                    }
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Open database
         *
         * @param context used to open database
         * @param fname database name
         * @param version expected database version
         * @return opened database
         */
        fun openDatabase(context: Context, fname: String?, version: Int): DatabaseHelper {
            // The returned helper is built with the same fname, so it opens the file prepared
            // here.
            val file = context.getDatabasePath(fname)
            if (!isDatabaseValid(context, file, version)) {
                try {
                    file.parentFile?.mkdirs()
                    // The asset is looked up as database/<fname>.jet; for fname app.db that is
                    // database/app.db.jet.
                    val path = String.format("database/%s", fname)
                    // A failed unpack removes the partial file and is reported to the caller.
                    if (!unpackGzipAsset(context, "$path.jet", file.path, version)) {
                        throw IOException("Database asset could not be unpacked: $path.jet")
                    }
                } catch (ex: IOException) {
                    // Removes any partial output before rethrowing, so a later call validates and
                    // unpacks again.
                    file.delete()
                    throw IllegalStateException("Database could not be prepared", ex)
                }
            }
            return DatabaseHelperGZIP(context, fname, version)
        }
    }
}
