/*
 * Wraps a nullable Double as a listener parameter value.
 */
package ru.ralveno.ui.detailed.adapter

data class DoubleParameter(val data: Double?) : ListenerParameter()
