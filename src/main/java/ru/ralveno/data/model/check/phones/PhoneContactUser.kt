/*
 * Serializable contact whose number, check status and selection are mutable, while the name and
 * isUser flag are fixed.
 */
package ru.ralveno.data.model.check.phones

import java.io.Serializable

data class PhoneContactUser(
    var number: String,
    val name: String,
    var checkStatus: CheckPhoneStatus = CheckPhoneStatus.NOT_CHECKED,
    var isSelected: Boolean = false,
    val isUser: Boolean = false
) : Serializable {
    /**
     * The two parts are joined with no separator, so number 123 and name Ann give 123Ann.
     */
    val numberAndName get() = "$number$name"
}
