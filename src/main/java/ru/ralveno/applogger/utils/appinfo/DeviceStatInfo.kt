/*
 * Gathers a device and app load snapshot: CPU figures parsed from `top`, system memory, storage
 * totals and the app's own disk footprint, merged into one key/value map. getCurrentLoadStat first
 * asks for the app size asynchronously, then collects the rest on a background thread and hands
 * the map back through ThreadUtils.postOnUiThread. generateCurrentLoadStat sits in front of it,
 * caching the result as a map plus a "key: value; " string for five minutes. While a collection is
 * running, later callers are queued under LOCK, so only one collection runs at a time.
 */
package ru.ralveno.applogger.utils.appinfo

import android.app.ActivityManager
import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageStats
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.google.gson.internal.LinkedTreeMap
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.Locale
import ru.ralveno.applogger.utils.ThreadUtils

object DeviceStatInfo {

    private val TAG = DeviceStatInfo::class.java.simpleName
    /**
     * Cache lifetime in milliseconds: 5 * 60 * 1000 = 300000, i.e. five minutes.
     */
    private const val VALID_TIME = 5 * 60 * 1_000L

    private var sCurrentLoadStat: String = ""
    @Volatile
    private var sCurrentLoadStatTimestamp: Long = 0L
    private var currentOutput: Map<String, String> = linkedMapOf()
    private var sRunning = false
    private val sCallbacks = mutableListOf<Callback>()
    private val LOCK = Any()

    @JvmStatic
    fun generateCurrentLoadStat(context: Context, callback: Callback) {
        // A fresh cache answers at once on the caller's thread, before any locking; a stale or
        // empty cache falls through to queue the callback.
        if (System.currentTimeMillis() - sCurrentLoadStatTimestamp < VALID_TIME) {
            callback.onResult(sCurrentLoadStat, currentOutput)
            return
        }
        synchronized(LOCK) {
            sCallbacks.add(callback)
            // Another collection is already running; this callback is served when that one
            // finishes.
            if (sRunning) {
                return
            }
            sRunning = true
        }

        getCurrentLoadStat(context) { output ->
            val builder = StringBuilder()
            // Gson's LinkedTreeMap iterates in insertion order, so the string lists keys in the
            // order getCurrentLoadStat added them, e.g. "Memory total: 3800 MB; ".
            for ((key, value) in output) {
                val s = String.format("%s: %s; ", key, value)
                builder.append(s)
            }
            synchronized(LOCK) {
                sCurrentLoadStat = builder.toString()
                currentOutput = output
                sCurrentLoadStatTimestamp = System.currentTimeMillis()
                // Every queued caller, including ones that arrived during the run, gets the same
                // result; clearing the queue and resetting sRunning inside the lock lets the next
                // stale call start a new run.
                for (c in sCallbacks) {
                    c.onResult(sCurrentLoadStat, currentOutput)
                }
                sCallbacks.clear()
                sRunning = false
            }
        }
    }

    /**
     * Picks the largest binary unit not above size, e.g. 1536 is in Kb..Mb-1, so 1536 / 1024 = 1.5
     * gives "1.5 Kb"; negative sizes fall into the byte branch.
     */
    fun bytesToHuman(size: Long): String {
        val Kb = (1024).toLong()
        val Mb = (Kb * 1024)
        val Gb = (Mb * 1024)
        val Tb = (Gb * 1024)
        val Pb = (Tb * 1024)
        val Eb = (Pb * 1024)
        return when {
            size < Kb -> "${floatForm(size.toDouble())} byte"
            size in Kb..(Mb - 1) -> "${floatForm(size.toDouble() / Kb)} Kb"
            size in Mb..(Gb - 1) -> "${floatForm(size.toDouble() / Mb)} Mb"
            size in Gb..(Tb - 1) -> "${floatForm(size.toDouble() / Gb)} Gb"
            size in Tb..(Pb - 1) -> "${floatForm(size.toDouble() / Tb)} Tb"
            size in Pb..(Eb - 1) -> "${floatForm(size.toDouble() / Pb)} Pb"
            size >= Eb -> "${floatForm(size.toDouble() / Eb)} Eb"
            else -> "???"
        }
    }

    fun floatForm(d: Double): String {
        // Keeps at most two decimals and drops trailing zeros, so 2.0 prints as "2".
        return DecimalFormat("#.##").format(d)
    }

    /**
     * Get the disk usage of the application, returned by the callback, because this is an asynchronous function
     */
    fun getAppDiskUsage(context: Context, callback: InnerCallback?) {
        // Without app info, or if the reflective call throws, the callback still fires, with an
        // empty map, so getCurrentLoadStat always continues.
        var appInfo = AppDetails(context).getAppInfo()
        if (appInfo != null) {
            val pm = context.packageManager
            try {
                // getPackageSizeInfo is looked up by reflection; results arrive later through
                // CachePackState.
                val getSizeInfo = pm.javaClass.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
                getSizeInfo.invoke(pm, appInfo.pname, CachePackState(callback))
            } catch (e: Exception) {
                callback?.onResult(LinkedTreeMap<String, String>())
            }
        } else {
            callback?.onResult(LinkedTreeMap<String, String>())
        }
    }

    /**
     * Runs `top -n 1` and parses the overall CPU load as well as the CPU and memory usage of the given package
     */
    fun getCpuLoad(packageId: String): Map<String, String> {
        val result: MutableMap<String, String> = LinkedTreeMap()

        var bufferedReader: BufferedReader? = null
        var p: Process? = null

        try {
            p = Runtime.getRuntime().exec("top -n 1")
            bufferedReader = BufferedReader(InputStreamReader(p.inputStream))

            var line: String

            var flu = true

            // Fallback column positions, used when no header row starting with PID is seen.
            var indexCpu = 4
            var indexMem = 8

            while (bufferedReader.readLine().also { line = it } != null) {
                // Only the first output line is treated as the summary; comma-separated parts such
                // as "User 12%" take their second token as the value.
                if (flu) {
                    val mps = line.split(",\\s+".toRegex()).toTypedArray()
                    for (mp in mps) {
                        if (mp.startsWith("System")) {
                            val systemFields = mp.split("\\s+".toRegex()).toTypedArray()
                            result["CPU system load"] = systemFields[1]
                        } else if (mp.startsWith("User")) {
                            val userFields = mp.split("\\s+".toRegex()).toTypedArray()
                            result["CPU user load"] = userFields[1]
                        }
                    }
                    flu = false
                    continue
                }
                // get location of CPU% and RSS columns from the header line
                if (line.trim { it <= ' ' }.uppercase(Locale.getDefault()).startsWith("PID")) {
                    val parts = line.trim { it <= ' ' }.split("\\s+".toRegex()).toTypedArray()
                    for (i in parts.indices) {
                        // Matches a header token contained in "CPU%", ignoring case, so both
                        // "CPU%" and "cpu" select the column.
                        if ("CPU%".contains(parts[i], ignoreCase = true)) {
                            indexCpu = i
                        } else if ("RSS".contains(parts[i], ignoreCase = true)) {
                            indexMem = i
                        }
                    }
                    continue
                }
                // Any row whose text contains the package id is read; if several match, the last
                // one wins.
                if (line.lowercase(Locale.getDefault()).contains(packageId.lowercase(Locale.getDefault()))) {
                    val parts = line.trim { it <= ' ' }.split("\\s+".toRegex()).toTypedArray()
                    result["CPU app load "] = parts[indexCpu]
                    // RSS in kilobytes becomes whole megabytes, e.g. "51200K" gives 51200 / 1024 =
                    // "50 MB".
                    result["Memory app usage"] = (parts[indexMem].replace("K", "").toLong() / 1024).toString() + " MB"
                }
            }

        } catch (e: Exception) {
        } finally {
            try {
                bufferedReader?.close()
                p?.destroy()
            } catch (e: IOException) {
                Log.e(TAG, "error in closing and destroying top process")
            } catch (e: NullPointerException) {
                Log.e(TAG, "error in closing and destroying top process")
            }
        }
        return result
    }

    fun getCurrentLoadStat(context: Context, callback: InnerCallback) {
        getAppDiskUsage(context) { outputAppUsage ->
            Thread {
                val result: MutableMap<String, String> = LinkedTreeMap()
                result.putAll(getCpuLoad(context.packageName))
                result.putAll(getMemoryInfo(context))
                result.putAll(getDiskInfo(context))
                result.putAll(outputAppUsage)
                ThreadUtils.postOnUiThread {
                    callback.onResult(result)
                }
            }.start()
        }
    }

    /**
     * The function returns the total and used space of the system storage and, if available, of the external storage
     */
    fun getDiskInfo(context: Context): Map<String, String> {
        val info: MutableMap<String, String> = LinkedTreeMap()
        var stat = StatFs(Environment.getRootDirectory().path)
        val total = stat.blockCount.toLong() * stat.blockSize.toLong()
        // Despite its name, free holds used space: total minus available bytes. For example, 1000
        // blocks of 4096 with 250 available gives 3072000 bytes, which prints as "2.93 Mb".
        val free = total - stat.availableBlocks.toLong() * stat.blockSize.toLong()
        info["Disk total"] = bytesToHuman(total)
        info["Disk usage"] = bytesToHuman(free)
        // If the external storage query fails, only the two system-storage keys are returned.
        try {
            stat = StatFs(Environment.getExternalStorageDirectory().path)
            val total2 = stat.blockCount.toLong() * stat.blockSize.toLong()
            val free2 = total2 - stat.availableBlocks.toLong() * stat.blockSize.toLong()
            info["External disk total"] = bytesToHuman(total2)
            info["External disk usage"] = bytesToHuman(free2)
        } catch (ignore: Exception) {
        }
        return info
    }

    /**
     * The function returns the total usage of the memory system for this mobile device and the total memory size
     */
    fun getMemoryInfo(c: Context): Map<String, String> {
        val mi = ActivityManager.MemoryInfo()
        val acm = c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        acm.getMemoryInfo(mi)
        val result: MutableMap<String, String> = LinkedTreeMap()
        // 1048576 = 1024 * 1024 bytes; integer division truncates to whole megabytes.
        result["Memory all usage"] = ((mi.totalMem - mi.availMem) / 1048576L).toString() + " MB"
        result["Memory total"] = (mi.totalMem / 1048576L).toString() + " MB"
        return result
    }

    interface Callback {
        /**
         * Receives the formatted "key: value; " string together with the map it was built from.
         */
        fun onResult(statistic: String?, output: Map<String, String>)
    }

    fun interface InnerCallback {
        fun onResult(output: Map<String, String>)
    }

    private class CachePackState(
        private val mCallback: InnerCallback?,
    ) : IPackageStatsObserver.Stub() {
        override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
            ThreadUtils.postOnUiThread {
                val map: MutableMap<String, String> = LinkedTreeMap()
                // Internal size is code + data + cache; the external sum below adds the same three
                // categories for external storage.
                val disk = pStats.codeSize + pStats.dataSize + pStats.cacheSize
                val extdisk =
                    pStats.externalCodeSize + pStats.externalDataSize + pStats.externalCacheSize
                map["App disk usage"] = bytesToHuman(disk)
                map["App extDisk usage"] = bytesToHuman(extdisk)
                mCallback?.onResult(map)
            }
        }
    }
}
