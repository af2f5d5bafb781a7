package com.lorlatec.falcon.models

import java.io.Serializable

/**
 * Expires once now reaches timeCreation + lifetime. An object created at 1000 with a lifetime of
 * 500 is alive through 1499.
 */
internal class CacheObject<T>(val value : Any?, val timeCreation : Long, private val lifetime : Long) : Serializable {

    // A lifetime of 0 means the object never expires
    fun isAlive(now : Long) = if (lifetime == 0L) true
                              else timeCreation + lifetime > now
}
