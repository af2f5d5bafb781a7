/*
 * Shows one card limit in a blurred full-screen dialog: a title with the limit kind and amount, a
 * progress ring for the used share, and rows for the used and available amounts. Callers build a
 * bundle with createArguments and pass it to createFragment. onCreate reads that bundle back into
 * fields, and onViewCreated renders them once the binding exists. The content starts invisible,
 * fades in on the first global layout and is re-centred vertically on every layout. The action
 * button closes the dialog.
 */
package ru.ralveno.ui.contract.card.limits.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.RelativeLayout
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.LayoutCardLimitDetailBinding
import ru.lantero.Prometheus.ui.widget.account.cards.LimitStateItemView
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.MoneyUtils

class CardLimitDetailFragment: BaseBlurDialogFragment<LayoutCardLimitDetailBinding>(LayoutCardLimitDetailBinding::inflate) {

    private var limitType: LimitInfoType? = null
    /**
     * Amounts are in minor units, as setAmountFromMinor expects, and are 0 when the argument is
     * absent.
     */
    private var currentLimit: Long = 0
    private var amountUsed: Long = 0
    private var currency: String? = null

    override val blurRadius: Int = 12

    override val downScaleFactor: Float = 6F

    override val isRenderScriptEnabled: Boolean = true

    override val keepsDimBehind: Boolean = true

    override val isActionBarBlurred: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentLimit = requireArguments().getLong(KEY_CURRENT_LIMIT, 0)
        amountUsed = requireArguments().getLong(KEY_AMOUNT_USED, 0)
        // Bundle.getString with a default returns "RUR" both when the key is missing and when a
        // null was stored, so a null currency from createArguments still ends up as "RUR".
        currency = requireArguments().getString(KEY_CURRENCY, "RUR").toString()
        // KEY_TYPE holds a LimitInfoType or null; a missing or null value leaves the type unset.
        limitType = arguments?.getSerializable(KEY_TYPE) as LimitInfoType?
    }

    /**
     * Builds a title-less dialog whose window has a transparent background and fills the screen in
     * both directions; the empty RelativeLayout only serves as its content view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.layoutParams = params
        val alertDialog = Dialog(requireContext())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(layout)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return alertDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener {
            dismissSafely()
        }
        // The layout listener is registered before populateViews adds the state rows, so the
        // layout passes those rows cause are also observed and re-centred.
        showContentOnLayout()
        populateViews()
    }

    /**
     * Rows are appended to limitLayout in call order, so the used row always sits above the
     * available row.
     */
    private fun addStateItem(amount: Long, currencyCode: String, state: CharSequence, type: LimitStateItemView.Type) {
        val item: LimitStateItemView = LimitStateItemView.create(requireContext())
        item.setAmount(MoneyUtils.MoneyStringBuilder().setAmountFromMinor(amount).setCurrencyCode(currencyCode).build())
        item.setState(state)
        item.setType(type)
        binding.limitLayout.addView(item)
    }

    /**
     * Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state has already
     * been saved.
     */
    private fun dismissSafely() {
        dismissAllowingStateLoss()
    }

    private fun centerContentVertically(animate: Boolean) {
        val height: Int = binding.detailsLayout.height
        // The offset uses integer division, so with a root of 1000 px and details of 400 px the
        // details move down by 300 px. Details taller than the root give a negative offset.
        val offset = (binding.root.height - height) / 2
        if (animate) {
            binding.detailsLayout.animate().translationY(offset.toFloat())
        } else {
            binding.detailsLayout.translationY = offset.toFloat()
        }
    }

    /**
     * Fades the content in on the first layout and keeps it vertically centred,
     * animating the re-centring on every later layout.
     */
    private fun showContentOnLayout() {
        binding.root.alpha = 0F
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var firstLayout = true
            override fun onGlobalLayout() {
                if (firstLayout) {
                    binding.root.animate().alpha(1F).setDuration(500L)
                }
                centerContentVertically(!firstLayout)
                firstLayout = false
            }
        })
    }

    /**
     * Updates the progress ring in degrees: a small non-zero share is shown as at least 18 degrees
     * and an almost full one as at most 342 degrees, so both stay distinguishable.
     */
    private fun updateLimitProgress(setLimitValue: Long, current: Long, currency: String) {
        // A zero limit shows an empty ring. Usage above the limit is capped, so the ring is at
        // most full at 360. For example, a limit of 10000 with 250 used gives 9 degrees, which is
        // raised to 18. With 9700 used it gives 349.2, which is lowered to 342.
        var progress: Float =
            if (setLimitValue == 0L) 0F else current.coerceAtMost(setLimitValue) * 360F / setLimitValue
        progress = if (progress > 0 && progress <= 18) 18F else if (progress >= 342 && progress < 360) 342F else progress
        binding.donutView.setPosition(progress.roundToInt())
        addStateItem(current, currency, getString(R.string.awaitingWithdraw), LimitStateItemView.Type.kUsed)
        // The available amount is limit minus used, clamped at 0, so overspending shows 0 rather
        // than a negative sum.
        addStateItem((setLimitValue - current).coerceAtLeast(0), currency, getString(R.string.accountAvailability), LimitStateItemView.Type.kAvailable)
    }

    private fun updateLimitTitle(type: LimitInfoType?, currentLimit: Long, currency: String) {
        // MONTHLY indexes monthLongForms with Calendar.MONTH, which runs from 0 for January to 11,
        // so the title names the current month. A detached context or a null type yields an empty
        // prefix, and the title then starts with a space.
        val typeText = when (type) {
            LimitInfoType.DAILY -> {
                context?.getString(R.string.dailyPlural) ?: ""
            }
            LimitInfoType.MONTHLY -> {
                "Лимит на " + CommonUtils.monthLongForms[Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH)]
            }
            LimitInfoType.SINGLE -> context?.getString(R.string.singlePlural) ?: ""
            else -> ""
        }
        binding.valueText.text = "${typeText} ${
            MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(currentLimit)
                .setCurrencyCode(currency)
                .build()
        }"
    }

    private fun populateViews() {
        updateLimitTitle(limitType, currentLimit, currency ?: "RUR")
        updateLimitProgress(currentLimit, amountUsed, currency ?: "RUR")
    }

    companion object {
        const val KEY_CURRENT_LIMIT = "CURRENT_LIMIT"
        const val KEY_AMOUNT_USED = "AMOUNT_USED"
        const val KEY_CURRENCY = "CURRENCY"
        const val KEY_TYPE = "TYPE"

        @JvmStatic
        fun createFragment(arguments: Bundle): CardLimitDetailFragment {
            val detailFragment = CardLimitDetailFragment()
            detailFragment.arguments = arguments
            return detailFragment
        }

        /**
         * Null amounts are stored as 0. Currency and type are stored as given, and a null type
         * leaves limitType null, which gives an untitled limit.
         */
        fun createArguments(currentLimitCoin: Long?, amountUsedCoin: Long?, currency: String?, type: LimitInfoType?): Bundle {
            val bundle = Bundle()
            bundle.putLong(KEY_CURRENT_LIMIT, currentLimitCoin ?: 0L)
            bundle.putLong(KEY_AMOUNT_USED, amountUsedCoin ?: 0L)
            bundle.putString(KEY_CURRENCY, currency)
            bundle.putSerializable(KEY_TYPE, type)
            return bundle
        }
    }
}
