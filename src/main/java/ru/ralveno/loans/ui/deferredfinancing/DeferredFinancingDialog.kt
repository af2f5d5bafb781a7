/*
 * Bottom sheet that lists documents. Tapping a document opens its URL through Routing, and the
 * close icon dismisses the sheet.
 */
package ru.ralveno.loans.ui.deferredfinancing

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.product.Dbo2FileListModel
import ru.ralveno.loans.databinding.DialogDeferredFinancingBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class DeferredFinancingDialog : BaseBottomSheetDialog<DialogDeferredFinancingBinding>(DialogDeferredFinancingBinding::inflate) {

	/**
	 * Set only by newInstance before the sheet is shown. When it is null, the description and the
	 * list are hidden.
	 */
	private var docsModel: Dbo2FileListModel? = null
	private val docsAdapter by IntellijAdapter(DocViewHolder.creator(::clickDoc))
	private val routing by inject<Routing>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindDocs()
	}

	private fun clickDoc(url: String) {
		routing.openUrl(url)
	}

	private fun bindDocs() {
		// dismissAllowingStateLoss lets the close tap work even after the state has been saved.
		binding.closeIcon.setDebouncedClickListener { dismissAllowingStateLoss() }
		docsModel?.let {
			binding.descriptionText.show()
			binding.itemsList.show()
			binding.itemsList.adapter = docsAdapter
			// Each name and URL entry of docsMap becomes one DocItem, and a null map submits null.
			docsAdapter.submitList(it.docsMap?.map { (name, url) -> DocViewHolder.DocItem(name, url) })
		} ?: run {
			binding.descriptionText.hide()
			binding.itemsList.hide()
		}
	}

	companion object {

		internal fun newInstance(docsModel: Dbo2FileListModel?) = DeferredFinancingDialog().apply {
			this.docsModel = docsModel
		}

		@JvmStatic
		fun createFragment(model: Dbo2FileListModel?) = newInstance(model)
	}
}
