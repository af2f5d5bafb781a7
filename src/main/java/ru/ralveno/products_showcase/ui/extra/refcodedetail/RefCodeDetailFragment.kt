/*
 * Hosts the referral code screen, which shows the promocode and invited friends and lets the user
 * share the code. The fragment only renders RefCodeViewState values from RefCodeDetailViewModel,
 * while loading, logging and choosing the share text happen in the view model. Action button
 * clicks go to sharePromo, whose OpenShareTextDialog state opens the system share chooser.
 * ShowError opens a generic error with close, dismiss and retry callbacks.
 */
package ru.ralveno.products_showcase.ui.extra.refcodedetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.products_showcase.databinding.FragmentRefCodeDetailBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

class RefCodeDetailFragment : BaseMvvmFragment<FragmentRefCodeDetailBinding>(
    FragmentRefCodeDetailBinding::inflate
) {
    override val viewModel: RefCodeDetailViewModel by inject()

    private val routing: Routing by inject()

    /**
     * Registers only the invited-friend delegate with the adapter.
     */
    private val adapter by IntellijAdapter(
        InvitedFriendViewHolderDelegate.createDelegate()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    /**
     * The adapter is attached and the observer registered before loading starts, so the first
     * UpdateScreen has a list to fill. The view event is logged on every view creation, including
     * when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()

        viewModel.logViewFriend()
        viewModel.loadPromoData()
    }

    private fun setupViews() = with(binding) {
        recyclerView.adapter = adapter

        actionButton.setDebouncedClickListener { onSharePromoClick() }
    }

    private fun onSharePromoClick() {
        viewModel.sharePromo()
    }

    private fun observeData() {
        viewModel.getScreenState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShowError -> routing.genericError(
                    onCloseAction = ::finishOnError,
                    onDismissAction = ::finishOnDismiss,
                    onRetryAction = ::retryLoad
                )
                is UpdateScreen -> {
                    binding.subtitleText.text = state.promocode
                    adapter.submitList(state.invitedFriends)
                }
                is OpenShareTextDialog -> {
                    // A plain-text ACTION_SEND wrapped in a chooser with no title, so the user
                    // picks the target app each time.
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, state.text)
                        type = "text/plain"
                    }

                    val shareIntent = Intent.createChooser(sendIntent, null)
                    startActivity(shareIntent)
                }
            }
        }
    }

    /**
     * Closing or dismissing the error leaves the screen by finishing the host activity. The null
     * check skips this when the fragment has no activity.
     */
    private fun finishOnError() {
        activity?.finish()
    }

    private fun finishOnDismiss() {
        activity?.finish()
    }

    /**
     * Retry runs the full load again, and a success replaces the error with a fresh mapped state.
     */
    private fun retryLoad() {
        viewModel.loadPromoData()
    }

    companion object {
        /**
         * Returns an empty Bundle, since the shown code reads no arguments.
         */
        fun createArguments(): Bundle {
            return Bundle()
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): RefCodeDetailFragment {
            val fragment = RefCodeDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
