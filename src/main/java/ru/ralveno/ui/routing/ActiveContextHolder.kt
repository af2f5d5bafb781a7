package ru.ralveno.ui.routing

import android.app.Activity

/**
Используется для отслеживания активной Активити
 */
interface ActiveContextHolder {

    fun push(item: Activity)

    /**
     * Null means no tracked activity is currently available.
     */
    fun getActive(): Activity?

    fun remove(item: Activity)
}
