/*
 * Fragment that shows a card status message, with a close icon in the toolbar and a bottom button.
 * The presenter is built from three bundle arguments written by buildArguments. Once the view is
 * created, click wiring runs and then renderCardStatus, which registers the close listener and
 * sets the text. Back, home and bottom-button presses all go through notifyListener to that
 * listener, passing true only for the bottom button. The presenter then closes the flow and calls
 * closeScreen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.noCardIssued

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentNoCardIssuedBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed

class NoCardIssuedFragmentView :
    BaseAuthorizedFragmentView<INoCardIssuedView, INoCardIssuedPresenter, FragmentNoCardIssuedBinding>(
        FragmentNoCardIssuedBinding::inflate
    ),
    INoCardIssuedView,
    FragmentBackPressed, BackStackFragment.GoBackListener {

    /**
     * Set by the presenter in renderCardStatus; while it is null, close presses do nothing except
     * return false.
     */
    private var closeListener: INoCardIssuedView.Listener? = null

    override fun createPresenter(): INoCardIssuedPresenter {
        // Keys must match buildArguments; a missing container or model reads as null and a missing
        // flag reads as false.
        val container: ServiceMappingModel? = requireArguments().getParcelable("EXTRA_CONTAINER")
        val model: AssignDvkModel? = requireArguments().getParcelable("EXTRA_ASSIGN_DVK_MODEL")
        val boolean: Boolean = requireArguments().getBoolean("EXTRA_IS_ACTIVATION", false)
        return NoCardIssuedPresenter(container, model, boolean)
    }

    override fun setStatusText(text: String) {
        binding.messageText.text = text
    }

    override fun closeScreen() {
        // Returns early when the fragment is detached, so requireActivity below cannot throw.
        activity ?: return

        requireActivity().finish()
    }

    override fun onBackPressed(): Boolean {
        return notifyListener(false)
    }

    override fun onHomePressed(): Boolean {
        return notifyListener(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        // renderCardStatus dereferences the presenter's view with !!, so the presenter must
        // already have this view attached at this point.
        presenter?.renderCardStatus()

        // Casts the host to AppCompatActivity; any other host type throws ClassCastException.
        setupToolbar((activity as AppCompatActivity))
    }

    private fun bindClickListeners() {
        with(binding) {
            actionButton.setOnClickListener { handleButtonClick(this@NoCardIssuedFragmentView, it) }
        }
    }

    private fun handleButtonClick(partViewHolder: NoCardIssuedFragmentView, view: View) =
        partViewHolder.closeWithBottomButton()

    private fun setupToolbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        val actionBar = activity.supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            // The home button shows a close icon, and the title is blanked.
            it.setHomeAsUpIndicator(R.drawable.ic_close)
            it.title = ""
        }
    }

    override fun setCloseListener(listener: INoCardIssuedView.Listener) {
        this.closeListener = listener
    }

    private fun closeWithBottomButton() {
        notifyListener(true)
    }

    /**
     * Always returns false, whether or not a listener is set, so back and home callers get false
     * every time.
     */
    private fun notifyListener(isButtonClose: Boolean): Boolean {
        closeListener?.onCloseClick(isButtonClose)
        return false
    }

    companion object {

        @JvmStatic
        fun createFragment(arguments: Bundle?): NoCardIssuedFragmentView =
            newInstance(arguments)

        fun buildArguments(
            model: AssignDvkModel?,
            isActivation: Boolean,
            container: ServiceMappingModel?
        ): Bundle {
            // The model is stored even when it is null, but the container is stored only when
            // non-null; createPresenter reads both back as null when absent.
            val arguments = Bundle()
            arguments.apply {
                arguments.putParcelable("EXTRA_ASSIGN_DVK_MODEL", model)
                if (container != null) {
                    arguments.putParcelable("EXTRA_CONTAINER", container)
                }
                arguments.putBoolean("EXTRA_IS_ACTIVATION", isActivation)
            }
            return arguments
        }

        fun newInstance(arguments: Bundle?): NoCardIssuedFragmentView {
            val partFragment = NoCardIssuedFragmentView()
            // A null bundle becomes an empty one, so requireArguments in createPresenter does not
            // throw; every value then falls back to null or false.
            partFragment.arguments = arguments ?: Bundle()

            return partFragment
        }
    }
}
