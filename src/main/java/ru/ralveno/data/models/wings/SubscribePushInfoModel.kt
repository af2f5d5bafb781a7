/*
 * Pairs a success flag with a non-null UserPushDevicesModel, parcelable through BaseModel.
 */
package ru.ralveno.data.models.wings

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class SubscribePushInfoModel(
    val isSuccess: Boolean,
    val devices: UserPushDevicesModel
): BaseModel()
