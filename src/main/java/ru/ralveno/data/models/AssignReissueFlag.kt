/*
 * Gson maps the JSON strings assign and reissue to these two constants.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

enum class AssignReissueFlag {
    @SerializedName("assign")
    ASSIGN,
    @SerializedName("reissue")
    REISSUE
}
