/*
 * Shows the final confirmation after a deposit or goal closing request. buildArguments packs the
 * name, amount, goal flag and image name, and onCreate reads them back into fields. onCreateView
 * then builds a ViewHolder that fills in the texts and amount and sends the confirm-button tap
 * back to the fragment, which logs it, refreshes contracts and opens the main screen. isGoal picks
 * the log screen name, the title, the wording and the icon, so it must be read before the view is
 * built. Back presses go through onHomePressed, which logs a tap and returns false.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.math.roundToLong
import java.util.Locale
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentDepositCloseFinalBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.BasePersonalCabinetFragment
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.ThemeUtils

class CloseDepositFinalFragment :
    BasePersonalCabinetFragment<FragmentDepositCloseFinalBinding>(object :
        Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDepositCloseFinalBinding> {
        override operator fun invoke(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
            attach: Boolean
        ): FragmentDepositCloseFinalBinding {
            return FragmentDepositCloseFinalBinding.inflate(layoutInflater, parent, attach)
        }
    }), FragmentBackPressed {
    // Created in onCreateView; being an inner class, it works on the fragment's binding.
    private var viewHolder: ViewHolder? = null
    // Held in major currency units; formatAmount turns it into minor units.
    private var displayAmount: Double = 0.0
    private var isGoal: Boolean = false
    private var depositName: String = ""
    private var imageName: String = ""

    val routing: Routing by inject()
    private val contractsRepository: ContractsRepository by inject()

    val logScreenId: String
        get() = logScreen()

    /** Screen name of the log events: the final screen of a deposit or goal closing. */
    private fun logScreen(): String = if (isGoal) "CloseGoalFinal" else "CloseDepositFinal"

    override fun onBackPressed(): Boolean {
        return onHomePressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inputArguments: Bundle? = arguments
        // Arguments are read on every creation, including a restore from saved state, because
        // only this branch fills these fields.
        if (inputArguments != null) {
            // getString gives null for a missing key, and toString() turns that into the text
            // "null", not an empty string.
            depositName = inputArguments.getString(NAME_KEY).toString()
            // Missing keys fall back to Bundle defaults of 0.0 and false.
            displayAmount = inputArguments.getDouble(DISPLAY_AMOUNT_KEY)
            isGoal = inputArguments.getBoolean(IS_GOAL_KEY)
            imageName = inputArguments.getString(IMAGE_NAME_KEY).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        viewHolder = ViewHolder(object : ViewListener {
            override fun onCloseClick() {
                // Both the screen name and the screen id come from logScreen, since logScreenId
                // just delegates to it.
                appLogger.log(
                    UserLogMessageBuilder.buildLogUserTapButton(
                        logScreen(),
                        "btnClose",
                        logScreenId
                    )
                )
                contractsRepository.refreshContracts(true)
                routing.openMain()
            }
        })
        // The title depends on isGoal, which onCreate has already set from the arguments.
        requireActivity().setTitle(if (isGoal) "Закрытие цели" else "Закрытие вклада")
        // Binding the data here needs the binding, which super.onCreateView is expected to have
        // inflated.
        viewHolder?.bindData(depositName, displayAmount, isGoal)
        return binding.getRoot()
    }

    override fun onHomePressed(): Boolean {
        appLogger.log(UserLogMessageBuilder.buildLogUserTapButton(logScreen(), "btnDone", logScreenId))
        // onBackPressed returns this same result, so back and home are both logged as the btnDone
        // tap.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen load as a non-error event with code 0 under the screen name, with the
        // Load_ prefix set.
        appLogger.log(
            AppLogMessageBuilder(logScreen(), null)
                .setNamePrefixScreenId("Load_")
                .setErrorCode(0)
                .setError(false)
                .build()
        )
    }

    inner class ViewHolder(private val listener: ViewListener?) {
        init {
            // Listeners are bound in the constructor, so the button works as soon as the holder
            // exists.
            bindListeners()
        }

        private fun bindListeners() {
            binding.confirmButton.setOnClickListener(View.OnClickListener { view ->
                onButtonClick(
                    view
                )
            })
        }

        private fun onButtonClick(view: View) {
            notifyClose()
        }

        private fun formatAmount(amount: Double): CharSequence {
            val context = binding.titleView.context
            val primaryColor = ThemeUtils.resolveColorAttr(context, R.attr.colorOnSurface)
            return MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor((amount * 100).roundToLong())
                .setCurrencyCode("RUR")
                .setBoldAmount(true)
                .setSymbolColor(primaryColor)
                .setPrimaryColor(primaryColor)
                .build()
        }

        fun notifyClose() {
            listener?.onCloseClick()
        }

        fun bindData(name: String?, amount: Double, isGoal: Boolean) {
            // With isGoal false and name "Летний" this gives "Заявление на закрытие\nвклада
            // «Летний» принято"; a null name prints as "null".
            binding.secondaryTextView.text =
                String.format(
                    Locale.getDefault(),
                    "Заявление на закрытие\n%s «%s» принято",
                    if (isGoal) "цели" else "вклада",
                    name
                )
            binding.titleView.text = formatAmount(amount)
            binding.primaryTextView.text =
                String.format(
                    Locale.getDefault(),
                    "Деньги будут переведены\nна сберегательный счет автоматически\nсразу после закрытия %s",
                    if (isGoal) "цели" else "вклада"
                )

            // Only deposits replace the icon; goals keep whatever the layout sets.
            if (!isGoal) {
                val iconView = binding.iconView
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(iconView.context, R.drawable.ic_deposit_money_lines)
                )
            }
        }
    }

    interface ViewListener {
        fun onCloseClick()
    }

    companion object {
        private const val NAME_KEY = "urn:mediarium:shared:extra.DEPOSIT_NAME"
        private const val DISPLAY_AMOUNT_KEY = "urn:mediarium:shared:extra.DISPLAY_AMOUNT"
        private const val IS_GOAL_KEY = "urn:mediarium:shared:extra.IS_GOAL"
        private const val IMAGE_NAME_KEY = "urn:mediarium:shared:extra.IMAGE_NAME"

        /**
         * Keys must match those read in onCreate; null strings are stored as null and come back as
         * "null" after toString().
         */
        fun buildArguments(
            depositName: String?,
            depositAmount: Double,
            isGoal: Boolean,
            imageName: String?
        ): Bundle {
            return Bundle()
                .apply {
                    putString(NAME_KEY, depositName)
                    putDouble(DISPLAY_AMOUNT_KEY, depositAmount)
                    putBoolean(IS_GOAL_KEY, isGoal)
                    putString(IMAGE_NAME_KEY, imageName)
                }
        }

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {
            return CloseDepositFinalFragment()
                .apply {
                    // Null arguments become an empty Bundle, so onCreate still takes its
                    // arguments branch and reads default values.
                    this.arguments = arguments ?: Bundle()
                }
        }
    }
}
