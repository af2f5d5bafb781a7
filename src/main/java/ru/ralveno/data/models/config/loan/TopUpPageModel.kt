/*
 * Describes the content of a top-up page: its texts, approval flag, benefits and visual assets.
 * Gson maps the JSON keys onto the fields through SerializedName, and Parcelize lets the model
 * travel between Android components.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit

/**
 * No property has a default, so the class has no no-arg constructor and Gson fills fields without
 * running the Kotlin constructor. A key missing from the JSON can therefore leave a "non-null"
 * property holding null.
 */
@Parcelize
data class TopUpPageModel (
    @SerializedName("type")
    val type :String,
    @SerializedName("title")
                           val title :String,
    @SerializedName("description")
                           val description :String,
    @SerializedName("approved")
                           val approved :Boolean,
    @SerializedName("benefits")
                           val benefits :List<Benefit>,
    @SerializedName("backgroundImageName")
                           val backgroundImageName :String,
    @SerializedName("buttonName")
                           val buttonName :String
                            ): BaseModel(), Parcelable
