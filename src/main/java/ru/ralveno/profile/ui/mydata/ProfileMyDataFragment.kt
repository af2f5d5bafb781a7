/*
 * Shows the personal data list screen, driven by the view state LiveData of
 * ProfileMyDataViewModel. onViewCreated attaches a multi-type adapter and decoration to the
 * RecyclerView, then starts observing. render turns each state into either a new adapter list or a
 * Routing navigation call. Row clicks and error-banner retries go back to the view model, which
 * answers with fresh states through the same observer.
 */
package ru.ralveno.profile.ui.mydata

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.FragmentProfileMyDataBinding
import ru.ralveno.profile.ui.profile.adapter.ProfileRedesignItemDecorator
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileErrorBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileHeaderViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileStatusRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowClickModel
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setStatusBar

class ProfileMyDataFragment : BaseMvvmFragment<FragmentProfileMyDataBinding>(
    FragmentProfileMyDataBinding::inflate
) {

    override val viewModel: ProfileMyDataViewModel by viewModel()

    private val routing: Routing by inject()

    /**
     * Every item submitted later must match one of these five holder types; plain and status rows
     * share onRowClicked, and the banner's retry goes to onErrorRetry.
     */
    private val adapterDelegate = IntellijAdapter(
        ProfileHeaderViewHolder.creator(),
        ProfileRowViewHolder.creator(::onRowClicked),
        ProfileStatusRowViewHolder.viewTypeAndCreator(::onRowClicked),
        ProfileShimmerRowViewHolder.createPair(),
        ProfileErrorBannerViewHolder.creator(::onErrorRetry),
    )

    /**
     * Obtained by property delegation on adapterDelegate; onViewCreated attaches it and render
     * submits lists to it.
     */
    private val adapter by adapterDelegate

    private fun onErrorRetry() {
        // The reload's outcome comes back through observeData as new view states, not as a return
        // value.
        viewModel.loadPersonalData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        with(binding) {
            dataList.adapter = adapter
            // With no item animator, swapping between shimmer, data and error lists happens
            // without change animations.
            dataList.itemAnimator = null
            dataList.addItemDecoration(ProfileRedesignItemDecorator())

            // Debounced so rapid repeated taps on the avatar do not trigger back several times.
            avatarImage.setDebouncedClickListener { handleBack() }
        }

        // Observation starts only after the adapter is attached, so the first render already has a
        // list to fill.
        observeData()
    }

    private fun handleBack() {
        // If the fragment is detached, activity is null and the tap does nothing.
        activity?.onBackPressed()
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so render stops receiving states once the view, and its
        // binding, is destroyed.
        viewModel.getViewState().observe(viewLifecycleOwner) {
            render(it)
        }
    }

    private fun onRowClicked(rowItem: RowClickModel) {
        viewModel.onRowClick(rowItem)
    }

    /**
     * List states replace the adapter contents; ShowErrorAll and the Open states only navigate and
     * leave the current list as it is.
     */
    private fun render(viewState: ProfileMyDataViewState) {
        when (viewState) {
            ProfileMyDataViewState.ShowShimmer -> {
                val shimmerItems = buildShimmerItems()
                adapter.submitList(shimmerItems)
            }
            ProfileMyDataViewState.HideShimmer -> {
                adapter.submitList(emptyList())
            }
            is ProfileMyDataViewState.ShowData -> {
                adapter.submitList(viewState.profileDisplayList)
                // Forces every row to rebind after the new list is submitted, even rows whose
                // items look unchanged.
                adapter.notifyDataSetChanged()
            }
            ProfileMyDataViewState.ShowError -> {
                val errorItem = ProfileErrorBannerViewHolder.ErrorItem(
                    R.string.rs_profile_error_title,
                    R.string.rs_profile_error_subtitle
                )
                // Clear the list first so the banner replaces any previous content
                adapter.submitList(emptyList())
                adapter.submitList(listOf(errorItem))
            }
            ProfileMyDataViewState.ShowErrorAll -> {
                // Unlike ShowError, this leaves the screen for a generic error page instead of
                // showing an inline banner.
                routing.genericError()
            }
            is ProfileMyDataViewState.OpenChangeEmail -> {
                routing.emailVerification(viewState.email)
            }
            is ProfileMyDataViewState.OpenEmailConfirm -> {
                routing.emailVerificationResult(viewState.email)
            }
            is ProfileMyDataViewState.OpenWebView -> {
                routing.openPage(viewState.url)
            }
        }
    }

    /**
     * Yields six items in a fixed order: contacts header, two shimmer rows, address header, two
     * shimmer rows; one ShimmerRow instance is added four times.
     */
    private fun buildShimmerItems(): MutableList<AdapterType> {
        val list = mutableListOf<AdapterType>()

        val shimmerRow = ProfileShimmerRowViewHolder.ShimmerRow()

        list.add(ProfileHeaderViewHolder.HeaderItem(titleRes = R.string.rs_profile_my_data_contacts_header))

        list.add(shimmerRow)
        list.add(shimmerRow)

        list.add(ProfileHeaderViewHolder.HeaderItem(titleRes = R.string.rs_profile_my_data_address_header))

        list.add(shimmerRow)
        list.add(shimmerRow)

        return list
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): ProfileMyDataFragment {
            // The given bundle becomes the fragment's arguments unchanged.
            return ProfileMyDataFragment().apply {
                arguments = bundle
            }
        }
    }
}
