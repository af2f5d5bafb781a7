/*
 * Notification content carrying an optional native view and an optional application view.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Either, both or neither may be null.
 */
@Parcelize
data class Content(
    @SerializedName("nativeView")
    val nativeView: NativeView? = null,
    @SerializedName("applicationView")
    val applicationView: ApplicationView? = null
) : BaseModel()
