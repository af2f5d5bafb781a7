/*
 * Shows a fixed menu of shopper actions and routes each tap to a screen, a web link, or a
 * load-then-open flow. On view creation it starts fetching web links into a nullable field, which
 * the damage, return and cheaper actions read later. The history and my-parcels actions each fetch
 * data through a repository and then open a leaf activity with the result. Every RxJava
 * subscription goes into one CompositeDisposable, which is cleared in onDestroyView. Taps are also
 * reported to the app logger and as AppMetricUtils events.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import io.reactivex.Single
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentShopperBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.adapter.ShopperViewHolderDelegate
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.adapter.ShopperViewHolderDelegate.ShopperAdapterType
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.adapter.model.ShopperMenuItem
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards.ShopperCardFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.ParcelDetailRepository
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.shoppers.MyParcelRaw
import ru.ralveno.data.models.shoppers.ShopperTimeline
import ru.ralveno.data.models.shoppers.ShoppersWebViewLinks
import ru.ralveno.data.repositories.ShopperRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.subscribeLoadingSingle

class ShopperFragment : BaseAuthorizedFragment<FragmentShopperBinding>(
    FragmentShopperBinding::inflate
) {

    /**
     * Holds every subscription started here, so that pending loads stop delivering callbacks once
     * the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until loadWebViewLinks succeeds. While it is null, the three link actions do
     * nothing.
     */
    private var webViewLinks: ShoppersWebViewLinks? = null

    private val parcelDetailRepository: ParcelDetailRepository by inject()

    private val shopperRepository: ShopperRepository by inject()

    /**
     * Each item click from the delegate is forwarded to handleMenuClick with its ShopperMenuItem.
     */
    private val menuAdapter: BaseRecyclerViewAdapter<ShopperAdapterType> by IntellijAdapter(
        ShopperViewHolderDelegate.creator { handleMenuClick(it) }
    )

    val routing: Routing by inject()

    private fun loggerSource(): String = javaClass.simpleName

    /**
     * A null url is ignored, so a links object that lacks one URL leaves that menu tap without
     * effect.
     */
    private fun openLink(url: String?) {
        url?.let { routing.openUrl(it) }
    }

    /**
     * Runs from onViewCreated, so each new view fetches the links again and overwrites the field
     * on success. The four lambdas are passed in the order success, subscribe, complete, error.
     */
    private fun loadWebViewLinks() {
        disposables.add(
            (shopperRepository.getShoppers() as Single<ShoppersWebViewLinks>)
                .subscribeLoadingSingle(
                    {
                        webViewLinks = it
                    }, {
                        onLinksSubscribe(it)
                    }, {
                        onLinksComplete()
                    }, {
                        onLinksError(it)
                    })
        )
    }

    private fun onLinksError(throwable: Throwable) {

    }

    private fun onLinksComplete() {

    }

    private fun onLinksSubscribe(disposable: Disposable) {

    }

    /**
     * Called from onCreate, so it changes the host activity's window before any view exists. The
     * translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that the
     * statusBarColor assignment takes effect.
     */
    private fun setupStatusBar() {
        requireActivity().window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.surface_white)
        }
    }

    /**
     * On success the timeline opens with the loaded events. On error it opens with no arguments,
     * so the history tap reaches the timeline screen whether or not the load succeeds.
     */
    private fun loadTimeline() {
        disposables.add(
            (shopperRepository.getShoppersPage(20, 1) as Single<ShopperTimeline>)
                .subscribeLoadingSingle({
                    onTimelineLoaded(it)
                }, {
                    onTimelineSubscribe(it)
                }, {
                    onTimelineComplete()
                }, {
                    onTimelineError(it)
                })
        )
    }

    /**
     * The call is skipped when the fragment is detached and context is null. A null bundle is
     * passed to the builder as is.
     */
    private fun openTimeline(arguments: Bundle?) {
        AppMetricUtils.logEvent("shopper_main_timeline")
        context?.let {
            ActivityUtils.startActivitySafely(
                it,
                LeafHolderActivity.IntentBuilder(it)
                    .hideActionBar(true)
                    .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    .build(ShopperTimelineFragment::class.java, arguments)
            )
        }
    }

    /**
     * Unlike the link actions, this opens the card screen without waiting for any data, after
     * logging a tap on btnCardsPrivileges.
     */
    private fun openCards() {

        val model = UserLogMessageBuilder(
            loggerSource(),
            null
        ).setUserId(userRepository.getUserId()).setElementId("btnCardsPrivileges").setElementType(ElementType.BUTTON).setAction(Action.TAP).build()
        appLogger.log(model)
        AppMetricUtils.logEvent("shopper_main_cards")
        ShopperCardFragment.open(requireContext())
    }

    /**
     * While webViewLinks is null, nothing happens here, not even the metric event.
     */
    private fun openDamage() {
        webViewLinks?.let {
            AppMetricUtils.logEvent("shopper_main_break")
            openLink(it.repairUrl)
        }
    }

    private fun openReturn() {
        webViewLinks?.let {
            AppMetricUtils.logEvent("shopper_main_fit")
            openLink(it.returnPurchaseUrl)
        }
    }

    private fun openCheaper() {
        webViewLinks?.let {
            AppMetricUtils.logEvent("shopper_main_cheaper")
            openLink(it.cashbackUrl)
        }
    }

    /**
     * Opens the timeline without arguments, so a failed load still navigates instead of leaving
     * the tap without result.
     */
    private fun onTimelineError(throwable: Throwable) {
        dialogManager?.dismissDialog()
        openTimeline(null)
    }

    private fun onTimelineLoaded(timeline: ShopperTimeline) {
        // A missing events list becomes an empty ArrayList, so this call never hands
        // createArguments a null list.
        openTimeline(ShopperTimelineFragment.createArguments(timeline.events?.items ?: arrayListOf()))
    }

    private fun onTimelineSubscribe(disposable: Disposable) {
        dialogManager?.dismissDialog()
    }

    private fun onTimelineComplete() {
        dialogManager?.dismissDialog()
    }

    companion object {
        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {
            return createInstance(arguments)
        }

        fun createInstance(arguments: Bundle?): Fragment {
            return ShopperFragment().apply {
                // A null bundle leaves the fragment's default arguments in place instead of
                // assigning null.
                if (arguments != null) this.arguments = arguments
            }
        }
    }

    /**
     * Loads the grouped parcel history and opens the tracks screen only when the result is
     * non-null. On error the dialog is just dismissed, so the tap then has no visible effect.
     */
    private fun openMyParcels() {
        val model = UserLogMessageBuilder.buildLogUserTapButton(loggerSource(), "btnShopperMenuPackage", userRepository.getUserId())
        appLogger.log(model)
        disposables.add(
            parcelDetailRepository.getGroupedHistory().subscribeLoadingSingle({ onParcelsLoaded(it) }, { onParcelsSubscribe(it) }, { onParcelsComplete() }, { onParcelsError(it) })
        )
    }

    /**
     * A null result dismisses the dialog but opens nothing.
     */
    private fun onParcelsLoaded(parcels: MyParcelRaw?) {
        dialogManager?.dismissDialog()
        parcels?.let { openParcelTracks(it) }
    }

    private fun onParcelsSubscribe(disposable: Disposable) {
        dialogManager?.dismissDialog()
    }

    private fun onParcelsComplete() {
        dialogManager?.dismissDialog()
    }

    private fun onParcelsError(throwable: Throwable) {
        dialogManager?.dismissDialog()
    }

    private fun openAddTrack() {
        AppMetricUtils.logEvent("shopper_main_add_track")
        context?.let {
            // Request code 22113 marks the add-track screen, while 22114 marks the parcel list.
            // Because the two differ, the results from the two screens can be told apart.
            ActivityUtils.startFragmentForResultSafely(
                this,
                LeafHolderActivity.IntentBuilder(it)
                    .hideActionBar(true)
                    .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    .build(ShopperTrackFragment::class.java, null), 22113
            )
        }
    }

    private fun openParcelTracks(parcel: MyParcelRaw) {
        AppMetricUtils.logEvent("shopper_main_tracks")
        context?.let {
            // The parcel is packed into the target fragment's arguments through
            // MyParcelsFragment.buildArgs before the activity starts.
            ActivityUtils.startFragmentForResultSafely(this, LeafHolderActivity.IntentBuilder(it).hideActionBar(true).softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN).build(MyParcelsFragment::class.java, MyParcelsFragment.buildArgs(parcel)), 22114)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing, unlike disposing, keeps the container usable, so loads started after the view
        // is recreated are still tracked and cancelled.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadWebViewLinks()

        // Creates one adapter item per ShopperMenuItem entry, in declaration order, so the menu
        // order follows the enum.
        menuAdapter.submitList(ShopperMenuItem.entries.map(::ShopperAdapterType))
        binding.recyclerView.adapter = menuAdapter

        // Two screen-shown events are logged on every view creation, the second carrying error
        // code 0.
        val model = AppLogMessageBuilder(loggerSource(), null)
            .setUserId(userRepository.getUserId()).setName("showPrivilegesMenu").build()
        appLogger.log(model)

        val model2 = AppLogMessageBuilder(loggerSource(), null)
            .setUserId(userRepository.getUserId()).setName("showMenu_MyPackage").setErrorCode(0).build()
        appLogger.log(model2)
    }

    /**
     * Matches on the constant's name as a string. Renaming a constant therefore sends its tap to
     * the no-op branch instead of causing a compile error.
     */
    private fun handleMenuClick(menuItem: ShopperMenuItem) {
        return when (menuItem.name) {
            "SHOPPER_CARDS" -> openCards()
            "SHOPPER_DAMAGE" -> openDamage()
            "SHOPPER_POCHTA" -> openAddTrack()
            "SHOPPER_DOESNT_FIT" -> openReturn()
            "SHOPPER_MY_PARCELS" -> openMyParcels()
            "SHOPPER_FOUND_CHEAPPER" -> openCheaper()
            "SHOPPER_HISTORY" -> loadTimeline()
            else -> { /* NO OP */
            }
        }
    }
}
