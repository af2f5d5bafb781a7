/*
 * Reports an arrest only when the current sum exceeds zero; nulls read as 0.0.
 */
@file:JvmName("ArrestsModelKt")

package ru.ralveno.data.models.containers.contracts

fun ArrestsModel?.isArrested() = (this?.arrestSumCurrent ?: 0.0) > 0.0
