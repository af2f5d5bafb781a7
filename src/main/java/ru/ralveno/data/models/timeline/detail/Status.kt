/*
 * Gson-mapped status with an id and a description, both empty by default.
 */
package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

class Status {

    @SerializedName("description")
    var description: String = ""

    @SerializedName("id")
    var id: String = ""
}
