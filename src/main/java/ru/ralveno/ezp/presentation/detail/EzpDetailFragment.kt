/*
 * Shows one document's detail as a full-screen bottom sheet. The id arrives through fragment
 * arguments and is handed to the view model. The sheet draws the view model's state as a title, up
 * to two buttons and a list of items. Taps on list documents, the close image and the primary
 * button go to the view model, which answers with route events that this fragment turns into
 * navigation or dismissal.
 */
package ru.ralveno.ezp.presentation.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.ezp.databinding.EzpFragmentDetailBinding
import ru.ralveno.ezp.presentation.detail.models.EzpDetailRoutingState
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.ezp.presentation.detail.viewholders.EzpDocumentViewHolder
import ru.ralveno.ezp.presentation.detail.viewholders.EzpParameterViewHolder
import ru.ralveno.ezp.presentation.detail.viewholders.EzpTextViewHolder
import ru.ralveno.ezp.presentation.detail.viewholders.EzpVerticalSpaceViewHolder
import ru.ralveno.ui.base.fragment.bottomsheet.FullScreenBaseMvvmBottomSheetFragment
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.HeaderRecycler
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide

internal class EzpDetailFragment :
    FullScreenBaseMvvmBottomSheetFragment<EzpFragmentDetailBinding>({ inflater, container, attachToParent ->
        EzpFragmentDetailBinding.inflate(inflater, container, attachToParent)
    }) {

    companion object {
        /**
         * The key must match the one read in the viewModel delegate below.
         */
        fun createArguments(id: String) = Bundle().apply {
            putString("documentId", id)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): BottomSheetDialogFragment {
            val fragment = EzpDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Built lazily on first access, so the arguments are already attached by then; the id read
    // here becomes the view model's first constructor parameter.
    override val viewModel: EzpDetailViewModel by viewModel {
        val documentId = requireArguments().getString("documentId")
        parametersOf(documentId)
    }

    private val routing: Routing by inject()

    // Document rows pass their tapped item back to the view model, which ignores items that are
    // not documents.
    private val contentAdapter: HeaderRecycler<EzpUiItem> by HeaderIntellijAdapter(mapOf(
        EzpTextViewHolder.creator(),
        EzpDocumentViewHolder.creator { viewModel.openDocument(it) },
        EzpVerticalSpaceViewHolder.creator(),
        EzpParameterViewHolder.creator()
    ))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the view model on the view lifecycle so its onResume runs each time this view
        // resumes, which drives the reload after an outside link is opened.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        binding.recyclerView.adapter = contentAdapter

        binding.firstImage.setDebouncedClickListener { viewModel.onCloseRequested() }
        // Both buttons start with empty listeners; the first one is replaced in subscribeViewState
        // whenever a state carries a primary button.
        binding.firstButton.setDebouncedClickListener { }
        binding.secondButton.setDebouncedClickListener { }

        subscribeViewState()
        observeRouteState()
    }

    private fun observeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { routeState ->
            when (routeState) {
                is EzpDetailRoutingState.ToDocumentView -> routing.showPdfFragment(routeState.url, routeState.title)
                is EzpDetailRoutingState.ToUrl -> routing.openUrl(routeState.url)
                is EzpDetailRoutingState.Close -> dismiss()
            }
        }
    }

    private fun subscribeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            binding.textView.apply { setTextOrHide(viewState.title) }
            binding.firstButton.apply {
                setTitleOrGone(viewState.primaryButtonState?.text)
                isVisible = viewState.primaryButtonState != null
            }
            binding.secondButton.apply {
                setTitleOrGone(viewState.secondButtonState?.text)
                isGone = viewState.secondButtonState == null
            }

            // Rebound on every state so a click sends the latest button; when a state has none,
            // the earlier listener stays but the button is hidden.
            viewState.primaryButtonState?.let { buttonState ->
                binding.firstButton.setDebouncedClickListener { viewModel.onButtonClicked(buttonState) }
            }

            contentAdapter.submitList(viewState.content)
        }
    }
}
