/*
 * Shows the service-term documents from the post configuration as a tappable list, and opens a
 * tapped term's URL in a web view through routing. onViewCreated filters the terms, wires the
 * adapter and layout manager, tints the status bar and logs a screen-show event. Each row logs its
 * own tap, then calls the fragment's listener, which debounces before opening the term. Back and
 * home presses only log a back-button tap and return false.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ScreenAtServiceTermsBinding
import ru.lantero.Prometheus.databinding.ServiceTermsItemBinding
import ru.lantero.Prometheus.ui.fragment.screen.authentication.base.BaseAuthenticationFragment
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.config.ServiceTermModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.view.ViewUtils

class ServiceTermsFragment :
    BaseAuthenticationFragment<ScreenAtServiceTermsBinding>(inflate = ScreenAtServiceTermsBinding::inflate),
    FragmentBackPressed {

    private var screenName: String? = null

    private val configRepository: ConfigRepository by inject()

    /**
     * The runtime class's simple name, used as the screen id for both the user-action and the
     * screen-show log entries.
     */
    private fun screenId(): String = javaClass.simpleName

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = createInstance(bundle)

        /**
         * A null extras bundle is replaced with an empty Bundle, so the fragment's arguments are
         * never null.
         */
        fun createInstance(extras: Bundle?): Fragment {
            val frag: Fragment = ServiceTermsFragment()
            frag.arguments = extras ?: Bundle()
            return frag
        }
    }

    /**
     * Keeps only terms whose name and URL are both non-null and non-empty; a null configuration,
     * null contact or empty list yields an empty list. Example: [(name "A", url ""), (name "B",
     * url "x")] gives [B].
     */
    private fun getValidServiceTerms(): List<ServiceTermModel> {
        val serviceTerms = mutableListOf<ServiceTermModel>()
        configRepository.getPostConfiguration()?.let {
            if (it.contact?.serviceTerms.isNullOrEmpty()) return emptyList()
            it.contact?.serviceTerms?.forEach { serviceTerm ->
                if (serviceTerm.name?.isNotEmpty() == true && serviceTerm.url?.isNotEmpty() == true) {
                    serviceTerms.add(serviceTerm)
                }
            }
        }
        return serviceTerms
    }

    /**
     * Builds a TAP user-log entry for the given element under this screen's id and sends it to
     * appLogger.
     */
    private fun logUserAction(elementId: String, elementType: ElementType) {
        val model = UserLogMessageBuilder(screenId(), null)
            .setAction(action = Action.TAP)
            .setElementId(elementId = elementId)
            .setElementType(elementType = elementType)
            .build()
        appLogger.log(model)
    }

    override fun getActivityTitle(): String? = screenName

    fun initViews() {
    }

    /**
     * Delegates to onHomePressed, so back and home log the same btnBack tap.
     */
    override fun onBackPressed(): Boolean {
        return onHomePressed()
    }

    override fun onHomePressed(): Boolean {
        logUserAction(elementId = "btnBack", elementType = ElementType.BUTTON)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar navigation is forwarded to the activity's back press instead of being handled
        // here.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        val data = getValidServiceTerms()
        // With no valid terms, no adapter or layout manager is set and the list stays empty.
        if (data.isNotEmpty()) {
            val adapter = ServiceTermsAdapter(data) {
                onServiceTermClicked(it)
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        }
        ViewUtils.setLightStatusBarWithColor(
            requireView(),
            requireActivity(),
            R.color.bg_positive
        )
        // Logs a non-error screen-show event with the "show" prefix each time the view is created.
        val logModel = AppLogMessageBuilder(screenId(), null)
            .setNamePrefixScreenId(namePrefix = "show")
            .setError(false)
            .build()
        appLogger.log(logModel)
    }

    private fun onServiceTermClicked(serviceTermModel: ServiceTermModel) {
        // Ignore repeated taps within a second
        if (ViewUtils.debounce(1000L)) return
        openServiceTerm(serviceTermModel)
    }

    private fun openServiceTerm(serviceTermModel: ServiceTermModel) {
        // The list is already filtered, so these returns only guard nulls. The page title is a
        // fixed string resource, and the term's name is passed as the screenId.
        val data = serviceTermModel.url ?: return
        val title = serviceTermModel.name ?: return
        routing.webView(
            url = data,
            title = getString(R.string.at_prometheus_link_card_data_provider),
            needCloseAfterRedirect = false,
            screenId = title,
        )
    }

    /**
     * Holds the filtered list, one row per term, and hands the same listener to every holder it
     * binds.
     */
    private inner class ServiceTermsAdapter(
        private val serviceTerms: List<ServiceTermModel>,
        private val listener: OnItemClickListener,
    ) : RecyclerView.Adapter<ServiceTermViewHolder>() {

        override fun getItemCount(): Int = serviceTerms.count()
        override fun onBindViewHolder(holder: ServiceTermViewHolder, position: Int) {
            holder.bind(serviceTerms[position], position, listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceTermViewHolder {
            val itemBinding: ServiceTermsItemBinding =
                parent.createBinding(ServiceTermsItemBinding::inflate)
            return ServiceTermViewHolder(
                binding = itemBinding,
            )
        }
    }

    inner class ServiceTermViewHolder(
        private val binding: ServiceTermsItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set again on each bind, so a recycled row always logs and opens
         * the term it currently shows.
         */
        fun bind(
            serviceTerm: ServiceTermModel,
            position: Int,
            listener: OnItemClickListener,
        ) {
            binding.root.setOnClickListener {
                // Logs the row as DocList with the position it was bound at, before the listener
                // opens the term.
                logUserAction("DocList[$position]", ElementType.LIST_ITEM)
                listener.onItemClick(serviceTerm)
            }
            with(binding) {
                textView.text = serviceTerm.name
            }
        }
    }

    /**
     * A fun interface, so onViewCreated can pass the adapter a lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClick(serviceTermModel: ServiceTermModel)
    }
}
