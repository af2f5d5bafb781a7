/*
 * Shows a screen for choosing between two identification methods and passes the user's choice and
 * close taps to the presenter through a listener that the presenter installs. onViewCreated wires
 * the close icon, fills the two labels and hooks tab changes. Each tab change swaps panelFour and
 * panelThree, relabels the action button and stores the tab index in selectedTab. Pressing the
 * action button sends that index to the listener, which calls back into openClientCenterMap,
 * openIdentForm or close. Until a listener is set, both taps do nothing, because each goes through
 * a null-safe listener call.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentClientIdentChooseBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.ident_form.ClientIdentFormFragmentView
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils

class ClientIdentChooseFragmentView :
    BaseAuthorizedFragmentView<IClientIdentChooseView, IClientIdentChoosePresenter, FragmentClientIdentChooseBinding>(
        FragmentClientIdentChooseBinding::inflate
    ), IClientIdentChooseView {

    companion object {
        /**
         * Static wrapper for Java callers that only delegates to create.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): ClientIdentChooseFragmentView {
            return create(extras)
        }

        /**
         * Stores extras unchanged as the fragment's arguments, so a null extras leaves arguments
         * null.
         */
        fun create(extras: Bundle?): ClientIdentChooseFragmentView {
            val fragment = ClientIdentChooseFragmentView()
            fragment.arguments = extras
            return fragment
        }
    }

    /**
     * Resolved lazily through Koin, so the lookup happens only on first use in
     * openClientCenterMap.
     */
    private val routing: Routing by inject()

    /**
     * Set by the presenter on attach and cleared on detach; while it is null, close and confirm
     * taps are dropped.
     */
    private var listener: IClientIdentChooseView.Listener? = null
    /**
     * Starts at 0 and changes only in onTabSelected, so confirming without switching tabs reports
     * 0.
     */
    private var selectedTab = 0

    override fun createPresenter(): IClientIdentChoosePresenter {
        return ClientIdentChoosePresenter()
    }

    private fun setupClickListeners() {
        binding.iconView.setOnClickListener(this::onCloseButtonClick)
    }

    private fun onCloseButtonClick(v: View) {
        requestClose()
    }

    private fun requestClose() {
        listener?.onCloseRequested()
    }

    /**
     * Forwards the stored tab index; the presenter maps 0 to the map and any other index to the
     * form.
     */
    private fun onConfirmButtonClick(v: View) {
        listener?.onMethodSelected(selectedTab)
    }

    override fun setListener(listener: IClientIdentChooseView.Listener?) {
        this.listener = listener
    }

    /**
     * Opens the POI map with only the client-center type enabled.
     */
    override fun openClientCenterMap() {
        val data = POIFiltersData().setEnabledPOITypes(POIType.kClientCenter)
        routing.poiMap(data)
    }

    /**
     * Called from onViewCreated, after the binding exists, which every binding access here
     * requires.
     */
    fun setupViews() {
        binding.labelTwo.setText(
            Html.fromHtml(
                "\u0412\u0430\u043c \u043f\u043e\u0442\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u0432\u0441\u0435\u0433\u043e \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043c\u0438\u043d\u0443\u0442, \u043f\u0430\u0441\u043f\u043e\u0440\u0442 \u0438 \u0421\u041d\u0418\u041b\u0421 \u0434\u043b\u044f \u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u0430 <font color=#e31165>\u043a\u043e \u0432\u0441\u0435\u043c \u0444\u0443\u043d\u043a\u0446\u0438\u044f\u043c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f"
            )
        )
        // Formats the fixed minor-unit amount with a currency code, a plain integer part and no
        // fraction color, then splices the result into labelOne's text.
        val opportunity = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(20000000L)
            .setCurrencyCode("RUR")
            .setBoldInteger(false)
            .setFractionColor(null)
            .build()
        binding.labelOne.text = "\u2022   \u041f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u044c \u0442\u0440\u0430\u0442\u0438\u0442\u044c \u0434\u043e " +
            opportunity + " \u0432 \u043c\u0435\u0441\u044f\u0446"
        // The panels change only on a tab change; reselecting the current tab does nothing, so the
        // layout's initial state decides what shows first.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // Index 0 shows panelFour and the first button title; any other index shows
                // panelThree and the second title.
                if (selectedTab == 0) {
                    binding.panelFour.visibility = View.VISIBLE
                    binding.panelThree.visibility = View.GONE
                    binding.actionButton.setText(getString(R.string.ClientIdent_ButtonTitle_Choose_One))
                } else  {
                    binding.panelFour.visibility = View.GONE
                    binding.panelThree.visibility = View.VISIBLE
                    binding.actionButton.setText(getString(R.string.ClientIdent_ButtonTitle_Choose_Two))
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.actionButton.setOnClickListener(this::onConfirmButtonClick)
    }

    override fun openIdentForm() {
        // Returns silently if the fragment has no activity.
        val activity: FragmentActivity = this.activity ?: return
        // Starts the form fragment in a LeafHolderActivity with leaf animation, a hidden action
        // bar and empty arguments.
        ActivityUtils.startActivitySafely(activity, LeafHolderActivity.IntentBuilder(activity)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(ClientIdentFormFragmentView::class.java, Bundle()))
    }

    override fun close() {
        // requireActivity throws when the fragment is detached, unlike openIdentForm, which just
        // returns.
        val activity: FragmentActivity = this.requireActivity()
        activity.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup calls need the view that super.onViewCreated has already received.
        setupClickListeners()
        setupViews()
    }

}
