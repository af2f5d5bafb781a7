/*
 * One tracking event of a parcel: status, date and place, empty by default.
 */
package ru.ralveno.data.models.shoppers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class PackageHistory(
        var status: String = "",
        var operationDate: String = "",
        var operationAddress: String = ""
) : BaseModel()
