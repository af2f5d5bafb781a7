/*
 * Pairs a Parcelable model with a timestamp, defaulting to creation time, which castToClass keeps
 * while narrowing the model's type.
 */
package ru.ralveno.data.models

import android.os.Parcelable

class ModelHolder<T : Parcelable> @JvmOverloads constructor(val model: T, val timestamp: Long = System.currentTimeMillis()) {

    fun <K : T> castToClass(targetClass: Class<K>): ModelHolder<K> {
        return ModelHolder(targetClass.cast(model), timestamp)
    }
}
