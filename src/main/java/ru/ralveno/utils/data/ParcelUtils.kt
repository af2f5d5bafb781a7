/*
 * Stores booleans in a Parcel as ints and capitalizes words in strings.
 */
package ru.ralveno.utils.data

import android.os.Parcel
import ru.ralveno.utils.Config

object ParcelUtils {

    /**
     * Any non-zero int reads as true, pairing with writeBoolean, which writes 1 or 0.
     */
    @JvmStatic
    fun readBoolean(parcel: Parcel) = (parcel.readInt() != 0)

    @JvmStatic
    fun writeNotNullFlag(parcel: Parcel, obj: Any?) = writeBoolean(parcel, obj != null)

    @JvmStatic
    fun writeBoolean(parcel: Parcel, value: Boolean): Boolean {
        parcel.writeInt(if (value) 1 else 0)

        return value
    }

    /**
     * Splits on single spaces and capitalizes each word, so "  hELLO  wORLD" yields "Hello World":
     * empty pieces add nothing and trim drops the trailing space.
     */
    fun capitalizeWords(givenString: String?): String {
        if (givenString.isNullOrEmpty()) return ""

        val strings = givenString.lowercase(Config.RU_LOCALE).split(" ".toRegex()).toTypedArray()
        val builder = StringBuilder(givenString.length)

        for (word in strings) {
            if (word.isNotEmpty()) builder.append(word[0].uppercaseChar())
            if (word.length >= 2) builder.append(word.substring(1))
            if (word.isNotEmpty()) builder.append(" ")
        }

        return builder.toString().trim { it <= ' ' }
    }

}
