/*
 * Shows the services of one macro template, picked by an id passed in the arguments. The user can
 * toggle, remove and add services, pay for the active ones, and edit or delete the template.
 * onViewCreated looks the template up in the view model and builds the adapter, and every onResume
 * reloads services and recommendations. Results come back as ServicesViewState values, which
 * handleViewState routes to the adapter and views. User actions reach the view model through the
 * adapter's OnClickListener callbacks or debounced buttons, and other screens open through
 * LeafHolderActivity with request codes whose results return in onActivityResult.
 */
package ru.ralveno.ui.macrotemplates.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel.MacroTemplate
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentMacroTemplateServicesBinding
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendation
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateService
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.DeleteConfirmBottomDialog
import ru.ralveno.ui.macrotemplates.categories.MacroTemplateCategoriesFragment
import ru.ralveno.ui.macrotemplates.edit.MacroTemplateEditFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.PaymentsMediator
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

/**
 * Back presses close the hosting activity through FragmentBackPressed, and the adapter reports
 * list actions through the OnClickListener callbacks.
 */
class MacroTemplateServicesFragment : BaseMvvmFragment<FragmentMacroTemplateServicesBinding>(FragmentMacroTemplateServicesBinding::inflate),
    MacroTemplateServicesAdapter.OnClickListener, FragmentBackPressed {

    override val viewModel : MacroTemplateServicesViewModel by viewModel()
    private val paymentsMediator: PaymentsMediator by inject()

    /**
     * Set once in onViewCreated from the view model; when it is null the activity is finished,
     * otherwise its id feeds the edit screen and its name is updated after an edit.
     */
    private var macroTemplate: MacroTemplate? = null
    /**
     * Created only in bindTemplate, so every adapter call is skipped through ?. until a template
     * has been bound.
     */
    private var adapter: MacroTemplateServicesAdapter? = null
    /**
     * Both flags are written by setRecommendations and setServices and read only by showTutorial,
     * so the tutorial sees the last states received before its delay ends.
     */
    private var hasRecommendations = false
    private var hasServices = false

    companion object {
        private val TAG = MacroTemplateServicesFragment::class.java.simpleName
        private const val ARGUMENT_MACRO_TEMPLATE_ID = "ARGUMENT_MACRO_TEMPLATE_ID"
        /**
         * Each code marks which launched screen a result in onActivityResult belongs to, so the
         * three must stay distinct.
         */
        private const val REQUEST_CODE_DELETE_TEMPLATE = 14433
        private const val REQUEST_CODE_ADD_SERVICE = 14457
        private const val REQUEST_CODE_PAYMENT = 14448

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newFragment(bundle)

        /**
         * The id stored here is the only argument onViewCreated reads; without it the screen shows
         * a toast and closes.
         */
        fun buildArguments(macroTemplateId: String): Bundle {
            return Bundle().apply {
                putString(ARGUMENT_MACRO_TEMPLATE_ID, macroTemplateId)
            }
        }

        fun newFragment(bundle: Bundle?): Fragment =
            MacroTemplateServicesFragment().apply {
                // A null bundle leaves arguments unset, which onViewCreated treats like a missing
                // id.
                bundle?.let { arguments = it }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        ViewUtils.setLightStatusBarWithColor(view, activity, R.color.j)
        observeViewState()
        setupClickListeners()
        val args = arguments

        // A missing id becomes an empty string that still goes to selectTemplate; a missing bundle
        // and an unresolved id both end with a toast and the activity finishing.
        args?.getString(ARGUMENT_MACRO_TEMPLATE_ID, "")?.let { templateId ->
            macroTemplate = viewModel.selectTemplate(templateId)
            macroTemplate?.let { bindTemplate(it) }
                ?: run {
                    Toast.makeText(context, R.string.b, Toast.LENGTH_SHORT).show()
                    finish()
                }
        } ?: run {
            Toast.makeText(context, R.string.b, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Reloading here also refreshes the list after returning from the categories, edit and payment
     * screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadServices()
        viewModel.loadRecommendations()
    }

    /**
     * The pending tutorial runnable is removed first, so showTutorial cannot run after the binding
     * is gone; the adapter's disposables are cleared once the view is destroyed.
     */
    override fun onDestroyView() {
        view?.removeCallbacks(tutorialRunnable)
        super.onDestroyView()
        adapter?.clearDisposables()
    }

    private fun setupClickListeners() = with(binding) {
        // The pay button starts disabled until updatePayButtonTitle finds at least one active
        // service.
        setPayButtonEnabled(false)

        backButton.setDebouncedClickListener {
            finish()
        }

        addressMenu.setDebouncedClickListener {
            openEditTemplate()
        }

        buttonPay.setDebouncedClickListener {
            payForSelectedServices()
        }

        bannerEmpty.servicesList.setDebouncedClickListener {
            onAddServiceClicked()
        }
    }

    /**
     * Opens the add-service screen (categories); the shared debounce drops repeated taps so the
     * screen is not opened twice.
     */
    override fun onAddServiceClicked() {
        if (ViewUtils.debounce()) return
        val ctx = context ?: return
        val intent = LeafHolderActivity.IntentBuilder(ctx)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .build(MacroTemplateCategoriesFragment::class.java, null)
        // The chosen service comes back under REQUEST_CODE_ADD_SERVICE and is saved in
        // onActivityResult.
        ActivityUtils.startFragmentForResultSafely(
            this, intent, REQUEST_CODE_ADD_SERVICE
        )
    }

    /**
     * Passes the adapter's current services to saveServices; the payment screen opens only later,
     * when the view model emits ShowPaymentScreen.
     */
    private fun payForSelectedServices() {
        if (ViewUtils.debounce()) return
        adapter?.getServices()?.let { service ->
            viewModel.saveServices(service)
        }
    }

    private fun openEditTemplate() {
        if (ViewUtils.debounce()) return
        val ctx = context ?: return
        // If macroTemplate has no id, the edit fragment is built with null arguments.
        val intent = LeafHolderActivity.IntentBuilder(ctx)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .build(
                MacroTemplateEditFragment::class.java,
                macroTemplate?.id?.let { macroTemplateId ->
                    MacroTemplateEditFragment.createArguments(macroTemplateId)
                }
            )
        // The result returns under REQUEST_CODE_DELETE_TEMPLATE, where an update action changes
        // the title and a delete action closes this screen.
        ActivityUtils.startFragmentForResultSafely(this, intent, REQUEST_CODE_DELETE_TEMPLATE)
    }

    private fun observeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    /**
     * SetupServicesView lists are filtered down to MacroTemplateService items before reaching the
     * adapter.
     */
    private fun handleViewState(viewState: ServicesViewState) = when (viewState) {
        is ServicesViewState.SetupServicesView -> setServices(viewState.services.filterIsInstance<MacroTemplateService>())
        is ServicesViewState.ShowPaymentScreen -> openPaymentScreen(viewState.paymentParams)
        is ServicesViewState.ShowError -> showError(viewState.requestError, viewState.fatal)
        is ServicesViewState.ShowRecommendations -> setRecommendations(viewState.recommendations)
        is ServicesViewState.ShowTutorial -> scheduleTutorial()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result from the payment screen, including a cancel, hides the recommendations.
            REQUEST_CODE_PAYMENT -> {
                viewModel.hideRecommendations()
            }

            REQUEST_CODE_DELETE_TEMPLATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null or unknown action is ignored.
                    when (data?.action) {
                        "ACTION_UPDATE_TEMPLATE" -> {
                            val name = data.getStringExtra("EXTRA_UPDATE_TEMPLATE_NAME")
                            binding.titleText.text = name
                            macroTemplate?.name = name
                        }

                        "ACTION_DELETE_TEMPLATE" -> finish()
                    }
                }
            }

            REQUEST_CODE_ADD_SERVICE -> {
                // Missing EXTRA_NAME or id extras turn into the text "null" through the string
                // templates, while inn is passed on as a nullable value.
                if (resultCode == Activity.RESULT_OK &&
                    data?.action != null &&
                    data.action == "ACTION_ADD_SERVICE"
                ) {
                    viewModel.saveServiceDetails(
                        name = "${data.getStringExtra("EXTRA_NAME")}",
                        serviceId = "${data.getStringExtra("id")}",
                        inn = data.getStringExtra("EXTRA_INN")
                    )
                }
            }
        }
    }

    /**
     * fullScroll takes a direction constant such as View.FOCUS_DOWN, so step is a direction, not
     * an index.
     */
    private fun scrollToStep(step: Int) {
        binding.scrollView.fullScroll(step)
    }

    /**
     * Checking activity first makes calls after detachment do nothing instead of throwing from
     * requireActivity.
     */
    private fun finish() {
        if (this.activity != null) {
            requireActivity().finish()
        }
    }

    private fun setRecommendations(recommendations: List<MacroTemplateRecommendation>) {
        hasRecommendations = recommendations.isNotEmpty()
        adapter?.updateRecommendations(recommendations)
    }

    /**
     * A null list leaves the adapter and the empty banner as they are, but the pay button is still
     * refreshed from the adapter's current active count.
     */
    private fun setServices(services: List<MacroTemplateService>?) {
        services?.let {
            hasServices = it.isNotEmpty()
            adapter?.updateServices(it)
            setEmptyState(it.isEmpty())
        }
        updatePayButtonTitle()
    }

    private fun payService(mtServiceId: String, serviceUrl: String) {
        viewModel.openPaymentForService(mtServiceId, serviceUrl)
    }

    /**
     * Used when an error arrives without a RequestError: the adapter shows its error state, the
     * empty banner is hidden and paying is disabled.
     */
    private fun resetViews() {
        adapter?.showErrorState()
        setEmptyState(false)
        setPayButtonEnabled(false)
    }

    private fun bindTemplate(template: MacroTemplate) {
        with(binding) {
            titleText.text = template.name
            footerText.text = template.address
            // Nested scrolling is turned off, so the outer NestedScrollView moves the list
            // together with the header and footer.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.itemAnimator = DefaultItemAnimator()

            // The fragment itself is the adapter's click listener.
            adapter = MacroTemplateServicesAdapter(this@MacroTemplateServicesFragment)
            recyclerView.adapter = adapter

            setupScrollListener()
        }

    }

    private fun addService(serviceId: String, serviceName: String) {
        viewModel.renameService(serviceId, serviceName)
    }

    /**
     * The removal lambda is handed only to the confirmation dialog, so the view model is asked to
     * remove the service only from that dialog.
     */
    private fun confirmDeleteService(macroTemplateServiceId: String) {
        context?.let {
            val title = getString(R.string.k)
            val text = getString(R.string.n)
            DeleteConfirmBottomDialog.create(title, text, {
                viewModel.removeServiceFromTemplate(macroTemplateServiceId)
            }).show(childFragmentManager, DeleteConfirmBottomDialog::class.java.simpleName)
        }
    }

    override fun onServiceRemoveClicked(macroTemplateServiceId: String) {
        confirmDeleteService(macroTemplateServiceId)
    }

    /**
     * Reloads the services: the shimmer replaces the list and the empty banner until the reload
     * produces a new state.
     */
    override fun onRetryClicked() {
        adapter?.showShimmerState()
        setEmptyState(false)
        viewModel.loadServices()
    }

    override fun onServiceClicked(serviceId: String) {
        viewModel.deleteService(serviceId)
    }

    override fun onRecommendationClicked(
        serviceId: String,
        serviceName: String,
        serviceUrl: String,
        deleteCallBack: () -> Unit
    ) {
        // Both choices call deleteCallBack after their action, so the recommendation is dropped
        // whether the user adds it or pays for it.
        val message = getString(R.string.U)
        AddOrPayDialog.create(
            message,
            {
                addService(serviceId, serviceName)
                deleteCallBack?.invoke()
            },
            {
                payService(serviceId, serviceUrl)
                deleteCallBack?.invoke()
            }
        ).show(childFragmentManager, AddOrPayDialog::class.java.simpleName)
    }

    /**
     * The adapter is updated before the title, so the count shown on the button follows the toggle
     * at once.
     */
    override fun onServiceActiveChanged(mtServiceId: String, active: Boolean) {
        adapter?.setServiceActive(mtServiceId, active)
        updatePayButtonTitle()
    }

    private fun setPayButtonEnabled(isEnable: Boolean) = with(binding) {
        buttonPay.isEnabled = isEnable
        if (isEnable) {
            buttonPay.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.c
                )
            )
        } else {
            buttonPay.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.b
                )
            )
        }
    }

    /**
     * The empty banner and the pay button with its divider are never visible together.
     */
    private fun setEmptyState(isVisible: Boolean) {
        binding.bannerEmpty.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.payButtonDivider.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.buttonPay.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * With 3 active services the button is enabled and titled from the plural resource with 3;
     * with 0 it is disabled and gets a fixed string; a null adapter leaves the button unchanged.
     */
    private fun updatePayButtonTitle() {
        adapter?.getActiveCount()?.let { activeCount ->
            setPayButtonEnabled(activeCount > 0)
            if (activeCount > 0) {
                context?.let {
                    binding.buttonPay.setTitle(
                        requireContext().resources.getQuantityString(
                            R.plurals.e,
                            activeCount,
                            activeCount
                        )
                    )
                }
            } else {
                binding.buttonPay.setTitle(this.getString(R.string.W))
            }
        }
    }

    /**
     * With a RequestError a dialog is shown, and its callback finishes the activity when the error
     * is fatal; without one the views are reset to the error state.
     */
    private fun showError(error: RequestError?, isBindingError: Boolean) {
        error?.let {
            dialogManager.showRequestError(error) {
                if (isBindingError) {
                    finish()
                }
            }
        } ?: run {
            resetViews()
        }
    }

    // The separator is shown only while the content is scrolled away from the top
    private fun setupScrollListener() {
        // The separator is hidden only at scrollY 0, so any offset from the top, even one pixel,
        // shows it.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.separatorBetweenView.visibility = when (scrollY) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
        })
    }

    /**
     * Returning false leaves the home press to the caller.
     */
    override fun onHomePressed(): Boolean {
        return false
    }

    /**
     * Returning true marks the back press as consumed once the activity is finishing.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    /**
     * The mediator supplies both the payment fragment class and its arguments built from
     * paymentParams.
     */
    private fun openPaymentScreen(paymentParams: String) {
        val fragment = paymentsMediator.getPaymentsTemplatesFragment()
        val bundle = paymentsMediator.buildPaymentArguments(paymentParams)
        val ctx = context ?: return
        val intent = LeafHolderActivity.IntentBuilder(ctx)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(fragment::class.java, bundle)
        ActivityUtils.startFragmentForResultSafely(this, intent, REQUEST_CODE_PAYMENT)
    }

    private val tutorialRunnable = Runnable { showTutorial() }

    private fun scheduleTutorial() {
        // The runnable is posted on the view, so the removeCallbacks call in onDestroyView drops
        // it if the view goes away within the 600 ms.
        view?.postDelayed(tutorialRunnable, 600)
    }

    private val routing: Routing by inject()

    /**
     * routing gets both flags and calls back with a boolean: true scrolls to the bottom and false
     * to the top.
     */
    private fun showTutorial() {
        routing.openProviders(hasServices, hasRecommendations) { step ->
            scrollToStep(if (step) View.FOCUS_DOWN else View.FOCUS_UP)
        }
    }
}
