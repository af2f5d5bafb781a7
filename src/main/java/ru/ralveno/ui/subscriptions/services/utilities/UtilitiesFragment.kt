/*
 * Shows the user's subscriptions in a list fragment driven by MySubscriptionsPresenter, which
 * reports back through the MySubscriptionsView callbacks for the list, the progress state and
 * errors. onViewCreated has to run before any of those callbacks, because it creates the adapter
 * they write into. The list is loaded with "c2" on every resume, and again with an extra true flag
 * on pull-to-refresh. Tapping a row opens SubscriptionFragment and tapping the footer add button
 * opens SelectionProviderFragment, each in a new LeafHolderActivity with the leaf animation and no
 * action bar.
 */
package ru.ralveno.ui.subscriptions.services.utilities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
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
import ru.ralveno.ui.subscriptions.services.utilities.providers.SelectionProviderFragment
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.utils.ActivityUtils

class UtilitiesFragment :
    BaseAuthorizedFragmentView<MySubscriptionsView, MySubscriptionsPresenter, FragmentMySubscriptionsBinding>(
        FragmentMySubscriptionsBinding::inflate
    ), MySubscriptionsView {

    /**
     * Assigned only in onViewCreated, so a showSubscriptions call or row click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MySubscriptionsAdapter


    override fun createPresenter(): MySubscriptionsPresenter {
        return MySubscriptionsPresenter()
    }

    companion object {

        /**
         * JvmStatic lets Java callers write UtilitiesFragment.createFragment(bundle), and it
         * simply delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        fun newInstance(extras: Bundle?): Fragment {
            val fragment = UtilitiesFragment()
            // A null extras value becomes an empty Bundle, so arguments is never null for this
            // fragment.
            fragment.arguments = extras?: Bundle()
            return fragment
        }
    }

    override fun showSubscriptions(list: ArrayList<Subscription>) {
        adapter.setSubscriptions(list)
    }


    override fun showErrorMessage(resId: Int) {
        // dialogManager is nullable, and when it is absent the message is dropped without any
        // fallback.
        dialogManager?.showMessage(resId)
    }

    override fun showProgress() {
        // The swipe indicator doubles as the loading spinner, so it shows for resume loads as well
        // as for pull-to-refresh.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume means the list is fetched again after returning from the
        // subscription or provider screens opened below.
        presenter?.loadSubscriptions("c2")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MySubscriptionsAdapter(this.requireContext())

        binding.subscriptionsList.adapter = adapter
        binding.subscriptionsList.setOnItemClickListener { parent, v, position, id ->
            openSubscription(this,parent,v,position,id)
        }

        binding.firstIcon.setOnClickListener{v -> goBack(this, v)}
        binding.secondIcon.setOnClickListener { v-> onAddClick(this, v ) }

        // Inflated with no parent, because addFooterView attaches it to the ListView itself.
        val addButtonBinding = ViewAddButtonBinding.inflate(LayoutInflater.from(requireContext()),null, false)
        addButtonBinding.root.isClickable = false
        addButtonBinding.root.setOnClickListener{v-> openProviderSelection(this, v)}
        binding.subscriptionsList.addFooterView(addButtonBinding.root)

        addButtonBinding.actionText.setText(R.string.providers_add)
        binding.titleText.setText(R.string.subscriptions_my_services)
        binding.emptyText.setText(R.string.my_items_empty)

        binding.swipeRefresh.setOnRefreshListener{onRefreshRequested(this)}
    }

    private fun openSubscription(
            uF: UtilitiesFragment,
            parent: AdapterView<*>,
            v: View,
            position: Int,
            id: Long
        ) {
            // The click position is used directly as an index into the adapter, and the result is
            // cast to Subscription.
            val item = uF.adapter.getItem(position) as Subscription
            // Only the subscription id is passed to the detail screen, and the first argument of
            // createArgs is null.
            val intent = LeafHolderActivity.IntentBuilder(v.context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    SubscriptionFragment::class.java,
                    SubscriptionFragment.createArgs(null, item.id)
                )
            ActivityUtils.startActivitySafely(uF.context, intent)
    }

    private fun goBack(uF: UtilitiesFragment, v: View?) {
        // Routes through the activity's back handling, so this icon closes the screen the same way
        // the system back action does.
        uF.requireActivity().onBackPressed()
    }

    private fun onAddClick(uF: UtilitiesFragment, v: View?) {
        uF.presenter?.goBack()
    }

    private fun openProviderSelection(uF: UtilitiesFragment, v: View) {
        val intent = LeafHolderActivity.IntentBuilder(v.context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(
                SelectionProviderFragment::class.java,
                null // нет вложенных аргументов
            )
        ActivityUtils.startActivitySafely(uF.context, intent)
    }

    private fun onRefreshRequested(uF: UtilitiesFragment) {
        // This is the same request as in onResume plus a second argument of true, and progress
        // comes back through showProgress and hideProgress.
        uF.presenter?.loadSubscriptions("c2", true)
    }
}
