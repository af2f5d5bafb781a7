/*
 * Shows the closing screen of the card flow. Its arguments choose how the presenter is built. The
 * presenter then fills the status texts and installs a tap listener. The bottom button and the
 * toolbar home arrow both report taps to that listener, which may ask this view to finish its
 * activity. The listener is null until the presenter's initView calls setListener, so taps before
 * that are dropped.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.finalScreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ru.lantero.Prometheus.databinding.FragmentDvkFinalScreenBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed

class DvkFinalScreenFragmentView :
        BaseAuthorizedFragmentView<IDvkFinalScreenView, IDvkFinalScreenPresenter, FragmentDvkFinalScreenBinding>(
                FragmentDvkFinalScreenBinding::inflate
        ), IDvkFinalScreenView, FragmentBackPressed, BackStackFragment.GoBackListener {

    /**
     * Set by the presenter through setListener during initView; while it is null, both close paths
     * do nothing.
     */
    private var listener: IDvkFinalScreenView.Listener? = null
    private var model: AssignDvkModel? = null
    private var isUpdateAction: Boolean = false

    override fun createPresenter(): IDvkFinalScreenPresenter {
        model = requireArguments().getParcelable(EXTRA_ASSIGN_DVK_MODEL)
        isUpdateAction = requireArguments().getBoolean(EXTRA_IS_UPDATE_ACTION, false)

        // A present model wins over the flag: with a model, the presenter takes its update state
        // from the model, otherwise from EXTRA_IS_UPDATE_ACTION, which is false when absent.
        return model?.let { DvkFinalScreenPresenter(it) } ?: DvkFinalScreenPresenter(isUpdateAction)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onHomePressed(): Boolean {
        // Reported as a non-bottom tap, so the presenter logs it as leftClose.
        listener?.onCloseTapped(false)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners are set before initView, but taps reach the presenter only after
        // initView has passed in its listener.
        setupClickListeners()

        presenter?.initView()
        setupToolbar(activity as AppCompatActivity)
    }

    /**
     * true gives the texts about an existing card being updated, false the texts about a new card
     * being issued.
     */
    override fun setStatusTexts(isUpdateAction: Boolean) {
        if (isUpdateAction) {
            binding.subtitleView.text = "Ваша Онлайн карта\nобновляется"
            binding.titleView.text = "Мы сообщим, когда карта\nбудет обновлена"
        } else {
            binding.subtitleView.text = "Ваша заявка\nобрабатывается"
            binding.titleView.text = "Мы сообщим, когда карта\nбудет выпущена"
        }
    }

    override fun setListener(listener: IDvkFinalScreenView.Listener) {
        this.listener = listener
    }

    override fun close() {
        // requireActivity throws when the fragment is detached, so a close that arrives after
        // detachment is ignored.
        if (activity == null) return
        requireActivity().finish()
    }

    // PRIVATE ------------------------------------------------------------------------------------------------------

    private fun setupToolbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)

        // If the activity did not adopt the toolbar as its action bar, the home arrow setup is
        // skipped.
        val actionBar = activity.supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setHomeAsUpIndicator(2131231967)
        actionBar.setTitle("")
    }

    private fun setupClickListeners() {
        binding.button.setOnClickListener { notifyCloseRequested() }
    }

    private fun notifyCloseRequested() {
        listener?.onCloseTapped(true)
    }

    companion object {

        private const val EXTRA_ASSIGN_DVK_MODEL = "EXTRA_ASSIGN_DVK_MODEL"
        private const val EXTRA_IS_UPDATE_ACTION = "EXTRA_IS_UPDATE_ACTION"

        @JvmStatic
        fun createFragment(extras: Bundle?): DvkFinalScreenFragmentView {
            // Null extras become an empty Bundle, which yields a presenter in the non-update
            // state.
            return DvkFinalScreenFragmentView().apply { arguments = extras ?: Bundle() }
        }

        /**
         * If this Bundle is combined with the flag from buildUpdateArguments, createPresenter uses
         * the model and ignores the flag.
         */
        fun buildModelArguments(assignDvkModel: AssignDvkModel?): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_ASSIGN_DVK_MODEL, assignDvkModel)
            }
        }

        fun buildUpdateArguments(isUpdateAction: Boolean): Bundle {
            return Bundle().apply {
                putBoolean(EXTRA_IS_UPDATE_ACTION, isUpdateAction)
            }
        }
    }
}
