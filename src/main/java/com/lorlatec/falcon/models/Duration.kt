// Stands for the falcon cache library's lifetime type (com.lorlatec.falcon, not served by any registry).
package com.lorlatec.falcon.models

import java.io.Serializable
import java.util.concurrent.TimeUnit

/** A cache lifetime: an amount of a time unit. */
class Duration(val value: Long, val unit: TimeUnit) : Serializable {
    constructor(value: Int, unit: TimeUnit) : this(value.toLong(), unit)

    fun toMillis(): Long = unit.toMillis(value)
}
