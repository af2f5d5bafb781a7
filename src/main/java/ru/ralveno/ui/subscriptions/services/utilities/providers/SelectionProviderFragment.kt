package ru.ralveno.ui.subscriptions.services.utilities.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.databinding.FragmentSelectionProviderBinding
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Service
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.utils.ActivityUtils

/**
 * Lists the utility ("c2") subscription services; picking one opens a new subscription for it.
 */
class SelectionProviderFragment : Fragment(), ProviderAdapter.ProviderAdapterClickListener {

    private val subscriptionsRepository: SubscriptionsRepository by inject()
    private val disposables = CompositeDisposable()
    private val adapter = ProviderAdapter(this)

    private var _binding: FragmentSelectionProviderBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectionProviderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        loadServices()
    }

    private fun loadServices() {
        disposables.add(
            subscriptionsRepository.getSubscriptionGroup("c2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    @Suppress("UNCHECKED_CAST")
                    val services = result as List<Service>
                    binding.messageText.visibility = if (services.isEmpty()) View.VISIBLE else View.GONE
                    adapter.updateServices(services)
                }, { e ->
                    binding.messageText.text = e.message
                    binding.messageText.visibility = View.VISIBLE
                })
        )
    }

    override fun onServiceClick(service: Service) {
        val intent = LeafHolderActivity.IntentBuilder(requireContext())
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(
                SubscriptionFragment::class.java,
                SubscriptionFragment.createArgs(service.id, null)
            )
        ActivityUtils.startActivitySafely(context, intent)
    }

    override fun onDestroyView() {
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }
}
