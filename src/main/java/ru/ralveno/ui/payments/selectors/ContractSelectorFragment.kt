package ru.ralveno.ui.payments.selectors

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.repositories.ContractsRepository

/**
 * Lists the client's contracts of one container type under a title; a tap returns the chosen
 * container to the caller's onActivityResult as "KEY_CONTRACT_CONTAINER" and closes the screen.
 */
class ContractSelectorFragment : Fragment() {

    private val contractsRepository: ContractsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val args = requireArguments()
        val selectedId = args.getString(KEY_SELECTED_ID)
        val includeIds = args.getStringArrayList(KEY_INCLUDE_IDS)
        var containers = contractsRepository.getContainersByType(args.getSerializable(KEY_TYPE) as ContainerType)
            .filter { includeIds == null || it.contractId in includeIds }
        if (args.getBoolean(KEY_ONE_PER_CONTRACT)) containers = containers.distinctBy { it.contractId }
        val padding = (16 * resources.displayMetrics.density).toInt()

        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(context).apply {
            text = args.getString(KEY_TITLE)
            textSize = 20f
            setPadding(padding, padding, padding, padding)
        })
        containers.forEach { item ->
            list.addView(TextView(context).apply {
                text = item.displayName
                textSize = 16f
                if (item.contractId == selectedId) setTypeface(typeface, Typeface.BOLD)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { select(item) }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    private fun select(container: BaseContractContainer<*>) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_CONTRACT_CONTAINER, container))
        activity.finish()
    }

    class Builder(title: String, type: ContainerType) {
        private val bundle = Bundle().apply {
            putString(KEY_TITLE, title)
            putSerializable(KEY_TYPE, type)
        }

        fun selectedIdValue(id: String?) = apply { bundle.putString(KEY_SELECTED_ID, id) }

        fun includeIds(ids: List<String>) = apply { bundle.putStringArrayList(KEY_INCLUDE_IDS, ArrayList(ids)) }

        fun oneContainerPerContractFlag() = apply { bundle.putBoolean(KEY_ONE_PER_CONTRACT, true) }

        fun build(): Bundle = bundle
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_TYPE = "container_type"
        private const val KEY_SELECTED_ID = "selected_id"
        private const val KEY_INCLUDE_IDS = "include_ids"
        private const val KEY_ONE_PER_CONTRACT = "one_container_per_contract"
        private const val KEY_CONTRACT_CONTAINER = "KEY_CONTRACT_CONTAINER"

        fun newBuilder(title: String, type: ContainerType) = Builder(title, type)

        /** What LeafHolderActivity calls to create the screen (FragmentUtils.instantiateFragment). */
        @JvmStatic
        fun createFragment(bundle: Bundle?) = ContractSelectorFragment().apply { arguments = bundle }
    }
}
