/*
 * Bundles a dashboard category with an optional payment template, an optional macro template and a
 * last payment date. It is Parcelable: writeToParcel writes four fields in a fixed order, and the
 * Parcel constructor must read them back in that same order.
 */
package ru.ralveno.data.products

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.dashboard.DashboardCategory
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template

open class TemplateViewEntity(
    val category: DashboardCategory,
    val template: Template?,
    val macroTemplate: MacroTemplatesModel.MacroTemplate?,
    private val lastPaymentDate: String?
) : BaseModel() {

    /**
     * A null category string is passed to valueOf as an empty string. A null date is read back as
     * an empty string, not as null.
     */
    constructor(parcel: Parcel) : this(
        category = DashboardCategory.valueOf(parcel.readString() ?: ""),
        template = parcel.readParcelable(Template::class.java.classLoader),
        macroTemplate = parcel.readParcelable(MacroTemplatesModel.MacroTemplate::class.java.classLoader),
        lastPaymentDate = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reading this back with valueOf works only while toString returns the constant's name.
        parcel.writeString(category.toString())
        parcel.writeParcelable(template, flags)
        parcel.writeParcelable(macroTemplate, flags)
        parcel.writeString(lastPaymentDate)
    }

    override fun describeContents(): Int {
        // 0 means the object holds no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateViewEntity> = object : Parcelable.Creator<TemplateViewEntity> {
            override fun createFromParcel(parcel: Parcel): TemplateViewEntity {
                return TemplateViewEntity(parcel)
            }

            override fun newArray(size: Int): Array<TemplateViewEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
