/*
 * Gson maps this block of a withdrawal-methods header and its items from JSON, and the block is
 * parcelable.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The list has no default, so Gson skips these Kotlin defaults and a missing header may still
 * arrive as null.
 */
@Parcelize
data class WithdrawalMethodsBlock(
    @SerializedName("withdrawalMethodsHeader")
    val withdrawalMethodsHeader :String = "",
    @SerializedName("withdrawalMethods")
    val withdrawalMethods :List<WithdrawalMethodsItem>?
):BaseModel(), Parcelable
