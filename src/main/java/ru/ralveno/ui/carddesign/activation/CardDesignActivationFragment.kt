/*
 * Shows a screen where the user types a four-digit code to activate either a card application or a
 * debit card, with the card's image on top. Arguments are read lazily through delegates, and the
 * view model is built from the card application and the optional debit application. On view
 * creation the fragment asks for the card image, wires text changes and clicks, then observes view
 * state. Each state loads an image into ivCard, opens the status screen, or shows a generic error.
 * The text subscription lives from onViewCreated until onDestroyView.
 */
package ru.ralveno.ui.carddesign.activation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import kotlin.properties.ReadWriteProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardDesignActivationBinding
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.activation.status.CardDesignActivationStatusFragment
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.view.ViewUtils

/**
 * Corner radius passed to loadRoundedImage for images loaded by URL.
 */
private const val PLACEHOLDER_IMAGE_RADIUS_DP = 10
private const val ARG_CARD_APPLICATION = "card_application"
private const val ARG_DEBIT_CARD_APPLICATION = "debit_card_application"
/**
 * Its value picks which activation call onConfirmClick makes.
 */
private const val ARG_SOURCE = "source"

// Reads a fragment argument by key, falling back to the default value when it is absent.
private inline fun <reified T> argument(
    key: String,
    defaultValue: T? = null
): ReadWriteProperty<Fragment, T> = BundleExtractorDelegate { thisRef: Fragment ->
    val result = thisRef.arguments?.get(key) ?: defaultValue
    // Only a non-null value of another type is rejected here, with the key in the message; a null
    // result goes on to the cast below.
    if (result != null && result !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    result as T
}

class CardDesignActivationFragment :
    BaseMvvmFragment<FragmentCardDesignActivationBinding>(FragmentCardDesignActivationBinding::inflate) {

    /**
     * The parameters come from the argument delegates, so arguments must be set before viewModel
     * is first read.
     */
    override val viewModel: CardDesignActivationViewModel by viewModel {
        createParametersHolder()
    }
    private val cardApplication: CardApplication by argument<CardApplication>(ARG_CARD_APPLICATION)
    private val debitCardApplication: DebitCardApplication? by argument<DebitCardApplication?>(ARG_DEBIT_CARD_APPLICATION)
    private val source: String by argument(ARG_SOURCE, "")
    /**
     * Kept so onDestroyView can dispose it.
     */
    private var textDisposable: Disposable? = null

    /**
     * Resolved again on each access, using the activity theme, or no theme once detached.
     */
    private val placeholderDrawable: Drawable?
        get() = ResourcesCompat.getDrawable(resources, R.drawable.cards_dropout_image, activity?.theme)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.showCardImage()
        binding.apply {
            ViewUtils.setLightStatusBarWithColor(
                view, requireActivity(), R.color.white
            )

            // RxTextView.textChanges emits the current text on subscribe, so the confirm state is
            // set at once, not only after the first edit.
            textDisposable = RxTextView.textChanges(code).subscribe {
                updateConfirmButtonState(this, it)
            }
            // title acts as the confirm button, iv goes back, and textView10 moves focus to the
            // code field.
            title.setOnClickListener { onConfirmClick(this, it) }
            iv.setOnClickListener { onBackClick(it) }
            textView10.setOnClickListener { onEditFieldClick(this, it) }
        }
        observeViewState()
    }

    override fun onDestroyView() {
        // Disposed before super so the subscription to code does not outlive the view it reads.
        textDisposable?.dispose()
        textDisposable = null
        super.onDestroyView()
    }

    private fun observeViewState() {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    private fun handleViewState(viewState: CardDesignActivationViewState) {
        when (viewState) {
            is ShowCardImage -> Glide.with(requireContext()).load(viewState.image)
                .placeholder(2131232981).into(binding.ivCard)
            is ShowCardImageByName -> IconUtils.loadApplicationImage(binding.ivCard, viewState.name, placeholderDrawable)
            is ShowCardImageByUrl -> IconUtils.loadRoundedImage(binding.ivCard,
                viewState.url, placeholderDrawable, PLACEHOLDER_IMAGE_RADIUS_DP
            )
            is OnCardActivationResponse ->
                CardDesignActivationStatusFragment.start(
                    requireContext(), viewState.cardApplication, viewState.cardActivationResponse
                )
            is OnDebitCardActivationResponse -> context?.let {
                // context?.let skips navigation while detached, whereas the branch above uses
                // requireContext, which throws in that case.
                CardDesignActivationStatusFragment.start(
                    it, viewState.debitCardApplication, viewState.cardActivationResponse
                )
            }
            is ShowGenericError -> dialogManager.showMessage(R.string.errors_generic)
        }
    }

    private fun updateConfirmButtonState(
        binding: FragmentCardDesignActivationBinding,
        cardNumber: CharSequence
    ) {
        binding.run {
            // Example: "1234" enables it; "123" or "12345" disables it.
            title.isEnabled = cardNumber.length == 4
        }
    }

    private fun onConfirmClick(
        binding: FragmentCardDesignActivationBinding,
        view: View
    ) {
        // Any other source value makes the click do nothing.
        when (source) {
            "" -> viewModel.activateCardApplication(binding.code.text.toString())
            "debitCardApplications" -> viewModel.activateDebitCard(binding.code.text.toString())
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onEditFieldClick(
        binding: FragmentCardDesignActivationBinding,
        view: View
    ) {
        // Shows the keyboard with a delay argument of 300, then focuses code.
        ViewUtils.showKeyboardDelayed(view, 300)
        binding.code.requestFocus()
    }

    /**
     * Passes both applications in this order; debitCardApplication may be null.
     */
    private fun createParametersHolder() =
        parametersOf(cardApplication, debitCardApplication)

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): CardDesignActivationFragment =
            CardDesignActivationFragment().apply {
                // Null extras give an empty Bundle, so the delegates fall back to their defaults.
                arguments = extras ?: Bundle()
            }

        fun createArguments(
            cardApplication: CardApplication
        ): Bundle = Bundle().apply {
            // Only the card application is stored, so debitCardApplication reads as null and
            // source takes its default, which sends confirm to activateCardApplication.
            putParcelable(ARG_CARD_APPLICATION, cardApplication)
        }

        fun start(context: Context, cardApplication: CardApplication) {
            // Opens the fragment in LeafHolderActivity with the LEAF animation and no action bar.
            val intent = LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    CardDesignActivationFragment::class.java,
                    createArguments(cardApplication)
                )
            ActivityUtils.startActivitySafely(context, intent)
        }
    }
}
