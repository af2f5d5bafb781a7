/*
 * Holds one archived fundraise: Gson fills its id, display name, image name and contract state
 * from the matching JSON keys, and @Parcelize generates the Parcelable code.
 */
package ru.ralveno.data.models.fundraise

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.contracts.ContractState

@Parcelize
data class FundraiseArchived(
    @SerializedName("id")
    val id: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("imageName")
    val imageName: String,

    @SerializedName("state")
    val state: ContractState
) : BaseModel()
