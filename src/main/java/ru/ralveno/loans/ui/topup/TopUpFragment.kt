/*
 * Shows a loan top-up offer screen. The agreement id, a type and a response type come from the
 * fragment arguments, and the view model is asked to load the page in onCreate. Every state
 * emitted by the view model's viewData is routed through handleViewState. A ShowTopUp state stores
 * the notification, reports a response, and fills the header, approval badge, benefits list and
 * pay button. The pay button asks the view model to open the offer's web view, which comes back as
 * an OpenPage state. The notification must be set by ShowTopUp before bindPage or the pay button
 * use it.
 */
package ru.ralveno.loans.ui.topup

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.config.loan.TopUpPageModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.loans.R
import ru.ralveno.loans.databinding.FragmentTopupBinding
import ru.ralveno.loans.ui.topup.adapter.BenefitAdapter
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.visible

class TopUpFragment : BaseMvvmFragment<FragmentTopupBinding>(FragmentTopupBinding::inflate) {

    companion object {
        private const val KEY_AGREE_ID = "agreeId"
        private const val KEY_TYPE = "type"
        private const val KEY_RESPONSE_TYPE = "responseType"

        /**
         * Writes the same keys that the delegates below read back as strings; responseType is
         * stored through toString().
         */
        fun createArguments(agreeId: String?, type: String, responseType: ResponseType) =
            Bundle().apply {
                putString(KEY_AGREE_ID, agreeId)
                putString(KEY_TYPE, type)
                putString(KEY_RESPONSE_TYPE, responseType.toString())
            }

        @JvmStatic
        fun createFragment(bundle: Bundle) = TopUpFragment().apply {
            arguments = bundle
        }
    }

    // Required String arguments; a missing value or a value of another type fails on access
    private val agreeId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_AGREE_ID)
        if (value != null && value !is String) {
            throw ClassCastException("Property $KEY_AGREE_ID has different class type")
        }
        value as String
    }
    private val type: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_TYPE)
        if (value != null && value !is String) {
            throw ClassCastException("Property $KEY_TYPE has different class type")
        }
        value as String
    }
    private val responseType: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_RESPONSE_TYPE)
        if (value != null && value !is String) {
            throw ClassCastException("Property $KEY_RESPONSE_TYPE has different class type")
        }
        value as String
    }
    private val benefitAdapter = BenefitAdapter()
    private lateinit var notification: NotificationModel
    private val routing: Routing by inject()

    override val viewModel: TopUpViewModel by viewModel()

    /**
     * Cross-fades the two toolbars as the app bar collapses. For example, with totalScrollRange
     * 200 and verticalOffset -140, offsetAlpha is 0.7, so toolbar2 gets alpha 0.3 and toolbar gets
     * 0.7. The status bar stays transparent because only values above 0.7 switch it to light.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        val positiveOffset = abs(verticalOffset)
        // The 0.1f floor keeps the division defined when totalScrollRange is 0; the offset is then
        // 0 and offsetAlpha is 0.
        val offsetAlpha = (1f * positiveOffset / max(layout.totalScrollRange.toFloat(), 0.1f))
        binding.toolbar2.alpha = 1f - offsetAlpha
        binding.toolbar.alpha = offsetAlpha

        if (offsetAlpha > 0.7) {
            setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        } else {
            setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
        }
    }

    /**
     * Changes the caller's list in place and then hands it to the adapter. Extra entries are added
     * only when the offer carries the matching value.
     */
    private fun updateBenefits(benefits: ArrayList<Benefit>) {
        val additionalBenefit1 = Benefit(
            "До " + notification.value?.offer?.maxLimit?.toInt() + "  ₽",
            null,
            null,
            "benefit_ruble",
            null
        )
        // For maxLimit 300000.0 the title is "До 300000  ₽" and the entry goes in at index 2, so
        // the list must already hold at least two items. The contains check skips an entry equal
        // to one already in the list.
        if (notification.value?.offer?.maxLimit != null && !benefits.contains(additionalBenefit1)) {
            benefits.add(2, additionalBenefit1)
        }
        val additionalBenefit2 = Benefit(
            "До " + notification.value?.offer?.maxTerm + " месяцев",
            "Срок кредита",
            null,
            "benefit_free_period",
            null
        )
        if (notification.value?.offer?.maxTerm != null && !benefits.contains(additionalBenefit2)) {
            // The term entry is appended after everything else, including the limit entry added
            // above.
            benefits.add(benefits.size, additionalBenefit2)
        }

        binding.itemsList.adapter = benefitAdapter
        benefitAdapter.replaceBenefits(benefits)
    }

    private fun bindPage(page: TopUpPageModel?) {
        page?.apply {
            binding.textHeaderTitle.text = title
            if (approved) {
                binding.approvedView.root.visible()
                binding.approvedView.statusText.text = "Одобрено"
            }
            binding.summaryValueText.text = description
            // The cast requires the page's benefits to be an ArrayList at runtime, because
            // updateBenefits inserts into it.
            updateBenefits(benefits as ArrayList<Benefit>)
            binding.buttonPay.text = buttonName

            val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.bg_top_up) as GradientDrawable
            IconUtils.loadPageImage(binding.headerImage, backgroundImageName, placeholder)
        }

        // The click listener is attached even when page is null, but it still reads the
        // notification set by ShowTopUp.
        binding.buttonPay.setDebouncedClickListener {
            // A type of "new_loan" selects startActionTopUp; any other type selects
            // startFastActionTopUp.
            val notificationResponseType = if (type == "new_loan") {
                "startActionTopUp"
            } else {
                "startFastActionTopUp"
            }
            viewModel.sendNotificationResponse(notification, notificationResponseType)
            viewModel.openPage(notification.value?.offer?.webView)
        }
    }

    private fun handleViewState(state: TopUpViewState) {
        when (state) {
            is ShowTopUp -> {
                notification = state.notification
                // Reports the response type from the arguments each time a ShowTopUp state is
                // handled.
                viewModel.sendNotificationResponse(notification, responseType)
                bindPage(state.topUpPage)
            }
            is OpenPage -> {
                openPage(state.path)
            }
            is ShowError -> {
                showError()
            }
            // These states only confirm the response result, so the screen does not change.
            ResponseIsSent, ResponseIsNotSent -> Unit
        }
    }

    private fun openPage(urlPath: String) {
        routing.openUrl(url = urlPath)
    }

    private fun showError() {
        // Cancel leaves the screen through the activity's back handling. Retry repeats the initial
        // load with the same arguments.
        routing.genericError(
            childFragmentManager = childFragmentManager,
            onCancelAction = {
                activity?.onBackPressed()
            },
            onRetryAction = { viewModel.loadTopUpPage(agreeId, type) }
        )
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and attaches
        // a new observer for each new view.
        viewModel.viewData.observe(viewLifecycleOwner, ::handleViewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
        // The load starts here, once per fragment instance and before any view exists. Its result
        // reaches the screen only through the observer registered in onViewCreated.
        viewModel.loadTopUpPage(agreeId, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on each new view, since the binding and its app bar are recreated with it.
        binding.appbar.addOnOffsetChangedListener(offsetListener)

        observeData()
    }
}
