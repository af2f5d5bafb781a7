/*
 * The two deregistration choices offered in the single-chooser dialog; each entry's title is the
 * description of the same-named request DeregisterCode, so dialog labels follow that enum.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import kotlinx.parcelize.Parcelize
import ru.ralveno.model.request.CancelRegistrationRequest
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.SingleChooserAction

@Parcelize
enum class DeregisterCase : SingleChooserAction {
    CANCELFROMAPPLICATION,
    CANCELFROMFNS;

    override val title: String get() {
        val res = when (this) {
            CANCELFROMAPPLICATION -> CancelRegistrationRequest.DeregisterCode.CANCELFROMAPPLICATION
            CANCELFROMFNS -> CancelRegistrationRequest.DeregisterCode.CANCELFROMFNS
        }
        return res.description
    }
}
