/*
 * Shows the credit events of one agreement. The agreement id comes from fragment arguments.
 * onViewCreated binds the views, attaches the delegate-based adapter, starts observing the view
 * model's state, and then asks it to load events for that id. renderState switches between the
 * event list and the empty-state texts, or finishes the host activity. Callers build the arguments
 * with buildArguments and pass them to createFragment, so both sides use the same key.
 */
package ru.ralveno.ui.credit_events

import ru.ralveno.ui.recyclerview.AdapterType
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.products.databinding.FragmentCreditEventsBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.credit_events.adapter.view_holder_delegates.ContentViewHolderDelegate
import ru.ralveno.ui.credit_events.adapter.view_holder_delegates.SubtitleViewHolderDelegate
import ru.ralveno.ui.credit_events.adapter.view_holder_delegates.TitleViewHolderDelegate
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.setFragmentStatusBar

class CreditEventsFragment : BaseMvvmFragment<FragmentCreditEventsBinding>(
    FragmentCreditEventsBinding::inflate) {

    override val viewModel: CreditEventsViewModel by viewModel()
    /**
     * The adapter combines the title, subtitle and content delegate pairs, and it accepts only
     * AdapterType items.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        TitleViewHolderDelegate.createDelegatePair(), SubtitleViewHolderDelegate.createDelegatePair(), ContentViewHolderDelegate.createDelegatePair()
    )

    // Reads the agreement id from the fragment arguments, falling back to an empty string
    private val agreeId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(AGREE_ID_KEY) ?: ""
        // A value of another type stored under the key, such as an Int, fails here on first access
        // instead of further down the screen.
        if (value !is String) {
            throw ClassCastException("Property $AGREE_ID_KEY has different class type")
        }
        value
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var noEventsContainer: LinearLayout
    private lateinit var noEventsTitle: TextView
    private lateinit var noEventsSubtitle: TextView

    private fun renderState(viewState: CreditEventsViewState) {
        when (viewState) {
            is EventsData -> {
                ViewUtil.hide(noEventsContainer)
                ViewUtil.show(recyclerView)
                // filterIsInstance drops any item that is not an AdapterType, so only renderable
                // items reach the adapter.
                adapter.submitList(viewState.events.items.filterIsInstance<AdapterType>())
            }
            is ShowEmpty -> {
                ViewUtil.hide(recyclerView)
                ViewUtil.show(noEventsContainer)
                noEventsTitle.text = viewState.events.title
                noEventsSubtitle.text = viewState.events.subtitle
            }
            // CloseScreen is an object, so it is matched by equality rather than by an is check.
            CloseScreen -> {
                finishActivity()
            }
        }
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner stops state delivery once the view is
        // destroyed, so renderState does not touch views that no longer exist.
        viewModel.eventsLiveData.observe(viewLifecycleOwner, ::renderState)
    }

    override fun onResume() {
        super.onResume()
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit views must be assigned before observeData, because renderState reads them
        // as soon as a state arrives.
        recyclerView = binding.recyclerView
        noEventsContainer = binding.contentLayout
        noEventsTitle = binding.titleText
        noEventsSubtitle = binding.subtitleText
        recyclerView.adapter = adapter
        observeData()
        // The load is started only after the observer is registered, so the first result is
        // rendered.
        viewModel.loadEvents(agreeId)
    }

    companion object {
        /**
         * The same key is written by buildArguments and read by the agreeId delegate.
         */
        private const val AGREE_ID_KEY = "AGREE_ID_KEY"

        fun buildArguments(agreeId: String): Bundle {
            val args = Bundle()
            args.putString(AGREE_ID_KEY, agreeId)
            return args
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): CreditEventsFragment =
            CreditEventsFragment().also { it.arguments = bundle }
    }
}
