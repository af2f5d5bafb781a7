/*
 * Shows a screen built from a LiteFooterDescription passed in the fragment arguments. The
 * arguments are read lazily and handed to the view model through Koin parameters. The view model
 * turns them into an InitScreen state, which the fragment observes from onViewCreated and binds to
 * the title, message, image and two buttons. Each button maps its action type to routing: either
 * opening the map or asking to confirm logout.
 */
package ru.ralveno.ui.lite.already_client

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLiteAlreadyClientBinding
import ru.ralveno.data.models.lite.LiteActionType
import ru.ralveno.data.models.lite.LiteButton
import ru.ralveno.data.models.lite.LiteFooterDescription
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
class LiteAlreadyClientFragment :
    BaseMvvmFragment<FragmentLiteAlreadyClientBinding>(FragmentLiteAlreadyClientBinding::inflate) {
    // Reads the footer description from the fragment arguments
    private val liteFooterDescription: LiteFooterDescription by BundleExtractorDelegate { thisRef: Fragment ->
        val value: Any? = thisRef.arguments?.get(KEY_FOOTER)
        if (value != null && value !is LiteFooterDescription) {
            throw ClassCastException("Property $KEY_FOOTER has different class type")
        }
        value as LiteFooterDescription
    }

    /**
     * Created lazily on first access, which reads the arguments, so they must already be set, as
     * newInstance does.
     */
    override val viewModel: LiteAlreadyClientViewModel by viewModel {
        parametersOf(liteFooterDescription)
    }

    private val routing by inject<Routing>()

    /**
     * When isRegistered() is true, no dialog is shown and false is returned; otherwise a yes/no
     * dialog appears and only a positive answer calls routing.logout().
     */
    private fun showLogoutDialog(): Boolean {
        if (viewModel.isRegistered()) {
            return false
        }

        dialogManager.askYesNoResources(R.string.logout_title, R.string.logout_description,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    routing.logout()
                }
            })

        return true
    }

    private fun renderState(uiState: LiteAlreadyClientUiState) {
        when (uiState) {
            is InitScreen -> bindScreen(uiState)
        }
    }

    /**
     * The description may be null, which leaves the message text empty.
     */
    private fun bindScreen(uiState: InitScreen) {
        binding.titleText.text = uiState.header
        binding.messageText.text = uiState.description
        bindMainButton(uiState.mainButton)
        bindSecondaryButton(uiState.secondaryButton)
        loadImage(uiState.imagePath, binding.imageView)
    }

    /**
     * The drawable is resolved against the fragment's theme, or without a theme if the fragment
     * has no context.
     */
    private fun loadImage(imagePath: String, imageView: ImageView) {
        IconUtils.loadStartScreenImage(
            imageView, imagePath, ResourcesCompat.getDrawable(
                resources, R.drawable.ic_lite_14_000, context?.theme
            )
        )
    }

    private fun bindMainButton(button: LiteButton) {
        binding.button.text = button.buttonName
        binding.button.setDebouncedClickListener {
            when (button.actionType) {
                LiteActionType.GO_TO_MAP -> routing.openMap()

                LiteActionType.LOG_OUT -> {
                    showLogoutDialog()
                }
            }
        }
    }

    private fun bindSecondaryButton(button: LiteButton?) {
        // A null button gives a null title and a click listener that does nothing, through the
        // else branch.
        binding.buttonView.setTitle(button?.buttonName)
        binding.buttonView.setDebouncedClickListener {
            when (button?.actionType) {
                LiteActionType.GO_TO_MAP -> routing.openMap()
                LiteActionType.LOG_OUT -> {
                    showLogoutDialog()
                }
                else -> {}
            }
        }
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; the InitScreen
        // already held arrives once the view is started.
        viewModel.viewData.observe(viewLifecycleOwner) { uiState: LiteAlreadyClientUiState ->
            renderState(
                uiState
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        observeData()
    }

    companion object {
        private const val KEY_FOOTER = "keyFooter"

        /**
         * Delegates to newInstance; JvmStatic exposes it as a static method to Java.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        /**
         * Stores the description under KEY_FOOTER, the key the property delegate reads back.
         */
        fun createArguments(liteFooterDescription: LiteFooterDescription): Bundle {
            return Bundle().apply {
                putParcelable(KEY_FOOTER, liteFooterDescription)
            }
        }

        fun newInstance(bundle: Bundle): LiteAlreadyClientFragment {
            return LiteAlreadyClientFragment().apply {
                arguments = bundle
            }
        }
    }
}
