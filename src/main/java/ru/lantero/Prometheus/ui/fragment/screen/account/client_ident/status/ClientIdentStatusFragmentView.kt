/*
 * Shows the result of a client identification request. The status arrives as a serializable
 * argument built by createArguments and read back in onCreate. After the view exists,
 * onViewCreated wires the close icon and calls updateStatusView, which picks either the finished
 * layout or the in-progress layout. Tapping the action button hands the stored status to the
 * listener the presenter installed through setListener. The presenter then either opens the
 * method-choice screen or calls showFinished, and it always ends with close.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.status

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentClientIdentStatusBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method.ClientIdentChooseFragmentView
import ru.ralveno.data.models.postbankdbo.model.ident.IdentRequestModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.text.FontUtils

class ClientIdentStatusFragmentView :
    BaseAuthorizedFragmentView<IClientIdentStatusView, IClientIdentStatusPresenter, FragmentClientIdentStatusBinding>(FragmentClientIdentStatusBinding::inflate),
    IClientIdentStatusView {
    /**
     * Set by the presenter on attach and reset to null on detach. While it is null, action-button
     * taps do nothing.
     */
    private var listener: IClientIdentStatusView.Listener? = null
    /**
     * Read once in onCreate. It stays null when the argument is missing or is not an IdentStatus,
     * and updateStatusView then shows the in-progress layout.
     */
    private var identStatus: IdentRequestModel.IdentStatus? = null

    private fun bindClickListeners() {
        binding.iconView.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The close icon finishes the whole host activity, not just this fragment, whatever the status
     * is.
     */
    private fun onCloseClick(view: View) {
        finishActivity()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun onActionClick(view: View) {
        listener?.onStatusAction(identStatus)
    }

    override fun openChooseMethodScreen() {
        // Returns silently if the fragment is no longer attached to an activity.
        val context = activity ?: return
        // The choose-method fragment gets its own LeafHolderActivity, with the leaf animation, no
        // action bar and an empty argument bundle.
        ActivityUtils.startActivitySafely(activity, LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(ClientIdentChooseFragmentView::class.java, Bundle()))
    }

    override fun createPresenter(): IClientIdentStatusPresenter {
        return ClientIdentStatusPresenter()
    }

    override fun setListener(listener: IClientIdentStatusView.Listener?) {
        this.listener = listener
    }

    /**
     * Only FINISHED takes the first branch. Every other value, including null, takes the
     * in-progress branch.
     */
    fun updateStatusView() {
        val status = identStatus

        if (status == IdentRequestModel.IdentStatus.FINISHED) {
            binding.secondIcon.setImageResource(R.drawable.ic_done)
            binding.secondIcon.setBackgroundResource(R.drawable.bg_simple_ident_status_second_done)
            binding.thirdLabel.setText(R.string.client_simple_ident_status_done_desc)
            binding.actionButton.text = getString(R.string.common_done)
        } else {
            binding.secondIcon.setImageResource(R.drawable.ic_report)
            binding.secondIcon.setBackgroundResource(R.drawable.bg_simple_ident_status_second_in_process)
            binding.thirdLabel.text = getString(R.string.client_simple_ident_status_in_process_desc)
            // Only the in-progress branch hides the first icon, the first label and the second
            // label. The finished branch leaves their visibility as the layout defines it.
            binding.secondLabel.isVisible = false
            binding.firstIcon.isVisible = false
            binding.firstLabel.isVisible = false
            // The arrow is appended after a space as a separate symbol run styled by FontUtils.
            binding.actionButton.text = getString(R.string.common_go_to_main_page) + " " + FontUtils.symbolWithTypeface("\u2192")
        }

        // The click listener is attached in both branches, so the button always reports back to
        // the presenter.
        binding.actionButton.setOnClickListener(::onActionClick)
    }

    override fun showFinished() = Unit

    override fun close() {
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // requireArguments throws if no bundle was set at all. The as? cast gives null instead of
        // throwing when the key is absent or holds another type.
        identStatus = arguments[EXTRA_SIMPLE_IDENT_STATUS] as? IdentRequestModel.IdentStatus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        updateStatusView()
    }

    companion object {
        private const val EXTRA_SIMPLE_IDENT_STATUS = "EXTRA_SIMPLE_IDENT_STATUS"

        /**
         * This writes the key that onCreate reads. A null status is stored and read back as null.
         */
        fun createArguments(status: IdentRequestModel.IdentStatus?): Bundle {
            val args = Bundle()
            args.putSerializable(EXTRA_SIMPLE_IDENT_STATUS, status)
            return args
        }

        @JvmStatic
        fun createFragment(extras: Bundle?): ClientIdentStatusFragmentView {
            return newInstance(extras)
        }

        /**
         * Callers must pass a non-null bundle, because onCreate calls requireArguments.
         */
        fun newInstance(args: Bundle?): ClientIdentStatusFragmentView {
            val fragment = ClientIdentStatusFragmentView()
            fragment.arguments = args
            return fragment
        }
    }
}
