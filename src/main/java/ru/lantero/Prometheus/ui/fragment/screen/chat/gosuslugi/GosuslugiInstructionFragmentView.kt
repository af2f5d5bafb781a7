/*
 * Shows a screen that walks the user through three numbered steps and then hands off to a web
 * operation. When the view is created, the action button is wired to the presenter's proceed and
 * the top icon to back navigation. The list is then filled with items built from string resources
 * and from drawables looked up by name. The presenter answers proceed by calling openService,
 * which opens the operation by its id through OperationsUtils.
 */
package ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentGosuslugiInstructionBinding
import ru.lantero.Prometheus.util.OperationsUtils
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView

/**
 * Экран с инструкцией подключения ГосУслуг
 */
class GosuslugiInstructionFragmentView : BaseAuthorizedFragmentView<IGosuslugiInstructionView, IGosuslugiInstructionPresenter, FragmentGosuslugiInstructionBinding>(FragmentGosuslugiInstructionBinding::inflate), IGosuslugiInstructionView {

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newInstance(bundle)

        /**
         * Extras become the fragment's arguments only when they are non-null, so a null bundle
         * leaves the arguments unset.
         */
        fun newInstance(extras: Bundle?): Fragment {
            val fragment = GosuslugiInstructionFragmentView()
            extras?.let {
                fragment.arguments = it
            }
            return fragment
        }

    }

    override fun createPresenter(): IGosuslugiInstructionPresenter = GosuslugiInstructionPresenter()

    /**
     * This is called back by the presenter, and requireContext throws if the fragment is not
     * attached at that moment.
     */
    override fun openService(serviceId: String) {
        OperationsUtils.openOperationWeb(requireContext(), serviceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupInstructionsList()
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { proceedToService() }
        // The icon acts as a back button and goes through the activity's own back handling.
        binding.iconImage.setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun proceedToService() {
        // The presenter is nullable here, so if it is absent the tap does nothing.
        presenter?.proceed()
    }

    private fun setupInstructionsList() {
        val items = mutableListOf<GosuslugiInstructionAdapter.InstructionItem>()

        // Despite its name, resources holds the Context, and its resources and packageName feed
        // getIdentifier.
        val resources = requireContext()
        // getIdentifier finds each drawable by name at run time and returns 0 if none matches, and
        // that id then reaches setImageResource in the adapter.
        items.add(
            GosuslugiInstructionAdapter.InstructionItem(
                resources.resources.getIdentifier("img_gosuslugi_instruction_step_1", "drawable", resources.packageName),
                1,
                getString(R.string.gosuslugi_chat_instruction_step_1_header),
                getString(R.string.gosuslugi_chat_instruction_step_1_description)
            )
        )
        items.add(
            GosuslugiInstructionAdapter.InstructionItem(
                resources.resources.getIdentifier("img_gosuslugi_instruction_step_2", "drawable", resources.packageName),
                2,
                getString(R.string.gosuslugi_chat_instruction_step_2_header),
                getString(R.string.gosuslugi_chat_instruction_step_2_description)
            )
        )
        items.add(
            GosuslugiInstructionAdapter.InstructionItem(
                resources.resources.getIdentifier("img_gosuslugi_instruction_step_3", "drawable", resources.packageName),
                3,
                getString(R.string.gosuslugi_chat_instruction_step_3_header),
                getString(R.string.gosuslugi_chat_instruction_step_3_description)
            )
        )

        binding.instructionsList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
            // Nested scrolling is off, so the list does not share scroll gestures with a scrolling
            // parent.
            isNestedScrollingEnabled = false
            adapter = GosuslugiInstructionAdapter(items)
        }
    }

}
