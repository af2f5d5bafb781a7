/*
 * Parcelable record of an SMS entry's date, amount and status, stored as plain strings with no
 * parsing or validation.
 */
package ru.ralveno.data.models.client_setting

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class SmsInfoModel(val currentDate: String?, val amount: String, val status: String) : BaseModel() {

    /**
     * Wraps each field in single quotes; a null currentDate is printed as the text null.
     */
    override fun toString(): String {
        return "SmsInfoModel{" +
                "currentDate='" + currentDate + '\'' +
                ", amount='" + amount + '\'' +
                ", status='" + status + '\'' +
                '}'
    }
}
