package ru.ralveno.model.response

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A dialog of the self-employed info screen; the app reads none of its fields. */
@Parcelize
class Modal : Parcelable, Serializable
