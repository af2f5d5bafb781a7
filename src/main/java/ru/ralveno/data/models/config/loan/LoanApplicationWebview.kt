/*
 * Maps the Gson keys target, card, cash and photoEdit into one parcelable model; target and
 * photoEdit may be null, card and cash are typed non-null.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class LoanApplicationWebview(
    @SerializedName("target") val target: List<TargetItem>?,
    @SerializedName("card") val card: TargetItem,
    @SerializedName("cash") val cash: TargetItem,
    @SerializedName("photoEdit") val photoEdit: TargetItem? = null,
) : BaseModel(), Parcelable
