/*
 * Renders one card application's status screen. createPresenter builds the presenter from the
 * application stored in the arguments, and the presenter pushes status, card image and tracking
 * data back through the View methods. onViewCreated binds the clicks and creates the tracking
 * adapter before calling loadData, because loadData calls showTracking synchronously. Tapping
 * either tracking block asks the presenter for the barcode, which comes back as showBarcode and
 * launches a modal screen. A back press asks the presenter to retry the application.
 */
package ru.ralveno.ui.cybercard.status

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCyberCardStatusBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.PackHistoryRecyclerViewAdapter
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.shoppers.PackageHistory
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.carddesign.status.Barcode128Fragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class CyberCardStatusFragment :
    BaseAuthorizedFragmentView<CyberCardStatusContract.View, CyberCardStatusContract.Presenter, FragmentCyberCardStatusBinding>(FragmentCyberCardStatusBinding::inflate),
    CyberCardStatusContract.View, FragmentBackPressed {

    /**
     * Null until onViewCreated, so tracking items that arrive earlier are dropped.
     */
    private var trackingAdapter: PackHistoryRecyclerViewAdapter? = null

    companion object {
        private const val ARG_APPLICATION = "application"

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment = newFragment(arguments)

        /**
         * A null argument bundle is replaced with an empty one so that requireArguments in
         * createPresenter does not throw. In that case the presenter gets a null application.
         */
        fun newFragment(args: Bundle?): Fragment {
            val fragment = CyberCardStatusFragment()
            fragment.arguments = args ?: Bundle()
            return fragment
        }

        /**
         * Stores the application under the key that createPresenter reads back.
         */
        fun buildArguments(application: CardApplication): Bundle {
            return Bundle().apply {
                putParcelable(ARG_APPLICATION, application)
            }
        }

    }

    private fun bindClickListeners() {
        binding.apply {
            // cardStatus is the status badge whose text and background showStatus sets, and tapping
            // it leaves the screen.
            cardStatus.setOnClickListener { goBack() }
            // Both tracking blocks stay hidden until showTracking receives a non-empty tracking
            // number.
            leftBlock.setOnClickListener { requestBarcode() }
            summBlock.setOnClickListener { requestBarcode() }
        }
    }

    private fun requestBarcode() {
        presenter?.openBarcode()
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun showBarcode(trackingNum: String?) {
        // When the fragment is detached, nothing is launched.
        val context = activity ?: return
        // The barcode screen opens as a modal with its action bar shown. A null tracking number is
        // still passed along.
        ActivityUtils.startActivitySafely(
            activity,
            LeafHolderActivity.IntentBuilder(context)
                .hideActionBar(false)
                .animationType(LeafHolderActivity.AnimationType.MODAL)
                .build(
                    Barcode128Fragment::class.java,
                    Barcode128Fragment.buildArguments("Идентификатор", trackingNum)
                )
        )
    }

    override fun showCardImage(imageUrl: String?) {
        // A null or empty URL skips loading, so the image view keeps whatever it showed before.
        if (imageUrl.isNullOrEmpty()) return
        Glide.with(context)
            .load(imageUrl)
            .into(binding.block)
    }

    override fun createPresenter(): CyberCardStatusContract.Presenter {
        // This is null when the arguments lack the application, and the presenter accepts null.
        val application = requireArguments().getParcelable<CardApplication?>(ARG_APPLICATION)
        return CyberCardStatusPresenter(application)
    }

    override fun showTracking(trackingInfo: List<*>?, trackingNumber: String?) {
        // The list view is only ever made visible here and never hidden again. An empty or null
        // list leaves its visibility unchanged, so the empty first call from loadData does not
        // reveal it.
        if (trackingInfo != null && trackingInfo.isNotEmpty()) {
            binding.doneText.visibility = VISIBLE
        }
        // Entries that are not PackageHistory are dropped, and a null list is passed to the
        // adapter as null.
        trackingAdapter?.updateItems(trackingInfo?.filterIsInstance<PackageHistory>())

        // The same number fills both the state and summText fields. A null or empty number leaves
        // both blocks in their current state.
        if (trackingNumber != null && trackingNumber.isNotEmpty()) {
            binding.leftBlock.visibility = VISIBLE
            binding.summBlock.visibility = VISIBLE
            binding.state.text = trackingNumber
            binding.summText.text = trackingNumber
        }
    }

    override fun showStatus(status: CardApplicationStatus?) {
        // Branches only reveal views, except that ERROR hides blockInfoBlock. DELIVERED, SENT and
        // ISSUING share the in-progress text and blue badge but each reveals a different view
        // (date, doneSpace2, doneSpace). A null or unlisted status changes nothing.
        when (status) {
            CardApplicationStatus.ISSUED -> {
                binding.blockInfoBlock.visibility = VISIBLE
                binding.doneCheckBlock.visibility = VISIBLE
                binding.cardStatus.setText(R.string.text_ready_to_issue)
                binding.cardStatus.setBackgroundResource(R.drawable.shape_square_rounded_gradient_green_full)
            }
            CardApplicationStatus.ERROR -> {
                binding.blockInfoBlock.visibility = GONE
                binding.div.visibility = VISIBLE
                binding.cardStatus.setText(R.string.default_error_title)
                binding.cardStatus.setBackgroundResource(R.drawable.bg_notification_error)
            }
            CardApplicationStatus.DELIVERED -> {
                binding.blockInfoBlock.visibility = VISIBLE
                binding.date.visibility = VISIBLE
                binding.cardStatus.setText(R.string.card_design_card_issued_in_progress)
                binding.cardStatus.setBackgroundResource(R.drawable.shape_square_rounded_gradient_blue_full)
            }
            CardApplicationStatus.SENT -> {
                binding.blockInfoBlock.visibility = VISIBLE
                binding.doneSpace2.visibility = VISIBLE
                binding.cardStatus.setBackgroundResource(R.drawable.shape_square_rounded_gradient_blue_full)
                binding.cardStatus.setText(R.string.card_design_card_issued_in_progress)
            }
            CardApplicationStatus.ISSUING -> {
                binding.blockInfoBlock.visibility = VISIBLE
                binding.doneSpace.visibility = VISIBLE
                binding.cardStatus.setText(R.string.card_design_card_issued_in_progress)
                binding.cardStatus.setBackgroundResource(R.drawable.shape_square_rounded_gradient_blue_full)
            }
            else -> {}
        }
    }

    // Leaving the screen re-sends a failed application
    override fun onBackPressed(): Boolean {
        // The presenter decides whether a resend actually happens, and the method returns false
        // either way.
        presenter?.retryApplication()
        return false
    }

    /**
     * The home button triggers no retry.
     */
    override fun onHomePressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // The adapter has to exist before loadData below, otherwise the first showTracking call
        // would find it null.
        trackingAdapter = PackHistoryRecyclerViewAdapter(binding.doneText)
        binding.doneText.adapter = trackingAdapter
        presenter?.loadData()
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.color_white)
    }
}
