/*
 * Displays the user's shopper card agreements in a RecyclerView, grouped by shopper type, and acts
 * as the view side of an MVP pair with ShopperCardPresenter. Taps on a card, the connect button
 * and the info menu item go to the presenter, which answers through the ShopperCardIView methods
 * to show cards, messages, errors and dialogs or to open web pages. Dismissing the error dialog,
 * cancelling the progress dialog and every outcome of the exit dialog all call onBackPressed on
 * the host activity. Presenter calls are null-safe, so an action taken while presenter is null is
 * dropped.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentShopperCardsNewBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards.adapter.ShopperCardsAdapter
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.popup.ShopperInfoDialogFragment
import ru.lantero.Prometheus.util.OperationsUtils
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.shopperCards.ShopperCardAgreement
import ru.ralveno.data.models.shoppers.ShopperCardView
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class ShopperCardFragment : BaseAuthorizedFragmentView<ShopperCardIView, ShopperCardPresenter, FragmentShopperCardsNewBinding>(FragmentShopperCardsNewBinding::inflate), ColoredStatusBar, ShopperCardIView {

    private val routing by inject<Routing>()

    /**
     * Built once with the fragment, so it outlives any single view; card taps reach
     * onAgreementSelected, which forwards them to the presenter.
     */
    private val adapter = ShopperCardsAdapter(::onAgreementSelected)

    private fun onAgreementSelected(agreement: ShopperCardAgreement) {
        presenter?.onCardClick(agreement)
    }

    override fun createPresenter() = ShopperCardPresenter()

    override fun setConnectButtonVisible(visible: Boolean) {
        binding.connectButton.setVisible(visible)
    }

    override fun showInaccessibilityMessage(message: String) {
        binding.inaccessibilityMessage.text = message
        binding.inaccessibilityMessage.show()
    }

    override fun showError(requestError: RequestError?) {
        // Dismissing the error dialog leaves the screen.
        dialogManager?.showRequestError(requestError) { onErrorDialogDismissed(it) }
    }

    override fun showShopperInfo(status: ShopperCardView, cardUid: String) {
        val dlg = ShopperInfoDialogFragment.newInstance(
                ShopperInfoDialogFragment.createArguments(status, cardUid))
        // The card uid doubles as the dialog's fragment tag.
        dlg.show(parentFragmentManager, cardUid)
    }

    override fun showExitDialog() {
        // Confirm, close and dismiss each end in onBackPressed, so the screen is left however the
        // dialog closes.
        routing.genericError(
                title = getString(R.string.modal_attention_caption),
                message = getString(R.string.shoppers_exit_message),
                btnOkText = getString(R.string.modal_yes),
                onRetryAction = {
                    onExitConfirmed()
                },
                onCloseAction = {
                    onExitNeutral()
                },
                onDismissAction = {
                    onExitDismissed()
                })
    }

    private fun onExitConfirmed() {
        activity?.onBackPressed()
    }

    private fun onExitNeutral() {
        activity?.onBackPressed()
    }

    private fun onExitDismissed() {
        activity?.onBackPressed()
    }

    private fun onErrorDialogDismissed(d: DialogInterface) {
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_cards, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item is handled here; returning false for every other item lets other
        // handlers process it.
        if (item.itemId == R.id.action_info) {
            presenter?.onInfoClick()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            (activity as AppCompatActivity).setSupportActionBar(it.toolbar)
            activity?.setTitle(R.string.shoppers_menu_cards)

            it.connectButton.setDebouncedClickListener {
                onConnectClicked()
            }

            it.recyclerView.adapter = adapter
        }
    }

    private fun onConnectClicked() {
        presenter?.openConnect()
    }

    override fun onDestroyView() {
        // Detached before super so the recycler view drops its reference to the fragment-held
        // adapter, which onViewCreated attaches again when a new view is created.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun showProgress() {
        dialogManager?.showProgressWithListener(object : DialogFragmentManager.ProgressDialogListener {
            // Cancelling the progress dialog backs out of the screen, while a plain dismiss does
            // nothing.
            override fun onCancel(dialog: DialogInterface) {
                activity?.onBackPressed()
            }

            override fun onDismiss(dialog: DialogInterface) {

            }
        })
    }

    override fun showCards(cards: Map<ShopperType, List<ShopperCardAgreement>>) {
        // Agreements arrive grouped by shopper type, and the adapter receives the whole map at
        // once.
        adapter.setCards(cards)
    }

    override fun statusBarColor() = R.color.blue_color_status_bar

    override fun openCardOperations(cardUid: String?, serviceId: String) {
        // cardUid may be null and is passed on as is, together with the service id.
        OperationsUtils.openOperationWebForCard(requireContext(), cardUid, serviceId)
    }

    override fun openShopperInfoLink(shopperInfoLink: String) {
        // Opened with JavaScript on and the toolbar shown.
        BrowserActivity.Builder(requireContext())
                .link(shopperInfoLink)
                .enableToolbar(true)
                .jsEnable(true)
                .start()
    }

    companion object {

        fun newInstance(extras: Bundle?) = ShopperCardFragment().apply {
            // A null bundle is replaced by an empty one, so arguments is never null after this.
            arguments = extras ?: Bundle()
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): ShopperCardFragment {
            return newInstance(bundle)
        }

        fun open(context: Context) {
            // Starts a holder activity with the leaf animation, its action bar hidden and no
            // arguments; the fragment supplies its own toolbar in onViewCreated.
            ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(context)
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
                            .hideActionBar(true)
                            .build(ShopperCardFragment::class.java, null))
        }
    }
}
