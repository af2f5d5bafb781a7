package ru.ralveno.utils.extensions

import android.app.Activity

/**
 * Расширение, предоставляющее возможность избавится от шаблонного кода при извлечении аргументов [Activity].
 *
 * Работает совместно с делегатом [BundleExtractorDelegate] c параметром [Activity], позволяя использовать данные аргументы
 * в свойстве любого типа таким образом:
 *
 *      val someInt: Int by extra(key = SAMPLE_KEY, defaultValue = 128)
 */
inline fun <reified T> extra(
    key: String,
    defaultValue: T? = null
): BundleExtractorDelegate<Activity, T> = BundleExtractorDelegate { thisRef: Activity ->
    val result = thisRef.intent?.extras?.get(key) ?: defaultValue

    // Wrong-typed extras throw on the first property read. Null passes when there is no default.
    if (result != null && result !is T) {
        throw ClassCastException()
    }

    // A null result fails this cast when T is non-nullable.
    result as T
}
