/*
 * Carries a list of selected template group ids and reports the TEMPLATE_GROUP_LIST view type. The
 * base class is given only the name, so the ids are kept in selectedGroupIds rather than as the
 * wrapper's value. Parceling writes the ids as a string list after the base data and reads them
 * back in the same order.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType

class TemplateGroupFocusedWrapper : BaseFocusedWrapper<List<String>?> {

    val selectedGroupIds: List<String>

    constructor(name: String, selectedGroupIds: List<String>) : super(name) {
        this.selectedGroupIds = selectedGroupIds
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.TEMPLATE_GROUP_LIST
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(selectedGroupIds)
    }

    // ========== PARCELABLE ==========

    constructor(input: Parcel) : super(input) {
        // The !! throws if the parcel holds a null list at this position.
        selectedGroupIds = input.createStringArrayList()!!
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateGroupFocusedWrapper> = object : Parcelable.Creator<TemplateGroupFocusedWrapper> {

            override fun createFromParcel(input: Parcel): TemplateGroupFocusedWrapper {
                return TemplateGroupFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<TemplateGroupFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
