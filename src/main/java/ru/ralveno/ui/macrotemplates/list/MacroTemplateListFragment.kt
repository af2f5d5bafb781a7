/*
 * Shows the user's macro templates in a pull-to-refresh list and opens the services, edit and add
 * screens, each in a LeafHolderActivity. onViewCreated registers the state observer, builds the
 * views and then asks the view model to load. Each state the view model emits either fills the
 * list, toggles the empty banner, reports an error or picks a tutorial. The adapter is created in
 * setupViews and is read later by showTemplates and routeAfterList. Deleting takes two dialogs:
 * the action dialog first, then a confirm dialog whose positive callback calls deleteTemplate.
 */
package ru.ralveno.ui.macrotemplates.list

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentMacroTemplateListBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.DeleteConfirmBottomDialog
import ru.ralveno.ui.dialogs.status_dialog.EditOrDeleteDialog
import ru.ralveno.ui.macrotemplates.addmacrotemplate.MacroTemplateAddTemplateFragment
import ru.ralveno.ui.macrotemplates.edit.MacroTemplateEditFragment
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class MacroTemplateListFragment : BaseMvvmFragment<FragmentMacroTemplateListBinding>(FragmentMacroTemplateListBinding::inflate),
    MacroTemplateListAdapter.Listener,
    FragmentBackPressed {

    companion object {

        @JvmStatic
        fun createFragment(@Suppress("UNUSED_PARAMETER") extras: Bundle?): Fragment = MacroTemplateListFragment()
    }

    override val viewModel: MacroTemplateListViewModel by viewModel()
    private val routing: Routing by inject()
    /**
     * Assigned in setupViews and read by showTemplates, routeAfterList and openFirstTemplate, so
     * it must be set before any of those run.
     */
    private lateinit var adapter: MacroTemplateListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        ViewUtils.setLightStatusBarWithColor(view, activity, R.color.macro_template_list_status_bar)
        observeViewState()
        setupViews()

        // The load is requested last, once the observer and adapter exist; the spinner is already
        // on from setupViews.
        viewModel.loadTemplates()
    }

    private fun observeViewState() {
        viewModel.state.observe(viewLifecycleOwner, ::handleViewState)
    }

    private fun handleViewState(state: MacroTemplateListViewState) {
        // ShowTutorial reads the adapter's current item count, so which tutorial appears depends
        // on whether a ShowMacroTemplates list was submitted before it.
        when (state) {
            is MacroTemplateListViewState.ShowMacroTemplates -> showTemplates(state.macroTemplates)
            is MacroTemplateListViewState.ChangeEmptyBannerVisibility -> setEmptyBannerVisible(state.isVisible)
            is MacroTemplateListViewState.ShowError -> showError(state.error)
            is MacroTemplateListViewState.ShowTutorial -> routeAfterList()
        }
    }

    private fun setupViews() = with(binding) {
        imageButton.setOnClickListener { closeScreen(it) }
        adapter = MacroTemplateListAdapter(this@MacroTemplateListFragment)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        cardView.setOnClickListener { scrollToTop(layoutManager, it) }
        buttonView.setOnClickListener { openAddTemplate(it) }
        // Pull-to-refresh goes through refreshTemplates, which calls markTutorialSeen on the view
        // model rather than loadTemplates.
        subscriptionsSwipeRefreshLayout.setOnRefreshListener { refreshTemplates() }
        // The spinner shows during the first load and is turned off only by showTemplates or
        // showError.
        subscriptionsSwipeRefreshLayout.isRefreshing = true
        addScrollListener()
    }

    /**
     * The delete action is skipped silently when the wrapper's id is null; the edit action goes to
     * openEditScreen, which needs a non-null id.
     */
    override fun onActionClick(macroTemplate: MacroTemplateWrapper) {
        context?.let {
            EditOrDeleteDialog.newInstance(
                getString(R.string.macro_template_actions_title),
                { openEditScreen(macroTemplate) },
                { macroTemplate.id?.let { id -> requestDelete(id) } }
            ).show(childFragmentManager, EditOrDeleteDialog::class.java.simpleName)
        }
    }

    /**
     * Needs a non-null id, because id!! throws NullPointerException for a wrapper without one.
     */
    override fun onItemClick(macroTemplate: MacroTemplateWrapper) {
        context?.let {
            val intent = LeafHolderActivity.IntentBuilder(it)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    aClass = MacroTemplateServicesFragment::class.java,
                    arguments = MacroTemplateServicesFragment.buildArguments(macroTemplate.id!!)
                )
            ActivityUtils.startActivitySafely(context, intent)
        }
    }

    override fun onHomePressed(): Boolean {
        // Returning false leaves home handling to the caller.
        return false
    }

    override fun onBackPressed(): Boolean {
        // Back always closes the hosting activity and reports the press as handled.
        activity?.finish()
        return true
    }

    private fun openEditScreen(macroTemplate: MacroTemplateWrapper) {
        val context = context ?: return
        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .build(
                aClass = MacroTemplateEditFragment::class.java,
                arguments = MacroTemplateEditFragment.createArguments(macroTemplate.id!!)
            )
        ActivityUtils.startActivitySafely(this.context, intent)
    }

    private fun requestDelete(macroTemplateId: String) {
        showDeleteDialog(macroTemplateId)
    }

    private fun setEmptyBannerVisible(isVisible: Boolean) {
        // The banner and the list are mutually exclusive: true shows the banner and hides the
        // whole swipe layout, and false does the reverse.
        binding.bannerEmptyAddresses.root.isVisible = isVisible
        binding.subscriptionsSwipeRefreshLayout.isVisible = !isVisible
    }

    private fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The separator appears on the first downward scroll (dy > 0) while it is hidden,
                // so it is set only once per visit to the top.
                if (dy > 0 && binding.separatorBetweenView.visibility == View.INVISIBLE) {
                    binding.separatorBetweenView.visibility = View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A value of -1 asks whether the list can still scroll up; false means it rests at
                // the top, so the separator is hidden again after the scroll state changes there.
                if (!binding.recyclerView.canScrollVertically(-1)) {
                    binding.separatorBetweenView.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun showError(error: Throwable) {
        binding.subscriptionsSwipeRefreshLayout.isRefreshing = false
        val errorMessage = error.message
        // A null or empty message falls back to the default error string, so the user never gets a
        // blank dialog.
        if (!errorMessage.isNullOrEmpty()) {
            dialogManager.showTextMessage(error.message)
        } else {
            dialogManager.showMessage(R.string.default_error_message)
        }
    }

    private fun showDeleteDialog(macroTemplateId: String) {
        this@MacroTemplateListFragment.context?.let {
            DeleteConfirmBottomDialog.create(
                getString(R.string.macro_template_delete_title),
                getString(R.string.macro_template_delete_message),
                { viewModel.deleteTemplate(macroTemplateId) }
            ).show(childFragmentManager, DeleteConfirmBottomDialog::class.java.simpleName)
        }
    }

    private fun showTemplates(macroTemplates: List<MacroTemplateWrapper>) {
        // An empty list, for example 0 templates, shows the banner and hides the list; the list is
        // still submitted, so the adapter is cleared.
        setEmptyBannerVisible(macroTemplates.isEmpty())
        binding.subscriptionsSwipeRefreshLayout.isRefreshing = false
        adapter.submitList(macroTemplates)
    }

    private fun routeAfterList() {
        // A non-empty list gets the tutorial whose callback opens the first template, and an empty
        // list gets the empty-state tutorial.
        if (adapter.itemCount > 0) {
            routing.showMacroTemplatesTutorial { openFirstTemplate() }
        } else {
            routing.showEmptyMacroTemplatesTutorial()
        }
    }

    private fun openFirstTemplate() {
        // Index 0 is safe when called from routeAfterList's callback, because that path is taken
        // only when itemCount was above 0.
        onItemClick(adapter.currentList[0])
    }

    private fun scrollToTop(layoutManager: LinearLayoutManager, view: View) {
        // An offset of 0 puts item 0 flush with the top edge rather than just bringing it into
        // view.
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    private fun openAddTemplate(view: View) {
        // When ViewUtils.debounce returns true the tap is dropped, which keeps rapid repeat taps
        // from opening the add screen twice.
        if (ViewUtils.debounce()) return
        context?.let { context ->
            val intent = LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .build(aClass = MacroTemplateAddTemplateFragment::class.java, arguments = null)
            ActivityUtils.startActivitySafely(context, intent)
        }
    }

    private fun refreshTemplates() {
        viewModel.markTutorialSeen()
    }

    private fun closeScreen(view: View) {
        // Has the same effect as onBackPressed: the hosting activity closes.
        activity?.finish()
    }
}
