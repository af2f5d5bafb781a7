/*
 * Parcelable outcome of a finished payment: a title, a SUCCESS or FAIL status and its text, all
 * nullable and mutable.
 */
package ru.ralveno.data.models.payments.finalstatus

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Keep
@Parcelize
class FinalStatus(
        var title: String?,
        var status: Status?,
        var statusTitle: String?,
        var statusDesc: String?) : BaseModel() {

    enum class Status {
        SUCCESS,
        FAIL
    }
}
