package ru.ralveno.utils.extensions

import androidx.fragment.app.Fragment

/**
 * Расширение, предоставляющее возможность избавится от шаблонного кода при извлечении аргументов [Fragment].
 *
 * Работает совместно с делегатом [BundleExtractorDelegate] c параметром [Fragment], позволяя использовать данные аргументы
 * в свойстве любого типа таким образом:
 *
 *      val someInt: Int by argument(key = SAMPLE_KEY, defaultValue = 128)
 */
inline fun <reified T> argument(
    key: String,
    defaultValue: T? = null
): BundleExtractorDelegate<Fragment, T> = BundleExtractorDelegate { thisRef: Fragment ->
    val result = thisRef.arguments?.get(key) ?: defaultValue

    // Wrong-typed values throw on the first property read. Null passes when there is no default.
    if (result != null && result !is T) {
        throw ClassCastException()
    }

    // A null result fails this cast when T is non-nullable.
    result as T
}
