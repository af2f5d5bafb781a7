/*
 * Wraps a nullable String as a listener parameter value.
 */
package ru.ralveno.ui.detailed.adapter

data class StringParameter(val data: String?) : ListenerParameter()
