/*
 * Collects device facts into a string-to-string map and formats them as one line.
 * getInfosAboutDevice fills an insertion-ordered map with build properties and storage state, then
 * merges in screen, memory and CPU maps from the private helpers. generateDeviceParameters walks
 * that map and joins the entries. The helpers read system services, the runtime, and Linux proc
 * and sysfs files, and they swallow failures, so some entries can be zero or absent.
 */
package ru.ralveno.applogger.utils.appinfo

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Environment
import android.view.WindowManager
import com.google.gson.internal.LinkedTreeMap
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object DeviceSummaryInfo {

    @JvmStatic
    fun generateDeviceParameters(context: Context): String {
        val infosAboutDevice = getInfosAboutDevice(context)

        // The return inside apply exits generateDeviceParameters itself. Each entry becomes "key:
        // value; ", so {Device=x, Manufacturer=y} gives "Device: x; Manufacturer: y; " with the
        // trailing separator kept.
        StringBuilder().apply {
            for ((key, value) in infosAboutDevice) {
                val s = String.format("%s: %s; ", key, value)
                append(s)
            }

            return toString()
        }
    }

    private fun getCPUInfo(): Map<String, String> {
        val cpuInfo = mutableMapOf<String, String>()
        try {
            BufferedReader(FileReader("/proc/cpuinfo")).use { bufferedReader ->
                var line = bufferedReader.readLine()
                while (line != null) {
                    val pair = line.split(":".toRegex()).toTypedArray()
                    // Lines without a colon are skipped. When a line has several colons, only the
                    // text between the first and second colon is used as the value. Only the keys
                    // Processor and Hardware reach the map.
                    if (pair.size > 1) {
                        var key = pair[0].trim { it <= ' ' }.replace(" ", "_")
                        if ("model_name" == key) {
                            key = "cpu_model"
                        }
                        var value = pair[1].trim { it <= ' ' }
                        if ("cpu_model" == key) {
                            value = value.replace("\\s+".toRegex(), " ")
                        }
                        if ("Processor" == key || "Hardware" == key) {
                            cpuInfo[key] = value
                        }
                    }
                    line = bufferedReader.readLine()
                }
            }
            // This shares the try block with the /proc/cpuinfo read, so an IOException there skips
            // this read and the processor count. Lines are concatenated with no separator.
            BufferedReader(FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")).use { bufferedReader ->
                val builder = StringBuilder()
                var line = bufferedReader.readLine()
                while (line != null) {
                    builder.append(line)
                    line = bufferedReader.readLine()
                }
                cpuInfo["Processor frequency"] = builder.toString()
            }

            cpuInfo["Available processors"] = Runtime.getRuntime().availableProcessors().toString() + ""
        } catch (ignored: IOException) {
        }

        return cpuInfo
    }


    private fun getMemoryInfo(c: Context): Map<String, String> {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager = c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If the query throws, memInfo keeps its default zero fields, so the memory totals below
        // report 0 MB.
        try {
            activityManager.getMemoryInfo(memInfo)
        } catch (ignored: Exception) {
        }

        val info = Runtime.getRuntime()
        val deviceMemoryInfo = HashMap<String, String>()

        // Integer division truncates, so 3,000,000,000 bytes gives 2861 MB.
        val MB = 1048576L
        deviceMemoryInfo["Memory Available"] = (memInfo.availMem / MB).toString() + " MB"
        deviceMemoryInfo["Memory Total"] = (memInfo.totalMem / MB).toString() + " MB"
        deviceMemoryInfo["Memory Runtime Max"] = (info.maxMemory() / MB).toString() + " MB"

        return deviceMemoryInfo
    }

    private fun getRealScreenSize(context: Context): Map<String, String> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outPoint = Point()
        // включая области, занятые навигационной сетью и системными декорациями
        display.getRealSize(outPoint)
        val deviceMemoryInfo = HashMap<String, String>()
        val availableMemory = String.format("%d\u0445%d", outPoint.x, outPoint.y)
        deviceMemoryInfo["Screen Resolution"] = availableMemory

        return deviceMemoryInfo
    }

    fun getInfosAboutDevice(context: Context): Map<String, String> {
        // This map iterates in insertion order, so the formatted string follows the order of the
        // puts below. A repeated key would overwrite the earlier value.
        val infosAboutDevice = LinkedTreeMap<String, String>()

        val osVersion = String.format("%s (%s)", System.getProperty("os.version"), Build.VERSION.INCREMENTAL)
        infosAboutDevice["OS Version"] = osVersion

        infosAboutDevice["OS API Level"] = Build.VERSION.SDK

        infosAboutDevice["Device"] = Build.DEVICE

        val modelAndProduct = String.format("%s (%s)", Build.MODEL, Build.PRODUCT)
        infosAboutDevice["Model (and Product)"] = modelAndProduct

        infosAboutDevice["Manufacturer"] = Build.MANUFACTURER

        infosAboutDevice["Other TAGS"] = Build.TAGS

        infosAboutDevice["SD Card state"] = Environment.getExternalStorageState()

        // These maps are merged after the build entries, and their keys don't collide with the
        // ones above.
        infosAboutDevice.putAll(getRealScreenSize(context))
        infosAboutDevice.putAll(getMemoryInfo(context))
        infosAboutDevice.putAll(getCPUInfo())


        return infosAboutDevice
    }
}
