package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Доподготовка в офисе
 */
@Parcelize
data class RevisionAtOfficeScreen(

    @SerializedName("button")
    val button: String = "",

    @SerializedName("tipOne")
    val tipOne: String = "",

    @SerializedName("tipsHeader")
    val tipsHeader: String = "",

    @SerializedName("tipTwo")
    val tipTwo: String = ""

) : BaseModel(), Parcelable
