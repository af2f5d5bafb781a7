/*
 * Shows a list of documents for a container passed in the arguments, opens a chosen one in a PDF
 * viewer, and offers to send archived documents by email. createArguments turns a container into a
 * Bundle, and the delegated properties read those same keys back when they are first accessed.
 * onViewCreated hands all the values to the view model's loadDocs and then observes its view
 * state. renderState turns each state into list, alert, navigation, action-bar or progress
 * changes. The nested Adapter calls onDocumentSelected with the tapped entry, which goes back to
 * the view model to open it.
 */
package ru.ralveno.ui.archiveddocs

import ru.ralveno.utils.extensions.setVisible
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellListValueSelectorNewBinding
import ru.lantero.Prometheus.databinding.FragmentDocumentsListBinding
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.ui.archiveddocs.senddocstoemail.SendDocsToEmailFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.getDrawableResourceId
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener

class DocsListFragment : BaseMvvmFragment<FragmentDocumentsListBinding>(
	FragmentDocumentsListBinding::inflate
), ColoredStatusBar {

	override val viewModel: DocsListViewModel by viewModel()

	val routing: Routing by inject()

	/**
	 * Each argument delegate yields null when the key is absent and throws ClassCastException when
	 * the stored value has another type, so a bundle built by createArguments always passes.
	 */
	private val agreementNumber: String? by BundleExtractorDelegate { thisRef: Fragment ->
		val value = thisRef.arguments?.get("AGREEMENT_NUMBER")
		if (value != null && value !is String) {
			throw ClassCastException("Property AGREEMENT_NUMBER has different class type")
		}
		value
	}

	private val container: BaseModelContainer<*>? by BundleExtractorDelegate { thisRef: Fragment ->
		val value = thisRef.arguments?.get("CONTAINER")
		if (value != null && value !is BaseModelContainer<*>) {
			throw ClassCastException("Property CONTAINER has different class type")
		}
		value
	}

	private val contractModel: ContractDbo2Model? by BundleExtractorDelegate { thisRef: Fragment ->
		val value = thisRef.arguments?.get("CONTRACT_MODEL")
		if (value != null && value !is ContractDbo2Model) {
			throw ClassCastException("Property CONTRACT_MODEL has different class type")
		}
		value
	}

	private val type: String? by BundleExtractorDelegate { thisRef: Fragment ->
		val value = thisRef.arguments?.get("TYPE")
		if (value != null && value !is String) {
			throw ClassCastException("Property TYPE has different class type")
		}
		value
	}

	// Required argument: a missing value fails with a NullPointerException
	private val docsListType: DocsListType by BundleExtractorDelegate { thisRef: Fragment ->
		val value = thisRef.arguments?.get("DOCS_LIST_TYPE")
		if (value != null && value !is DocsListType) {
			throw ClassCastException("Property DOCS_LIST_TYPE has different class type")
		}
		value as DocsListType
	}

	override fun statusBarColor(): Int = R.color.status_bar_grey

	private fun observeState() {
		viewModel.viewState.observe(
			viewLifecycleOwner,
			::renderState,
		)
	}

	private fun renderState(state: DocsListViewState) {
		when (state) {
			is Error -> dialogManager.showAlertResources(2132018280, 2132017392)
			is ShowPrimaryList -> {
				// A new adapter is built for every ShowPrimaryList state, so the whole list is
				// replaced and not merged.
				val adapter = Adapter(state.items, ::onDocumentSelected)
				binding.listView.adapter = adapter
			}

			is ShowPdf -> routing.showPdfFragment(
				fileUrl = state.document.second,
				title = getString(R.string.document_title),
				documentName = state.document.first,
				documentShowStateLogCategory = state.documentShowStateLogCategory,
			)
			is ShowArchiveDocuments -> {
				// Since && binds tighter than ||, the bar is shown when documents are available or
				// when the message is non-null and not blank; for example, docsAvailable false
				// with message "  " hides the bar.
				if (state.docsAvailable || state.message != null && state.message.isNotBlank()) {
					// The hint's visibility depends only on message being non-null, so a blank
					// message with available documents still shows an empty hint.
					binding.actionHintText.setVisible(state.message != null)

					binding.actionBarContainer.show()

					binding.actionHintText.text = state.message

					if (state.docsAvailable) {
						binding.actionButton.show()

						// The listener captures this state, so a later ShowArchiveDocuments with a
						// different email replaces it with a fresh listener.
						binding.actionButton.setDebouncedClickListener { shareArchiveDocuments(state) }
					} else {
						binding.actionButton.hide()
					}
				} else {
					binding.actionBarContainer.hide()
				}
			}

			is ShowArchiveLoading -> binding.progressLoading.show()
			is HideArchiveLoading -> binding.progressLoading.gone()
		}
	}

	private fun onDocumentSelected(it: Map.Entry<String, String>) {
		// The contract model from the arguments goes with the entry, and the view model answers
		// with a ShowPdf state that renderState handles.
		viewModel.openDocument(it, contractModel)
	}

	private fun shareArchiveDocuments(state: DocsListViewState) {
		// The cast holds because this method is only reached from the ShowArchiveDocuments branch;
		// null agreement number and email become empty strings.
		val bundle = SendDocsToEmailFragment.createArguments(
			agreementNumber.orEmpty(),
			(state as ShowArchiveDocuments).email.orEmpty()
		)

		val intent = LeafHolderActivity.IntentBuilder(requireContext())
			.animationType(LeafHolderActivity.AnimationType.LEAF)
			.build(SendDocsToEmailFragment::class.java, bundle)

		ActivityUtils.startActivitySafely(context, intent)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The layout manager is set here so the list can lay out the adapter that a later
		// ShowPrimaryList state attaches.
		binding.listView.layoutManager = LinearLayoutManager(context)

		// The argument delegates are first read here, so a missing DOCS_LIST_TYPE fails at this
		// call.
		viewModel.loadDocs(
			container = container,
			contractModel = contractModel,
			agreementNumber = agreementNumber,
			docsListType = docsListType,
			type = type,
		)

		observeState()
	}

	companion object {

		fun createArguments(
			container: BaseModelContainer<*>?,
			docsListType: DocsListType,
		): Bundle {
			// Agreement number, contract model and type are filled only for a
			// BaseContractContainer; any other container, or null, stores null under those three
			// keys.
			val containerAgreement =
				if (container is BaseContractContainer<*>) container.contractId else null

			val containerModel =
				if (container is BaseContractContainer<*>) container.contractDbo2Model else null

			val paymentAccountType =
				if (container is BaseContractContainer<*>) container.modelType.name else null

			return Bundle().apply {
				putString("AGREEMENT_NUMBER", containerAgreement)
				putParcelable("CONTAINER", container)
				putParcelable("CONTRACT_MODEL", containerModel)
				putString("TYPE", paymentAccountType)
				putSerializable("DOCS_LIST_TYPE", docsListType)
			}
		}

		@JvmStatic
		fun createFragment(extras: Bundle): DocsListFragment = newInstance(extras)

		fun newInstance(extras: Bundle): DocsListFragment = DocsListFragment().apply {
			arguments = extras
		}

		class CellViewHolder(
			val binding: CellListValueSelectorNewBinding,
		) : RecyclerView.ViewHolder(binding.root) {

			fun bind(item: Map.Entry<String, String>) {
				// The icon is picked from the text after the last dot in the value: "act.pdf"
				// gives "ic_file_pdf", while a value with no dot gives "ic_file_".
				val fileExtension = item.value.substringAfterLast('.', "")

				val drawableId = itemView.context.getDrawableResourceId(
					drawableResourceName = "ic_file_$fileExtension",
				) ?: R.drawable.ic_file_unknown

				binding.label.text = item.key
				binding.icon.setImageResource(drawableId)
			}
		}

		class Adapter(
			private val items: List<Map.Entry<String, String>>,
			private val listener: (Map.Entry<String, String>) -> Unit,
		) : RecyclerView.Adapter<CellViewHolder>() {

			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder =
				CellViewHolder(parent.createBinding(CellListValueSelectorNewBinding::inflate))

			override fun getItemCount(): Int = items.size

			override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
				val item = items[position]

				holder.bind(item)

				// The click listener is set again on every bind so a recycled holder reports its
				// current item and not the one it showed before.
				holder.binding.root.setDebouncedClickListener { listener(item) }
			}
		}
	}
}
