package ru.lantero.Prometheus.ui.fragment.mvp

import java.lang.reflect.Proxy

/** Stands in for a detached view: every call does nothing and returns the type's default. */
object NoOp {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> createNoOpProxy(clazz: Class<V>): V =
        Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                java.lang.Short.TYPE -> 0.toShort()
                java.lang.Byte.TYPE -> 0.toByte()
                java.lang.Character.TYPE -> '\u0000'
                else -> null
            }
        } as V
}
