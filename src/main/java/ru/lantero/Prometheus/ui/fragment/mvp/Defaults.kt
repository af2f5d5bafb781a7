/*
 * Maps each of the eight primitive Java classes to its zero or false value, in a read-only map
 * built once when the object is first used.
 */
package ru.lantero.Prometheus.ui.fragment.mvp

import java.util.Collections
import java.util.HashMap

object Defaults {

    // Default values of the primitive types, keyed by their primitive class
    private val defaults: Map<Class<*>?, Any> = Collections.unmodifiableMap(object : HashMap<Class<*>?, Any>() {
        init {
           put(Boolean::class.javaPrimitiveType, false)
           put(Byte::class.javaPrimitiveType, 0.toByte())
           put(Char::class.javaPrimitiveType, 0.toChar())
           put(Double::class.javaPrimitiveType, 0.0)
           put(Float::class.javaPrimitiveType, 0.0f)
           put(Int::class.javaPrimitiveType, 0)
           put(Long::class.javaPrimitiveType, 0L)
           put(Short::class.javaPrimitiveType, 0.toShort())
        }
    })

    @JvmStatic
    fun getDefaultValue(type: Class<*>): Any? {
        // Returns null for any class that is not one of the primitive keys, so boxed
        // Integer::class.java gives null while Int::class.javaPrimitiveType gives 0.
        return defaults[type]
    }
}
