/*
 * Shows a static tariff info page, logs that the screen was displayed, and restyles seven text
 * views with the app's text typeface. The binding exists only between onCreateView and
 * onDestroyView. onViewCreated first gathers the text views into a list, then sets the status bar,
 * logs the screen, and finally applies the typeface to that list. onDestroyView clears the binding
 * and the list together, so a recreated view starts from an empty list.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.infoPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.TariffActiveInfoLayoutBinding
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.text.FontUtils
import ru.ralveno.utils.view.ViewUtils

class TariffActiveInfo: Fragment() {

    companion object {

        /**
         * A null bundle is replaced by an empty one, so arguments is never null after creation.
         */
        fun newInstance(arguments: Bundle?): TariffActiveInfo = TariffActiveInfo().apply { this.arguments = arguments ?: Bundle() }

        @JvmStatic
        fun createFragment(bundle: Bundle?): TariffActiveInfo = newInstance(bundle)

    }

    private var _binding: TariffActiveInfoLayoutBinding? = null
    /**
     * The !! throws if this is read after onDestroyView or before onCreateView.
     */
    val binding: TariffActiveInfoLayoutBinding
        get() = _binding!!
    private val appLogger: IAppLogger by inject()
    private val userRepository: UserRepository by inject()
    /**
     * This holds views that belong to the current view hierarchy, and it must be filled before
     * applyTypeface runs.
     */
    private val textViews: MutableList<TextView?> = mutableListOf()

    private fun applyTypeface() {
        textViews.forEach { it?.typeface = FontUtils.textTypeface }
    }

    private fun collectTextViews() {
        textViews.add(binding.textView)
        textViews.add(binding.textView2)
        textViews.add(binding.textView3)
        textViews.add(binding.textView4)
        textViews.add(binding.textView5)
        textViews.add(binding.textView6)
        textViews.add(binding.textView7)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TariffActiveInfoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Without this clear, each recreation of the view would add seven more entries and keep
        // the old views alive.
        textViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectTextViews()

        ViewUtils.setLightStatusBarWithColor(binding.root, requireActivity(), R.color.blueLight)

        // log that the screen was shown
        val message = AppLogMessageBuilder("ActiveTarifInfo", null)
                .setNamePrefixScreenId("ShowScreen_")
                .setUserId(userRepository.getUserId())
                .setErrorCode(0)
                .setError(false)
                .build()
        appLogger.log(message)
        // This has to run after collectTextViews, or the list would still be empty and no typeface
        // would change.
        applyTypeface()
    }

}
