package ru.ralveno.utils

import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object DeviceUtils {

    private const val LONG_VIBRATION_MS = 500L

    @JvmStatic
    fun vibrateLong(context: Context) = vibrate(context, longArrayOf(0, LONG_VIBRATION_MS))

    @JvmStatic
    fun vibrateTwice(context: Context) = vibrate(context, longArrayOf(0, 150, 100, 150))

    @JvmStatic
    fun vibrateRepeatedPulses(context: Context) = vibrate(context, longArrayOf(0, 200, 150, 200, 150, 200, 150, 200))

    @JvmStatic
    fun playDefaultRingtone(context: Context) {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        RingtoneManager.getRingtone(context, uri)?.play()
    }

    /**
     * Compares dotted versions part by part as numbers (missing parts count as 0, non-digits are
     * dropped): -1 if [first] is older than [second], 0 if equal, 1 if newer. A null [second] is older.
     */
    @JvmStatic
    fun compareVersions(first: String?, second: String?): Int {
        if (second == null) return if (first == null) 0 else 1
        if (first == null) return -1
        val a = first.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val b = second.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val cmp = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (cmp != 0) return if (cmp < 0) -1 else 1
        }
        return 0
    }

    private fun vibrate(context: Context, pattern: LongArray) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }
}
