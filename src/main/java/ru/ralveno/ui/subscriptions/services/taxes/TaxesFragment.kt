/*
 * Shows the subscriptions tied to the code "111102" in a list view with pull-to-refresh, reusing
 * the shared subscriptions layout, adapter and presenter. The presenter loads on every resume and
 * on every pull. It answers through the MySubscriptionsView callbacks, which either fill the
 * adapter, toggle the refresh spinner or show a dialog. A row tap opens SubscriptionFragment by
 * the row's id, and the footer button opens it with the code and no id. The adapter is created in
 * onViewCreated, so callbacks that fill it need the view to exist first.
 */
package ru.ralveno.ui.subscriptions.services.taxes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentMySubscriptionsBinding
import ru.lantero.Prometheus.databinding.ViewAddButtonBinding
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.subscriptions.mysubscriptions.MySubscriptionsAdapter
import ru.ralveno.ui.subscriptions.mysubscriptions.MySubscriptionsPresenter
import ru.ralveno.ui.subscriptions.mysubscriptions.MySubscriptionsView
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.utils.ActivityUtils
import java.util.ArrayList

class TaxesFragment : BaseAuthorizedFragmentView<MySubscriptionsView,
        MySubscriptionsPresenter, FragmentMySubscriptionsBinding>(
    FragmentMySubscriptionsBinding::inflate
), MySubscriptionsView {

    /**
     * Lateinit: showSubscriptions throws if it is called before onViewCreated assigns this.
     */
    private lateinit var adapter: MySubscriptionsAdapter

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newInstance(extras)
        }

        fun newInstance(extras: Bundle?): Fragment {
            val fragment = TaxesFragment()
            // A null extras becomes an empty Bundle, so arguments is never null once created.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }

    override fun createPresenter(): MySubscriptionsPresenter {
        return MySubscriptionsPresenter()
    }

    override fun showSubscriptions(subscriptions: ArrayList<Subscription>) {
        adapter.setSubscriptions(subscriptions)
    }

    override fun showErrorMessage(message: Int) {
        dialogManager?.showMessage(message)
    }

    override fun showProgress() {
        // The same spinner covers both resume loads and pull-to-refresh loads.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, including a return from SubscriptionFragment. The adapter exists
        // by then since onViewCreated comes first.
        presenter?.loadSubscriptions("111102")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs a context, so it is built only once the fragment is attached.
        adapter = MySubscriptionsAdapter(requireContext())
        binding.subscriptionsList.adapter = adapter
        binding.subscriptionsList.setOnItemClickListener { _, _, position, _ ->
            val subscription = adapter.getItem(position) as Subscription
            ActivityUtils.startActivitySafely(this.context,
                LeafHolderActivity.IntentBuilder(requireContext())
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        SubscriptionFragment::class.java,
                        SubscriptionFragment.createArgs(null,subscription.id)
                    )
            )
        }

        binding.firstIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.secondIcon.setOnClickListener {
            // Unlike the left icon, this goes through the presenter instead of the activity's back
            // handling.
            presenter?.goBack()
        }
        // Inflated without a parent because addFooterView below does the attaching.
        val subBinding = ViewAddButtonBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        subBinding.root.isClickable = false
        subBinding.root.setOnClickListener { clickedView ->
            ActivityUtils.startActivitySafely(this.context,
                LeafHolderActivity.IntentBuilder(clickedView.context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        SubscriptionFragment::class.java,
                        SubscriptionFragment.createArgs("111102", null)
                    )
            )
        }
        binding.subscriptionsList.addFooterView(subBinding.root)
        // Label comes from the bound actionText view, so no lookup by id is needed here.
        subBinding.actionText.setText(R.string.last_addition_taxes)
        binding.titleText.setText(R.string.title_taxes)
        binding.emptyText.setText(R.string.empty_list_taxes)

        binding.swipeRefresh.setOnRefreshListener {
            // The extra true argument sets this pull apart from the onResume load.
            presenter?.loadSubscriptions("111102", true)
        }
    }
}
