/*
 * Shows the block screen for one card: the presenter is built from the account key in the
 * arguments and asked to load once the view exists, then calls back into this view.
 * showBlockOptions switches the layout between a temporary-block state and an unblocked state and
 * wires the buttons. Loading and error callbacks go to dialogManager and Routing. Arguments are
 * expected to come from createArguments, passed through newFragment.
 */
package ru.ralveno.ui.contract.card.block

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentBlockCardBinding
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.contract.card.block.permanentBlock.PermanentBlockFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDrawables
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class BlockCardFragment :
    BaseAuthorizedFragmentView<BlockCardView, BlockCardPresenter, FragmentBlockCardBinding>(FragmentBlockCardBinding::inflate),
    BlockCardView {

    // Read from the fragment arguments; a value of another type is rejected
    private val accountKey: AccountKey by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "account_key"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is AccountKey) {
            throw ClassCastException("Property $key has different class type")
        }
        // A missing argument also fails here, because the cast is to a non-null type.
        value as AccountKey
    }
    private val cardContainer: BaseContractContainer<*> by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "card_container"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is BaseContractContainer<*>) {
            throw ClassCastException("Property $key has different class type")
        }
        value as BaseContractContainer<*>
    }
    private val routing by inject<Routing>()

    companion object {

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newFragment(extras)
        }

        fun newFragment(extras: Bundle?): Fragment {
            val fragment = BlockCardFragment()
            // Null extras become an empty Bundle, so the fragment can be created, but reading
            // accountKey or cardContainer later will fail.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        fun createArguments(
            accountKey: AccountKey,
            container: BaseContractContainer<*>
        ): Bundle {
            val b = Bundle()
            // These keys must match the ones the two delegates read.
            b.putParcelable("account_key", accountKey)
            b.putParcelable("card_container", container)
            return b
        }
    }

    override fun showError() {
        // Retry reloads through the presenter; closing ends the host activity.
        routing.genericError(
            message = getString(R.string.error_something_went_wrong_message),
            onCloseAction = {
                finish()
            },
            onRetryAction = {
                presenter?.loadContainer()
            }
        )
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // This dismisses the current dialog and does not read isVisible.
        dialogManager?.dismissDialog()
    }

    override fun showLoading(isVisible: Boolean) {
        // This shows progress and does not read isVisible.
        dialogManager?.showProgress()
    }

    override fun showGenericError() {
        dialogManager?.showTextMessage(getString(R.string.errorMessage))
    }

    override fun finish() {
        activity?.finish()
    }

    override fun showBlockOptions(
        allowPermanentBlock: Boolean,
        isTemporaryBlock: Boolean
    ) = with(binding) {
        // The `first` section is shown only when a permanent block is allowed, whatever the
        // temporary state.
        first.setVisible(allowPermanentBlock)

        setTitleIcon(tvBlockTitleDesc, isTemporaryBlock)

        // With isTemporaryBlock true, button1 is shown and `second` and `third` are hidden; with
        // false, the reverse.
        button1.isVisible = isTemporaryBlock

        second.isVisible = !isTemporaryBlock

        third.isVisible = !isTemporaryBlock

        if (isTemporaryBlock) {
            tvBlockTitle.setText(R.string.card_temporary_block_title)
            tvBlockTitleDesc.setText(R.string.card_temporary_block_description)
            button1.setTitle(R.string.contract_unblock_title)
        } else {
            tvBlockTitle.setText(R.string.contract_block_lock)
            tvBlockTitleDesc.setText(R.string.contract_block_permanent)
            button1.setTitle(R.string.permanent_block_title)
        }

        // button1 and button2 both call toggleBlock, so either visible one switches the block
        // state.
        button1.setDebouncedClickListener {
            presenter?.toggleBlock()
        }

        button2.setDebouncedClickListener {
            presenter?.toggleBlock()
        }

        button3.setDebouncedClickListener {
            finish()
        }

        button4.setDebouncedClickListener {
            // The permanent-block dialog gets the contract and card ids from accountKey plus the
            // container, and opens on the activity's fragment manager.
            PermanentBlockFragment
                .createFragment(PermanentBlockFragment.createArguments(accountKey.contractId, accountKey.cardId, cardContainer))
                .show(activityFragmentManager, "PermanentBlockDialog")
        }

        return@with
    }

    /**
     * Reading accountKey here needs the arguments to be set already, as newFragment does.
     */
    override fun createPresenter(): BlockCardPresenter = BlockCardPresenter(
        accountKey
    )

    private fun setTitleIcon(
        tvBlockTitleDesc: TextView,
        isTempBlocked: Boolean
    ) {
        // Without an attached context, the drawable is skipped and the text keeps its previous
        // icon.
        if (context == null) {
            return
        }
        // Orange dot for a temporary block, red dot otherwise.
        tvBlockTitleDesc.setDrawables(
            if (isTempBlocked) R.drawable.bg_orange_dot else R.drawable.bg_red_dot
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showBlockOptions writes to the binding, so loading starts only after the view is
        // created.
        presenter?.loadContainer()
    }
}
