/*
 * Runs the loyalty main screen, showing a balance, summary lines and a menu. Menu taps go to the
 * presenter, and the open and show methods start the matching screens. The presenter is built from
 * the "loyaltyKey" and "loyaltyType" arguments that start puts into the bundle. When there are two
 * or more summary lines, a Handler-driven runnable cycles through them in the second text view.
 * onResume posts that runnable, onPause removes it and remembers the line on screen, and onDestroy
 * drops both the handler and the runnable.
 */
package ru.ralveno.ui.loyality.main

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyaltyMainBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyMenuParameter
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.loyality.conversion.ConversionFragment
import ru.ralveno.ui.loyality.shop.LoyaltyShopLandingFragment
import ru.ralveno.ui.loyality.timeline.LoyaltyTimelineFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.formatIntegerString

class LoyaltyMainFragment :
    BaseAuthorizedFragmentView<LoyaltyMainView, LoyaltyMainPresenter, FragmentLoyaltyMainBinding>(FragmentLoyaltyMainBinding::inflate),
    LoyaltyMainView, ColoredStatusBar {

    /**
     * Both stay null until setupRotation runs and become null again after releaseRotation. While
     * rotationRunnable is null, startRotation and stopRotation do nothing.
     */
    private var handler: Handler? = null
    private var rotationRunnable: Runnable? = null
    /**
     * nextIndex is the line the next run shows and currentIndex is the line last shown. With three
     * lines, the runs show 0, 1, 2 and then 0 again.
     */
    private var nextIndex: Int = 0
    private var currentIndex: Int = 0

    private val routing: Routing by inject()

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): LoyaltyMainFragment = newInstance(bundle)

        // These keys must match the ones createPresenter reads with requireNotNull.
        private fun createArguments(loyaltyKey: String, loyaltyType: String): Bundle = Bundle().apply {
            putString("loyaltyKey", loyaltyKey)
            putString("loyaltyType", loyaltyType)
        }

        fun newInstance(extras: Bundle?): LoyaltyMainFragment {
            val fragment = LoyaltyMainFragment()
            // If extras is null this becomes an empty Bundle, and createPresenter then throws on
            // the missing keys.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        fun start(
            context: Context,
            loyaltyKey: String,
            loyaltyType: String
        ) {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(LoyaltyMainFragment::class.java, createArguments(loyaltyKey, loyaltyType))
            )
        }
    }


    private fun stopRotation() {
        if (rotationRunnable != null) {
            handler?.removeCallbacks(rotationRunnable!!)
            // Setting nextIndex back to the line still on screen makes the post from onResume show
            // that same line again, so no line is skipped.
            nextIndex = currentIndex
        }
    }

    private fun startRotation() {
        if (rotationRunnable != null) {
            // post makes the runnable run on the next pass of the looper. From then on the
            // runnable schedules itself again every 5 seconds.
            handler?.post(rotationRunnable!!)
        }
    }

    // Cycles through the summary lines, showing a new one every 5 seconds
    private fun setupRotation(textsList: List<String>) {
        // This removes the earlier runnable first, so a second summary list does not leave two
        // loops posting.
        rotationRunnable?.let { handler?.removeCallbacks(it) }
        handler = Handler()
        rotationRunnable = object : Runnable {
            override fun run() {
                val textView = binding.secondTextView
                val textsArray = textsList
                textView.clearAnimation()
                val slideUpIn: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
                // The 3-second offset plus the 2-second duration add up to the 5-second delay
                // before the next post.
                slideUpIn.duration = 2_000
                slideUpIn.startOffset = 3_000
                // Sends the index back to the first line once it passes the end of the list. The
                // same check also catches an index carried over from a longer list.
                if (nextIndex > textsArray.size - 1) {
                    nextIndex = 0
                }
                textView.text = textsArray[nextIndex]
                // The post-increment records the shown index in currentIndex and moves nextIndex
                // on by one.
                currentIndex = nextIndex++
                textView.startAnimation(slideUpIn)
                handler?.postDelayed(this, 5_000)
            }
        }
    }

    private fun releaseRotation() {
        if (handler != null && rotationRunnable != null) {
            handler!!.removeCallbacks(rotationRunnable!!)
        }
        binding.secondTextView.clearAnimation()
        // After this, startRotation and stopRotation do nothing until setupRotation runs again.
        handler = null
        rotationRunnable = null
    }

    override fun setLoyaltyType(loyaltyType: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseRotation()
    }

    override fun onPause() {
        super.onPause()
        stopRotation()
    }

    /**
     * Both arguments are required, and a missing one throws when the presenter is created.
     */
    override fun createPresenter(): LoyaltyMainPresenter = LoyaltyMainPresenter(
        loyaltyKey = requireNotNull(requireArguments().getString("loyaltyKey")),
        loyaltyType = requireNotNull(requireArguments().getString("loyaltyType"))
    )

    override fun onResume() {
        super.onResume()
        startRotation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.refresh()
        }

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.color_primary_default,
            R.color.color_primary_light,
            R.color.color_primary_dark
        )
    }

    override fun openConversion(loyaltyType: String) {
        ConversionFragment.start(requireContext(), loyaltyType)
    }


    override fun showLoyaltyUnavailable(loyaltyType: String) {
        LoyaltyShopLandingFragment.start(requireContext(), loyaltyType, isWaiting = true)
    }

    override fun openHistory(loyaltyType: String) {
        LoyaltyTimelineFragment.start(requireContext(), loyaltyType)
    }

    override fun openShopLink(shopLink: String, title: String) {
        routing.openPage(url = shopLink, title = title, needNavigationButtons = false)
    }

    override fun openLink(url: String, title: String) {
        BrowserActivity.Builder(requireContext())
            .link(url)
            .title(title)
            .enableToolbar(true)
            .jsEnable(true)
            .needSetDomStorageEnabled(true)
            .textZoomEnabled(true)
            .start()
    }

    override fun showLoyaltyNotConnected(loyaltyType: String) {
        LoyaltyShopLandingFragment.start(requireContext(), loyaltyType)
    }

    override fun showMenuItems(menuItems: List<LoyaltyMenuParameter>) {
        // A new adapter is built for every call, and each row tap is passed on to the presenter.
        binding.recyclerView.adapter = LoyaltyMainAdapter(menuItems) { presenter?.onMenuItemClick(it) }
    }

    override fun showBalance(balance: String) {
        // balance.toInt() picks the plural form for the label in textView, while firstTextView
        // shows the formatted number. A balance that is not an integer string makes toInt throw.
        val res = context?.resources?.getQuantityString(R.plurals.amount_plurals, balance.toInt())
        binding.firstTextView.text = balance.formatIntegerString()
        binding.textView.text = res
    }


    /**
     * The text takes the place of the balance, and the unit label is cleared.
     */
    override fun showMessage(text: String) {
        binding.firstTextView.text = text
        binding.textView.text = ""
    }

    override fun showSummaryList(summaryList: List<Pair<String, String>>) {
        // An empty list leaves the second text view as it was.
        if (summaryList.isEmpty()) {
            return
        }

        // The second value of each pair is parsed as an integer to choose the plural form. Both
        // values and that form then fill the pending-from string.
        val parsedList = summaryList.map {
            val res = context?.resources?.getQuantityString(R.plurals.amount_plurals, it.second.toInt())
            getString(R.string.loyalty_account_pending_from, it.first, it.second, res)
        }

        when {
            // setupRotation only builds the runnable, so startRotation is needed to show the first
            // line now instead of waiting for onResume.
            parsedList.size > 1 -> {
                setupRotation(parsedList)
                startRotation()
            }
            parsedList.size == 1 -> {
                // A single line is set directly, with no animation.
                binding.secondTextView.text = parsedList.single()
            }
        }
    }

    override fun showRefreshProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoadError() {
        // The dialog's main action and its close action both leave the screen with a back press.
        GeneralErrorDialog.GeneralErrorDialogBuilder({ activity?.onBackPressed() })
            .withCloseAction { activity?.onBackPressed() }
            .withOkButtonText(getString(R.string.all_ok))
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    override fun statusBarColor() = R.color.color_primary_default
}
