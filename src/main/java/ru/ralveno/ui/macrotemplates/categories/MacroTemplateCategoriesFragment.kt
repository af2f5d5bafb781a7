/*
 * Shows a list of payment menu categories with a search panel and hands the service the user picks
 * back to the host activity. When the view is created, it sets up the list, the search bar and a
 * child search fragment, then observes two LiveData streams from CategoriesViewModel: one feeds
 * the adapter and one picks which dialog to show. Tapping an unlocked item opens
 * MacroTemplateAddServiceFragment in a LeafHolderActivity for a result. When that result is OK,
 * the fragment copies its extras into a new intent, sets it as the host activity's result and
 * finishes the activity.
 */
package ru.ralveno.ui.macrotemplates.categories

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentMacroTemplateCategoriesBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.macrotemplates.addservice.MacroTemplateAddServiceFragment
import ru.ralveno.ui.macrotemplates.categories.CategoriesDialogViewState.AlertDialogViewSate
import ru.ralveno.ui.macrotemplates.categories.CategoriesDialogViewState.LockDialogViewSate
import ru.ralveno.ui.macrotemplates.categories.CategoriesViewState.UpdateMenuItemsViewSate
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsSearchFragment
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MacroTemplateCategoriesFragment : BaseFragment<FragmentMacroTemplateCategoriesBinding>(
    FragmentMacroTemplateCategoriesBinding::inflate
), ColoredStatusBar, CategoryListener {

    private val viewModel by viewModel<CategoriesViewModel>()
    private val routing by inject<Routing>()
    /**
     * Lives in a field, not in the view binding, so the same adapter is reattached if the view is
     * recreated; clicks come back through onItemClick because this fragment is the
     * CategoryListener.
     */
    private val addServiceAdapter = AddServiceAdapter(this)
    /**
     * Stays null until addSearchFragment runs, so later calls reach it through a safe call.
     */
    private var searchFragment: PaymentsSearchFragment? = null

    override fun statusBarColor() = R.color.categories_status_bar

    /**
     * Called from onViewCreated; the search fragment is assigned before the query listener is
     * registered, so no query arrives while the field is still unset.
     */
    private fun setupViews() {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        addSearchFragment()
        setupSearch()
        addScrollListener()
        binding.backButton.setDebouncedClickListener { finishActivity() }
        binding.categoriesList.adapter = addServiceAdapter
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun addSearchFragment() {
        // After a configuration change, the child fragment manager has already restored the search
        // fragment into the frame; reusing it avoids stacking a second copy.
        val restored = childFragmentManager.findFragmentById(binding.frame.id) as? PaymentsSearchFragment
        if (restored != null) {
            searchFragment = restored
            return
        }
        searchFragment = MacroTemplateAddServiceFragment.createFragment(
            MacroTemplateAddServiceFragment.buildHideTitleArguments(true)
        )
        childFragmentManager
            .beginTransaction()
            .add(binding.frame.id, searchFragment as Fragment)
            .addToBackStack(PaymentsSearchFragment::class.java.simpleName)
            .commit()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // the next onViewCreated does not register duplicates.
        viewModel
            .menuItems
            .observe(viewLifecycleOwner) { thisViewState ->
                renderMenuItems(thisViewState)
            }
        viewModel
            .dialogData
            .observe(viewLifecycleOwner) { thisViewState ->
                renderDialogState(thisViewState)
            }
    }

    private fun renderMenuItems(thisViewState: CategoriesViewState) {
        // Any other CategoriesViewState subtype falls through and is ignored.
        when (thisViewState) {
            is UpdateMenuItemsViewSate -> addServiceAdapter.submitList(thisViewState.menuItems)
        }
    }

    private fun renderDialogState(thisViewState: CategoriesDialogViewState) {
        when (thisViewState) {
            is AlertDialogViewSate -> showAlertDialog(thisViewState.isFullClient)
            is LockDialogViewSate -> routing.showLockForLiteClient(thisViewState.isEbsOpenAccountEnabled)
        }
    }

    private fun addScrollListener() {
        binding.categoriesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false only when the list is at its top, so the
                // divider hides once scrolling settles there.
                if (!binding.categoriesList.canScrollVertically(-1)) {
                    binding.divider.visibility = View.INVISIBLE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy means the content moved downward, for example dy = 12 after a
                // swipe up, which brings the divider back.
                if (dy > 0 && binding.divider.visibility == View.INVISIBLE) {
                    binding.divider.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setupSearch() {
        binding.searchBar.setOnSearchQueryChangedListener { text: CharSequence? -> onSearchQueryChanged(text) }
    }

    // Search starts only from three entered characters
    private fun onSearchQueryChanged(text: CharSequence?) {
        // For example, null, "" or "ab" hide the panel, while "abc" shows it and forwards the text
        // to the search fragment.
        if (text != null && text.isNotEmpty() && text.length >= 3) {
            showSearchContainer()
            searchFragment?.setSearchQuery(text)
        } else {
            hideSearchContainer()
        }
    }

    private fun showAlertDialog(isFullClient: Boolean) {
        val manager = DialogFragmentManager.of(requireActivity())
        if (isFullClient) {
            manager.showAlertResources(R.string.categories_alert_title, R.string.categories_alert_full_client_message)
        } else {
            manager.showAlertResources(R.string.categories_alert_title, R.string.categories_alert_message)
        }
    }

    private fun showSearchContainer() {
        binding.frame.visibility = View.VISIBLE
        // The back button is not hidden again in hideSearchContainer, so it stays visible after
        // the first search.
        binding.backButton.visibility = View.VISIBLE
        binding.searchBar.setInitialState(false)
    }

    private fun hideSearchContainer() {
        binding.frame.visibility = View.GONE
        binding.searchBar.setInitialState(true)
    }

    override fun onItemClick(sharedView: View, itemMenu: ItemMenu) {
        // A locked item only triggers the lock dialog through the view model; it is neither logged
        // nor opened.
        if (itemMenu.isLocked) {
            viewModel.showLockDialog()
            return
        }
        viewModel.logItemClick(itemMenu, ThemeUtils.getScreenSizeString(requireContext()))
        val intent = LeafHolderActivity.IntentBuilder(requireContext())
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .build(
                MacroTemplateAddServiceFragment::class.java,
                MacroTemplateAddServiceFragment.buildArguments(
                    itemMenu.id,
                    itemMenu.menuId,
                    itemMenu.displayName
                )
            )
        // The request code ties the launched screen's result to the check in onActivityResult.
        ActivityUtils.startFragmentForResultSafely(this, intent, REQUEST_CODE_ADD_SERVICE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code is handled; cancelled results and other requests
        // leave the activity open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_SERVICE) {
            // When data is null, all three values are null and are still put into the result
            // intent as null extras.
            val extraName = data?.getStringExtra("EXTRA_NAME")
            val idDbo = data?.getStringExtra("id")
            val extraInn = data?.getStringExtra("EXTRA_INN")
            // If the fragment is already detached, activity is null and the result is dropped.
            activity?.let {
                val resultIntent = Intent("ACTION_ADD_SERVICE")
                resultIntent.putExtra("EXTRA_NAME", extraName)
                resultIntent.putExtra("id", idDbo)
                resultIntent.putExtra("EXTRA_INN", extraInn)
                it.setResult(Activity.RESULT_OK, resultIntent)
                it.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    @Suppress("unused")
    companion object {

        private const val REQUEST_CODE_ADD_SERVICE = 14458

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment = newInstance(arguments)

        fun newInstance(extras: Bundle?): Fragment {
            val fragment = MacroTemplateCategoriesFragment()
            // A null Bundle is replaced with an empty one, so arguments are never null after
            // creation.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }
}
