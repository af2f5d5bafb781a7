/*
 * Shows a full-screen dialog that pages through a flow of fragments in a ViewPager2, with back,
 * next or finish, close and save controls and a step progress bar. The dependencies given to
 * newInstance go into a FragmentFlowHostViewModel in onCreateView, and all later reads go through
 * that ViewModel. The selected page is synced both ways: a page change stores that page's key in
 * the state controller, and a change of that key scrolls the pager to it. The state controller is
 * fired only by saving or by finishing from the last page, while closing just dismisses.
 */
package ru.ralveno.ui.fragmentflow

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.FragmentFlowHolderFragmentBinding
import ru.ralveno.ui.fragmentflow.Utils.goToNextPage
import ru.ralveno.ui.fragmentflow.Utils.goToPreviousPage

class FragmentFlowHost : DialogFragment() {
    private var _binding: FragmentFlowHolderFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    protected val binding get() = _binding!!

    /**
     * Set only through newInstance; these three fields are read once, to build the ViewModel
     * factory, and stay null if the host was created another way, in which case the factory uses
     * defaults.
     */
    private var factories: FlowFragmentsFactoryMap? = null
        private set(value) {
            field = value
        }

    /**
     * Builds the title text from the 1-based step and the page count, e.g. showProgress(2, 4)
     * passes 2 and 4 into the string.
     */
    private val progressTextFormatter: (current: Int, max: Int?) -> String = { current: Int, max ->
        "Шаг $current из $max"
    }

    private var stateController: FlowStateController? = null
        private set
    private var dataController: FlowDataController? = null
        private set

    private lateinit var viewModel: FragmentFlowHostViewModel

    /**
     * fire is called only from here, so only the save button and the last page's action button
     * report completion.
     */
    private fun notifyFlowCompleted() {
        viewModel.stateController.fire()
    }

    private fun finishFlow() {
        notifyFlowCompleted()
        dismiss()
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            binding.viewPager.goToPreviousPage()
        }
    }

    private fun setupCloseButton() {
        // Dismisses without notifying the state controller, unlike the save button.
        setLeftButton("Закрыть", { dismiss() })
    }

    private fun setupSaveButton() {
        setRightButton("Сохранить", { finishFlow() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ViewModelProvider calls the factory only when no ViewModel exists yet for this fragment,
        // so a retained ViewModel keeps its original controllers and the current fields are
        // ignored.
        val factory = FragmentFlowHostViewModel.Factory(factories, stateController, dataController)
        viewModel = ViewModelProvider(this, factory)[FragmentFlowHostViewModel::class.java]

        // Inflated without a parent; onStart stretches the dialog window to fill the screen.
        _binding = FragmentFlowHolderFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()
        setupDismissOnNext()
        setupBackButton()
        setupCloseButton()
        setupSaveButton()

        // Order matters: setupPager runs last, and its updateNextButton call replaces the action
        // button listener that setupDismissOnNext installed.
        setupPager()
    }

    private fun setupDismissOnNext() {
        binding.actionButton.setOnClickListener { dismiss() }
    }

    private fun observeState() {
        viewModel.stateController.apply {
            observeKey(this)
        }
    }

    private fun observeKey(flowStateController: FlowStateController) {
        // The key is applied on a later pass of the pager's message queue; a key stored by
        // onSelectedPosition comes back here and selects the page already shown.
        flowStateController.selectedKey.observe(viewLifecycleOwner) { key ->
            binding.viewPager.post { selectFragment(key) }
        }
    }

    private fun selectFragment(fragmentKey: String?) {
        // A null key leaves the current page unchanged.
        if (fragmentKey == null) return
        val adapter = binding.viewPager.adapter as? FragmentFlowPagerAdapter
        adapter?.getPositionOf(fragmentKey)?.also {
            selectPage(it)
        }
    }

    private fun selectPage(position: Int) {
        // Smooth scrolling leads to onPageSelected, which updates the buttons, the progress and
        // the stored key.
        binding.viewPager.setCurrentItem(position, true)
    }

    private fun onSelectedPosition(selectedFragmentPosition: Int?) {
        // A position outside the factory map gives no key and is ignored.
        if (selectedFragmentPosition == null) return
        val adapter = binding.viewPager.adapter as? FragmentFlowPagerAdapter
        adapter?.getKeyAt(selectedFragmentPosition)?.also { key ->
            viewModel.stateController.setSelectedKey(key)
        }
    }

    private fun setupPager() {
        binding.viewPager.apply {
            adapter = FragmentFlowPagerAdapter(this@FragmentFlowHost, viewModel)

            // The pager does not save its own state; the page is restored from the state
            // controller's selected key on the next line instead.
            isSaveEnabled = false
            selectFragment(viewModel.stateController.selectedKey.value)

            // Syncs the controls for the page shown now, before the callback below is registered.
            updateNextButton(currentItem)
            updateProgress(currentItem)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateNextButton(position)
                    updateProgress(position)
                    onSelectedPosition(position)
                }
            })
        }
    }

    private fun updateProgress(position: Int) {
        // With no adapter or a single page there is no back button or progress; e.g. 3 pages at
        // position 0 show the back button and step 1 of 3.
        val fragmentsCount = binding.viewPager.adapter?.itemCount
        if (fragmentsCount == null || fragmentsCount <= 1) {
            hideBackButton()
            hideProgress()
        } else {
            showBackButton()
            showProgress(position + 1, fragmentsCount)
        }
    }

    private fun updateNextButton(position: Int) {
        val adapter = binding.viewPager.adapter
        // The last page is the one where position + 1 equals the page count, e.g. position 2 of 3
        // pages; there the action finishes the flow, elsewhere it advances.
        if (adapter != null && adapter.itemCount == position + 1) {
            binding.actionButton.setTitleOrGone("Готово")
            binding.actionButton.setOnClickListener { finishFlow() }
        } else {
            binding.actionButton.setTitleOrGone("Далее")
            binding.actionButton.setOnClickListener {
                binding.viewPager.goToNextPage()
            }
        }
    }

    private fun showProgress(current: Int, max: Int) {
        binding.progressBar.visibility = View.VISIBLE
        binding.titleView.visibility = View.VISIBLE
        binding.progressBar.max = max
        // ProgressBar.setMin exists only from API 26; below that no minimum is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.progressBar.min = 0
        }
        binding.progressBar.setProgress(current, true)
        updateProgressText(current, max)
    }

    private fun updateProgressText(current: Int, max: Int?) {
        val text = progressTextFormatter.invoke(current, max)
        binding.titleView.text = text
        // Hidden when the formatter returns an empty string.
        binding.titleView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.titleView.visibility = View.GONE
    }

    private fun showBackButton() {
        binding.backButton.visibility = View.VISIBLE
    }

    private fun hideBackButton() {
        binding.backButton.visibility = View.GONE
    }

    private fun setLeftButton(text: CharSequence, action: View.OnClickListener) {
        binding.firstText.text = text
        binding.firstText.setOnClickListener(action)
    }

    private fun setRightButton(text: CharSequence, action: View.OnClickListener) {
        binding.secondText.text = text
        binding.secondText.setOnClickListener(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start so the dialog window fills the screen; if the dialog or its window
        // is null, nothing changes.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        /**
         * Creates the host: the three dependencies are stored in fields, not in arguments, before
         * the instance is returned.
         */
        fun newInstance(
            factories: FlowFragmentsFactoryMap,
            flowStateController: FlowStateController,
            flowDataController: FlowDataController
        ): FragmentFlowHost {
            return FragmentFlowHost().apply {
                setFactories(factories)
                setStateController(flowStateController)
                setDataController(flowDataController)
            }
        }

        /**
         * Private extensions inside the companion can write the outer class's private fields, so
         * these setters are reachable only from inside the class.
         */
        private fun FragmentFlowHost.setFactories(factories: FlowFragmentsFactoryMap) {
            this.factories = factories
        }

        private fun FragmentFlowHost.setDataController(flowDataController: FlowDataController) {
            this.dataController = flowDataController
        }

        private fun FragmentFlowHost.setStateController(flowStateController: FlowStateController) {
            this.stateController = flowStateController
        }
    }
}
