/*
 * Shows the outcome of a card activation on a full-screen leaf page. Each start overload builds
 * the intent for LeafHolderActivity, with newInstance packing one kind of application and the
 * activation response into a Bundle. createFragment attaches that Bundle, and createPresenter
 * reads the three values back to build the presenter. The presenter then calls
 * showActivationResult, which picks either the success or the error views. A tap on the screen or
 * a back press opens MainActivity on DividedProductsFragment.
 */
package ru.ralveno.ui.carddesign.activation.status

import android.content.Context
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardDesignActivationStatusBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.card_order.CardActivationResult
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.ViewUtils

class CardDesignActivationStatusFragment :
        BaseAuthorizedFragmentView<CardDesignActivationStatusView, CardDesignActivationStatusPresenter, FragmentCardDesignActivationStatusBinding>(FragmentCardDesignActivationStatusBinding::inflate),
        CardDesignActivationStatusView,
        FragmentBackPressed {

    /**
     * requireArguments throws if no Bundle is set; createFragment always sets one. A key that is
     * absent reads back as null, and the presenter accepts all three values as nullable.
     */
    override fun createPresenter(): CardDesignActivationStatusPresenter {
        return CardDesignActivationStatusPresenter(
                requireArguments().getParcelable(ARG_CARD),
                requireArguments().getParcelable(ARG_DEBIT),
                requireArguments().getParcelable(ARG_ACTIVATION)
        )
    }

    /**
     * Both indicators are hidden first, so only the one for the matched branch is visible. A null
     * result counts as success, just like ACTIVATE. For example, ERROR_CARD_EXPIRED shows iv1,
     * keeps textView8 hidden and sets the error text. Only the success branch loads the card
     * image.
     */
    override fun showActivationResult(imageName: String, activationResult: CardActivationResponse) = with(binding) {
        textView8.hide()
        iv1.hide()

        when(activationResult.result) {
            null,
            CardActivationResult.ACTIVATE -> {
                textView8.show()
                // Glide shows the image_card drawable in iv3 while the URL from the presenter is
                // loading.
                Glide.with(requireContext()).load(imageName).placeholder(R.drawable.image_card).into(iv3)
                textView17.text = "Карта готова к использованию"
            }
            CardActivationResult.ERROR,
            CardActivationResult.ERROR_CARD_NOT_FOUND,
            CardActivationResult.ERROR_CARD_ACTIVATED,
            CardActivationResult.ERROR_CARD_EXPIRED,
            CardActivationResult.ERROR_CARD_DELIVERED,
            CardActivationResult.ERROR_CARD_CANNOT_BE_ACTIVATED -> {
                iv1.show()
                textView17.text = "Произошла ошибка"
            }
        }

        // The reject reason is written in every case, including success.
        textView19.text = activationResult.rejectReason
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.ice_blue)
        with(binding) {
            // A tap anywhere on the root or the frame leaves the screen the same way as the back
            // button.
            root.setOnClickListener { onBackPressed() }
            frame.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Returning true marks the back press as handled here. The screen is not popped; MainActivity
     * is started on the products list instead.
     */
    override fun onBackPressed(): Boolean {
        MainActivity.start(
                requireContext(),
                DividedProductsFragment::class.java,
                null
        )
        return true
    }

    /**
     * Reports that this fragment does not handle the home press.
     */
    override fun onHomePressed(): Boolean {
        return false
    }

    companion object {
        private const val ARG_CARD = "card_application"
        private const val ARG_DEBIT = "debit_card_application"
        /**
         * The CardActivationResponse is stored under this key. Each key must match what
         * createPresenter reads.
         */
        private const val ARG_ACTIVATION = "card_name"

        /**
         * Returns the arguments Bundle rather than a fragment. A null application is stored as
         * null and reaches the presenter as null.
         */
        fun newInstance(
                cardApplication: CardApplication?,
                debitCardApplication: DebitCardApplication?,
                cardApplicationResponse: CardActivationResponse,
        ): Bundle {

            val bundle = Bundle()
            bundle.putParcelable(ARG_CARD, cardApplication)
            bundle.putParcelable(ARG_DEBIT, debitCardApplication)
            bundle.putParcelable(ARG_ACTIVATION, cardApplicationResponse)
            return bundle
        }

        /**
         * Used for an ordinary card application: the debit slot is left null, so the presenter
         * takes the image from cardImage.
         */
        fun start(context: Context, cardApplication: CardApplication, cardActivationResponse: CardActivationResponse) {
            val intent = LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(CardDesignActivationStatusFragment::class.java, newInstance(cardApplication, null, cardActivationResponse))

            ActivityUtils.startActivitySafely(context, intent)
        }

        /**
         * Used for a debit application: the card slot is left null, so the presenter builds the
         * image from the debit data.
         */
        fun start(context: Context, debitCardApplication: DebitCardApplication, cardActivationResponse: CardActivationResponse) {
            val intent = LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(CardDesignActivationStatusFragment::class.java, newInstance(null, debitCardApplication, cardActivationResponse))

            ActivityUtils.startActivitySafely(context, intent)
        }

        @JvmStatic
        fun createFragment(arguments: Bundle?): CardDesignActivationStatusFragment {
            val fragment = CardDesignActivationStatusFragment()
            // A null Bundle is replaced by an empty one so that requireArguments does not throw.
            // All three presenter inputs are then null, and nothing is shown.
            fragment.arguments = arguments ?: Bundle()
            return fragment
        }

    }
}
