/*
 * A parcelable model holding a session identifier, empty by default, and an optional URL, null by
 * default.
 */
package ru.ralveno.data.models.ebs

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class EbsBioModel(var sessionId: String = "", var ebsUrl: String? = null) : BaseModel(), Parcelable
