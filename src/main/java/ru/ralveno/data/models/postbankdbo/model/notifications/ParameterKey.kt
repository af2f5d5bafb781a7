package ru.ralveno.data.models.postbankdbo.model.notifications

import java.io.Serializable

/** Key of a notification parameter: the format (group id + format id) and the parameter's name. */
data class ParameterKey(val format: String, val name: String) : Serializable
