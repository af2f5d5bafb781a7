/*
 * Shows a bottom sheet with a document's name, and tapping that name routes to a PDF screen for
 * the document's path. The name and path arrive as fragment arguments built by createArguments.
 * Delegates read them lazily, and they are handed to the view model as Koin parameters. Clicks go
 * to the view model, which publishes a state through LiveData, and updateViewState turns each
 * state into a view update, a dismissal or a route.
 */
package ru.ralveno.calculate.ui.deposit.detail.dialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.ralveno.coreui.R
import ru.ralveno.deposit_calc.databinding.FragmentShowDocumentAgreementBinding
import ru.ralveno.ui.base.fragment.bottomsheet.WrapContentBaseMvvmBottomSheetFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ShowDocumentBottomSheetDialog :
    WrapContentBaseMvvmBottomSheetFragment<FragmentShowDocumentAgreementBinding>(FragmentShowDocumentAgreementBinding::inflate) {

    /**
     * Name and path are passed in that order and become the view model's fileName and filePath.
     */
    override val viewModel: ShowDocumentDialogViewModel by viewModel {
        parametersOf(name, path)
    }

    private val routing: Routing by inject()

    // Reads a String argument, falling back to an empty string when it is absent
    private val name: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value: Any = thisRef.arguments?.get(NAME_KEY) ?: ""
        // A present value of another type fails with ClassCastException instead of being
        // converted.
        value as? String ?: throw ClassCastException("Property $NAME_KEY has different class type")
    }
    private val path: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value: Any = thisRef.arguments?.get(PATH_KEY) ?: ""
        value as? String ?: throw ClassCastException("Property $PATH_KEY has different class type")
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()

        with(binding) {
            secondIcon.setDebouncedClickListener {
                viewModel.onClose()
            }

            titleText.setDebouncedClickListener {
                viewModel.onOpenDocument()
            }
        }

        // The title text is set only when the resulting ShowData state reaches updateViewState.
        viewModel.showData()
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner, ::updateViewState)
    }

    /**
     * Because this when is used as an expression, it must cover every subclass of the sealed
     * state, so a new state without a branch fails to compile.
     */
    private fun updateViewState(state: ShowDocumentDialogViewState) = when (state) {
        is ShowData -> {
            binding.titleText.text = state.fileName
        }

        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved.
        ActionClose -> dismissAllowingStateLoss()
        is OpenDocument -> routing.showPdfFragment(state.filePath)
    }

    companion object {
        private const val NAME_KEY = "NAME_KEY"
        private const val PATH_KEY = "PATH_KEY"

        @JvmStatic
        fun createFragment(bundle: Bundle): ShowDocumentBottomSheetDialog {
            return ShowDocumentBottomSheetDialog().apply {
                arguments = bundle
            }
        }

        /**
         * The keys written here are the same ones the name and path delegates read back.
         */
        fun createArguments(name: String, path: String): Bundle {
            return Bundle().apply {
                putString(NAME_KEY, name)
                putString(PATH_KEY, path)
            }
        }
    }
}
