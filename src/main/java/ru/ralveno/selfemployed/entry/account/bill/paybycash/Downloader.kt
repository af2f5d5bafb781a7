/*
 * Copies an existing local file into the public Downloads directory on a new thread and registers
 * the copy with DownloadManager so it appears in the system downloads list. copyInBackground
 * checks the source and starts the thread. copyAndRegisterDownload picks a free target name and
 * copies in chunks, then either deletes the partial copy or registers the finished one. Failures
 * inside the worker are swallowed, so callers get no result.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.app.DownloadManager
import android.content.Context
import android.os.Environment

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object Downloader {
    private fun copyAndRegisterDownload(
        name: String,
        file: File,
        cancelled: BooleanArray,
        context: Context,
        mime: String?
    ) {
        val outputFile = try {
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadsDir.mkdir()
            var f = File(downloadsDir, name)
            if (f.exists()) {
                // The suffix goes before the first dot: report.pdf tries report(1).pdf up to
                // report(10).pdf, and a.tar.gz becomes a(1).tar.gz.
                val dotPos = name.indexOf('.')
                for (i in 0 until 10) {
                    val newName = if (dotPos != -1) {
                        name.substring(0, dotPos) + "(${i + 1})" + name.substring(dotPos)
                    } else {
                        name + "(${i + 1})"
                    }
                    f = File(downloadsDir, newName)
                    if (!f.exists()) break
                }
            }
            if (!f.exists()) {
                f.createNewFile()
            }
            System.currentTimeMillis()
            f
        } catch (e: Exception) {
            // Any failure picking or creating the target ends the whole operation silently.
            return
        }
        val result = try {
            FileInputStream(file).channel.use { input ->
                FileOutputStream(outputFile).channel.use { output ->
                    val size = input.size()
                    var offset: Long = 0
                    // The cancel flag is checked before each 4 KiB chunk, so the copy stops within
                    // one chunk of it being set.
                    while (offset < size && !cancelled[0]) {
                        val count = minOf(4 * 1024L, size - offset)
                        output.transferFrom(input, offset, count)
                        offset += 4 * 1024
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
        try {
            // A cancelled or failed copy leaves a partial file, so it is deleted and not registered.
            if (cancelled[0] || !result) {
                outputFile.delete()
            } else if (result) {
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.addCompletedDownload(outputFile.name, outputFile.name, false, mime, outputFile.absolutePath, outputFile.length(), true)
            }
        } catch (e: Exception) {
        }
    }

    fun copyInBackground(
        fullPath: String?,
        name: String,
        mime: String?,
        applicationContext: Context
    ) {
        fullPath?.let {
            val file = File(it)
            // A one-element array, so the worker thread reads a mutable flag it shares with this
            // caller.
            val cancelled = BooleanArray(1)
            if (file.exists()) {
                Thread {
                    copyAndRegisterDownload(name, file, cancelled, applicationContext, mime)
                }.start()
            }
        }
    }
}
