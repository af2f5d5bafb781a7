package ru.ralveno.selfemployed.entry.account.bill.paybycash

import kotlinx.parcelize.Parcelize
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.SingleChooserAction

/**
 * Each choice maps one-to-one to a BillBodyRequest.BillType. The title shown is that type's
 * description.
 */
@Parcelize
enum class Preference: SingleChooserAction {
	FROM_INDIVIDUAL,
	FROM_LEGAL_ENTITY,
	FROM_FOREIGN_AGENCY;

	/**
	 * The when is exhaustive. A new constant won't compile until both this and createBill's
	 * mapping cover it.
	 */
	override val title: String
		get() = when (this) {
			FROM_INDIVIDUAL -> BillBodyRequest.BillType.FROM_INDIVIDUAL
			FROM_LEGAL_ENTITY -> BillBodyRequest.BillType.FROM_LEGAL_ENTITY
			FROM_FOREIGN_AGENCY -> BillBodyRequest.BillType.FROM_FOREIGN_AGENCY
		}.getDescription()
}
