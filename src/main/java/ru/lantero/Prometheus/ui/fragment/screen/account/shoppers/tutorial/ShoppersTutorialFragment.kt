/*
 * Shows a full-screen dialog with a three-page carousel about a shopper package. The final action
 * on that carousel depends on the card passed in the arguments. The arguments carry a card uid and
 * a ShopperCardView, and getActive and getDaysLeft read that card to pick the last page's button
 * text and what a click does. onViewCreated builds a ViewHolder wired to the bound layout, and
 * onStart then calls initData, so the carousel adapter is rebuilt on each start at the remembered
 * page. The holder writes each selected page back to currentPage, which initData uses as the page
 * to return to.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.tutorial

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentFirstGoalBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.widget.account.operations.carousel.CarouselView
import ru.lantero.Prometheus.ui.widget.account.orders.TutorView
import ru.lantero.Prometheus.util.OperationsUtils
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.shoppers.InsuranceType
import ru.ralveno.data.models.shoppers.ShopperCardView
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.MoneyUtils

class ShoppersTutorialFragment : BaseBlurDialogFragment<FragmentFirstGoalBinding>(FragmentFirstGoalBinding::inflate) {

    companion object {
        /**
         * Three embed links whose order matches the preview images and captions in
         * instantiateItem; buildPages keys each link by its index.
         */
        private val videoUrls = listOf(
            "https://www.youtube.com/embed/bstD_EW6xkU?autoplay=1",
            "https://www.youtube.com/embed/DQwoyLUDqcM?autoplay=1",
            "https://www.youtube.com/embed/fHRp0CE34sg?autoplay=1"
        )


        @JvmStatic
        fun createFragment(extras: Bundle?): ShoppersTutorialFragment {
            return newInstance(extras)
        }

        /**
         * A null extras still yields an empty arguments Bundle, so the later requireArguments call
         * in onViewCreated does not fail.
         */
        fun newInstance(extras: Bundle?): ShoppersTutorialFragment {
            return ShoppersTutorialFragment().apply {
                arguments = extras ?: Bundle()
            }
        }

        /**
         * Getting "cardView" back as null leaves getActive at NONE and getDaysLeft at -1.
         */
        fun createArguments(cardUid: String?, cardView: ShopperCardView?): Bundle = Bundle().apply {
            putString("cardUid", cardUid)
            putParcelable("cardView", cardView)
        }

        fun getVideoUrls(): List<String> = videoUrls
    }

    /**
     * Set in onViewCreated and null before that, so applyLastPage does nothing if it runs earlier.
     */
    private var viewHolder: ViewHolder? = null
    private var dialogManager2: DialogFragmentManager? = null
    /**
     * Last carousel page reported through onPageSelected, passed back to initData on each onStart.
     */
    private var currentPage = 0
    private var cardUid: String = ""

    private val configRepository: ConfigRepository by inject()

    private fun defaultActive() = Active.NONE

    enum class Active {FREE, PAY, NONE}

    override val isRenderScriptEnabled = true

    override val keepsDimBehind = true

    override val blurRadius = 12

    override val downScaleFactor = 6f

    override val isActionBarBlurred: Boolean = false

    override fun getDialogManager() = dialogManager2

    /**
     * Ignores the passed manager, so getDialogManager keeps returning the one created in
     * onViewCreated.
     */
    override fun setDialogManager(dialogManager2: DialogFragmentManager?) {}

    private fun cancelDialog() {
        // Cancels only while an activity and a fragment manager are present, so a close tap after
        // detaching does nothing.
        if (activity != null && fragmentManager != null) dialog?.cancel()
    }

    private fun formatMoney(money: Long, symbolColor: Int): CharSequence =
        MoneyUtils.MoneyStringBuilder()
            .setMoney(MoneyModel(money))
            .setSymbolColor(symbolColor)
            .setBoldInteger(false)
            .build()

    /**
     * Maps each page index 0 to 2 to a pair of that page's video link and a fixed button caption.
     */
    private fun buildPages(): SparseArray<Pair<String, String>> {
        val map = SparseArray<Pair<String, String>>()
        for (i in videoUrls.indices) {
            map.put(i, Pair(videoUrls[i], "Смотреть видео"))
        }
        return map
    }

    /**
     * Appends an amount, built from the constant 30000 and the given symbol color, after the
     * label.
     */
    private fun appendMoney(text: String, color: Int): String =
        "$text ${formatMoney(30000, color)}"

    /**
     * count sets both the number of pages and which position counts as the last one. The adapter
     * also forwards position changes to the holder so that currentPage stays current.
     */
    private inner class ShoppersScreenAdapter(
        private val count: Int,
        private val selectedListener: IOnPageSelectedListener?,
        private val viewListener: TutorView.ViewListener
    ) : CarouselView.BaseCarouselAdapter(),
        CarouselView.IOnPositionChangedListener {
        override fun onPositionChanged(position: Int) {
            selectedListener?.onPageSelected(position)
        }

        override fun getCount(): Int {
            return count
        }

        /**
         * Every page view gets the full set of images, links and captions and then shows only its
         * own page through bindItem, so position alone picks the content.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = TutorView.create(container.context)
            val videoPreview = intArrayOf(R.drawable.video_preview_0,
                R.drawable.video_preview_1, R.drawable.video_preview_2)
            val videoDesc = listOf("Товары по самой выгодной цене!",
                "Бесплатный ремонт техники!", "Не подошел товар – верни бесплатно!")
            v.setTitle("Пакет онлайн покупателя")
            bindLastScreen(v)
            v.setImageResIds(videoPreview)
            v.setLinks(buildPages())
            v.setBoldLabelVisible(false)
            v.texts = videoDesc
            bindItem(v, position)
            container.addView(v)
            return v
        }

        override fun bindItem(view: View?, position: Int) {
            (view as TutorView).showPage(position, viewListener)
        }

    }

    /**
     * Logs an analytics event, then opens an in-app browser page with JavaScript on, a close
     * button and no navigation buttons.
     */
    private fun openInfoBrowser() {
        AppMetricUtils.logEvent("shopper_dialog_info")
        BrowserActivity.Builder(requireContext())
            .link("https://my.bank.example/ishopper/")
            .title("Пакет онлайн покупателя")
            .needCloseButton(true)
            .needNavigationButtons(false)
            .jsEnable(true)
            .screenId(ShoppersTutorialFragment::class.java.simpleName)
            .start()
    }

    /**
     * The second id passed on depends on the debug flag from ConfigRepository. The dialog is
     * dismissed allowing state loss so it closes even after the state has been saved.
     */
    private fun openOperations() {
        val cardId = if (configRepository.isDebugEnabled()) "8281" else "21984"
        OperationsUtils.openOperationWebForCard(requireContext(), cardUid, cardId)
        dismissAllowingStateLoss()
    }

    /**
     * NONE, and FREE with 1 to 27 days left, get a label with the amount in green. PAY and other
     * FREE values get the operations label on a fixed button color.
     */
    private fun bindLastScreen(tutorView: TutorView) {
        when (getActive()) {
            Active.NONE -> {
                tutorView.setLastScreenBtnText(appendMoney(
                    getString(R.string.shoppers_dialog_btn_enable_first_3_month),
                    ContextCompat.getColor(requireContext(), R.color.color_44D289)))
            }
            Active.PAY -> {
                tutorView.setLastScreenBtnText(getString(R.string.shoppers_dialog_btn_to_operations))
                // The hex literal is a Long in Kotlin, so toInt turns it into a signed ARGB Int.
                tutorView.setLastScreenButtonColor(0xFFF00040.toInt())
            }
            Active.FREE -> {
                // For example, daysToEnd 10 gives the enable label, while 0, 28 or -1 gives the
                // operations label.
                val daysLeft = getDaysLeft()

                // While the free period is still running, offer to enable the package
                if (daysLeft in 1..27) {
                    tutorView.setLastScreenBtnText(appendMoney(
                        getString(R.string.shoppers_dialog_btn_enable_after_free_period),
                        ContextCompat.getColor(requireContext(), R.color.color_44D289)))
                } else {
                    tutorView.setLastScreenBtnText(getString(R.string.shoppers_dialog_btn_to_operations))
                    tutorView.setLastScreenButtonColor(0xFFF00040.toInt())
                }
            }
        }
    }

    // Returns -1 when a base contract container is passed or no card view is present
    fun getDaysLeft(): Int {
        // Checked before the card, so a container extra yields -1 even when a card is present.
        val bundle = arguments ?: return -1
        if (bundle.getParcelable<Parcelable?>("EXTRA_BASECONTRACT_CONTAINER") != null)
            return -1
        val cardView = bundle.getParcelable<ShopperCardView?>("cardView") ?: return -1
        return cardView.daysToEnd
    }

    /**
     * Missing arguments, a missing card or a missing insurance type all fall back to NONE.
     * SHOPPER_PACKAGE_PAID maps to PAY, SHOPPER_PACKAGE maps to FREE, and any other type maps to
     * NONE.
     */
    fun getActive(): Active {
        val bundle = arguments ?: return defaultActive()
        val cardView = bundle.getParcelable<ShopperCardView?>("cardView") ?: return defaultActive()
        val insuranceType = cardView.insuranceType ?: return defaultActive()
        return when (insuranceType) {
            InsuranceType.SHOPPER_PACKAGE_PAID -> Active.PAY
            InsuranceType.SHOPPER_PACKAGE -> Active.FREE
            else -> Active.NONE
        }
    }

    /**
     * Builds a titleless dialog around an empty full-size RelativeLayout, with a transparent
     * window background and a match-parent window, so no dialog frame is drawn over the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return dialog
    }

    override fun onDestroyView() {
        // Drops the holder's fragment and listener before the view goes away, so later carousel
        // callbacks stop updating currentPage and button taps no longer reach the dialog.
        viewHolder?.clear()
        super.onDestroyView()
    }

    private fun applyLastPage() {
        // Always three pages, matching the three videos and preview images.
        viewHolder?.initData(3, currentPage)
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated has created viewHolder, so the carousel is given a fresh
        // adapter each time the dialog starts.
        applyLastPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing uid becomes an empty string, which is then passed on by openOperations.
        cardUid = requireArguments().getString("cardUid") ?: ""
        val listener = object : IViewListener{
            override fun onClose() = cancelDialog()

            // FREE with 1 to 27 days left opens operations, and other FREE values such as 0 or -1
            // open the info page. PAY opens the info page, and NONE opens operations.
            override fun onActionClicked() {
                when (getActive()) {
                    Active.FREE -> {
                        val daysLeft = getDaysLeft()
                        if (daysLeft in 1..27)
                            openOperations()
                        else openInfoBrowser()
                    }
                    Active.PAY -> openInfoBrowser()
                    Active.NONE -> openOperations()
                }
            }
        }
        // Created here, once the view exists, because its constructor reads binding and resources.
        viewHolder = ViewHolder(this).apply {
            setListener(listener)
        }
        dialogManager2 = DialogFragmentManager.create(requireActivity())
    }

    /**
     * onClose is raised by the action button, and onActionClicked is raised by a tap on the
     * carousel's last page.
     */
    interface IViewListener {
        fun onClose()
        fun onActionClicked()
    }

    interface IOnPageSelectedListener {
        fun onPageSelected(pos: Int)
    }

    /**
     * Links the layout to the fragment's listener. The action button reports a close, page
     * selections update currentPage, and a tap on the last page reports an action.
     */
    inner class ViewHolder() : IOnPageSelectedListener {
        private var listener: IViewListener? = null
        private var fragment: Fragment? = null

        /**
         * With a null fragment nothing is bound, and onPageSelected never updates currentPage.
         */
        constructor(fragment: Fragment?) : this() {
            if (fragment != null) {
                this.fragment = fragment
                bindClickListener()
                binding.carouselView.setIndicatorTopMargin(
                    resources.getDimension(R.dimen.dp_55).roundToInt())
            }
        }

        private fun bindClickListener() {
            binding.run {
                actionButton.setOnClickListener { notifyListener() }
            }
        }

        override fun onPageSelected(pos: Int) {
            // Guarded by fragment so that updates stop once clear has run.
            if (fragment != null) currentPage = pos
        }

        fun clear() {
            fragment = null
            listener = null
        }

        /**
         * With count 3, tapping page 0 or 1 scrolls with animation to page 1 or 2, and tapping
         * page 2 calls onActionClicked. The adapter serves as both the content source and the
         * position listener, and setPosition then returns to lastPage.
         */
        fun initData(count: Int, lastPage: Int) {
            binding.carouselView.run {
                val adapter = ShoppersScreenAdapter(count, this@ViewHolder, object :
                    TutorView.ViewListener {
                    override fun onPositionSelected(viewPos: Int) {
                        if (viewPos == count - 1)
                            this@ViewHolder.listener?.onActionClicked()
                        else binding.carouselView.selectPosition(viewPos + 1, true)
                    }
                })
                setAdapter(adapter)
                setListener(adapter)
                setPosition(lastPage)
            }
        }

        /**
         * Bound to actionButton, so that button closes the dialog instead of running the page
         * action.
         */
        fun notifyListener() {
            listener?.onClose()
        }

        fun setListener(eventViewCallback: IViewListener?) {
            listener = eventViewCallback
        }

    }
}
