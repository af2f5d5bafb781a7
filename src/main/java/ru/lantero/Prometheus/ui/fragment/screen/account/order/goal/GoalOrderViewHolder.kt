/*
 * Binds the goal-order form: a goal selector, a goal-name field (amountEditText) and a goal
 * calculator widget, and reports their changes to the optional listener. The init block wires the
 * three widgets, and the selector stays disabled until setGoals supplies goals and enables it.
 * Choosing a goal, whether by the user (selectGoal) or from code (selectGoalById, setGoals), ends
 * in applyGoal, which stores the goal, fills the name field and calls onGoalSelected. The form
 * counts as filled only when the name is non-blank and the calculator last reported itself
 * enabled.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.goal

import android.text.Editable
import android.view.View
import com.google.gson.JsonParser
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.databinding.IncludeGoalOrderBinding
import ru.lantero.Prometheus.presenters.metadata.listeners.IOnAvailableValueSelectedListener
import ru.lantero.Prometheus.ui.widget.goalCalculator.GoalCalculator
import ru.lantero.Prometheus.ui.widget.goalCalculator.GoalCalculatorView
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.containers.contracts.GoalContractModel
import ru.ralveno.data.models.deposit.order.AvailableDepositModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.deposit.order.GoalParamModel
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.data.JsonUtils

class GoalOrderViewHolder(
    private val binding: IncludeGoalOrderBinding,
    private val listener: GoalOrderFragment.ViewListener?
): KoinComponent {
    /**
     * Same order as the selector items built in setGoals, so a selector index and an index into
     * this list name the same goal.
     */
    private var goals: List<GoalParamModel> = emptyList()
    private var selectedGoal: GoalParamModel? = null
    private var calculator: GoalCalculator? = null
    /**
     * Starts at 1, so the first user choice of the goal with id 1 is not logged.
     */
    private var selectedGoalId = 1
    private var customBackgroundImage = ""
    private var useDefault = true

    private val appLogger: IAppLogger by inject()
    private val userRepository: UserRepository by inject()

    init {
        binding.captionSelector.isClickable = true
        binding.captionSelector.setShowNativeDialog(true)
        binding.captionSelector.setCaption("Я мечтаю о...")
        // Disabled until setGoals enables it with a non-empty list.
        binding.captionSelector.setEnabled(false)
        binding.captionSelector.setOnSelectedListener(object : IOnAvailableValueSelectedListener {
            override fun onAvailableValueSelected(selectedItem: AvailableValueModel) {
                selectGoal(selectedItem)
            }
        })

        binding.amountEditText.setTextMaxLength(50)
        binding.amountEditText.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The text of amountEditText is the goal name, so each edit is reported as a name
                // change and the form state is re-checked.
                listener?.onNameChanged(s.toString())
                listener?.onActiveChanged(isFormFilled())
            }
        })

        binding.goalCalculator.setListener(object : GoalCalculatorView.GoalCalculatorViewListener {
            override fun onTariffLinkClicked(link: String) {
                listener?.onUrlClick(link)
            }

            override fun onCalculatorChanged(calculator: GoalCalculator) {
                // The reported calculator is kept so isFormFilled can read its enabled flag.
                this@GoalOrderViewHolder.calculator = calculator
                listener?.onActiveChanged(isFormFilled())
            }

            override fun onAmountChanged(amount: Long) {
                listener?.onAmountChanged(amount)
            }
        })
        // Runs after the listener is attached, so any callback this recalculation fires already
        // reaches the handlers above.
        binding.goalCalculator.recalculate()
    }

    private fun isFormFilled(): Boolean {
        // Filled means a non-blank name (trimming spaces and control characters) and a calculator
        // that has reported ready and valid; before onCalculatorChanged this is false.
        return binding.amountEditText.text.toString().trim { it <= ' ' }.isNotEmpty() && calculator?.enabled == true
    }

    private fun selectGoal(model: AvailableValueModel?) {
        // -1 is returned when the id cannot be read, and it matches no goal, so the selection is
        // ignored.
        val id = JsonUtils.getIntOrDefault(model?.value?.asJsonObject, "id", -1)
        for (goal in goals) {
            if (goal.goalId == id) {
                // Logs only when the chosen id differs from the last id set here. Re-choosing the
                // current goal is not logged.
                if (selectedGoalId != id) {
                    appLogger.log(
                        UserLogMessageBuilder("AddChildFinal", null)
                            .setUserId(userRepository.getUserId())
                            .setElementId("fieldGoal")
                            .setElementType(ElementType.COMBOBOX)
                            .setAction(Action.CHOOSE)
                            .build()
                    )
                }

                // Keep a user-entered name; replace it only if it is still the previous goal's default name
                val previousName = selectedGoal?.goalName

                // Example: the previous goal was "Car" and the field shows "Car", so picking
                // "House" sets "House". If the field shows "My car", that text is kept.
                applyGoal(goal, if (previousName == binding.amountEditText.maskedText) goal.goalName else binding.amountEditText.maskedText)
                selectedGoalId = id
                break
            }
        }
    }

    /**
     * A null or empty title falls back to the goal's own name. The listener is called only when
     * the resulting title is non-null.
     */
    private fun applyGoal(goal: GoalParamModel, title: String?) {
        selectedGoal = goal
        var safeTitle = title
        if (safeTitle.isNullOrEmpty()) {
            safeTitle = goal.goalName
        }
        binding.amountEditText.setText(safeTitle)
        safeTitle?.let { listener?.onGoalSelected(goal, it) }
    }

    fun getBinding() = binding

    fun getCalculator() = calculator

    fun getSelectedGoal() = selectedGoal

    val goalTitle: String
        get() = binding.amountEditText.text.toString()

    /**
     * Does nothing before setGoals has supplied goals. An explicit goalName wins over the
     * application's userGoalName, and if both are null applyGoal uses the goal's name. It does not
     * change selectedGoalId.
     */
    fun selectGoalById(goalId: Int, application: DepositApplicationModel?, defaultImage: String?, goalName: String?) {
        if (goals.isEmpty()) {
            return
        }

        // The loop has no break, so every goal with a matching id is applied in turn.
        for (i in goals.indices) {
            val item = goals[i]

            if (item.goalId == goalId) {
                val additionalGoalModel = application?.additionalGoalModel
                var title = additionalGoalModel?.userGoalName
                if (goalName != null) {
                    title = goalName
                }

                val image = defaultImage ?: (additionalGoalModel?.backgroundImageName ?: "")
                // Moves the selector to the item, since indexes match the goals list.
                binding.captionSelector.applySelection(goals.indexOf(item))
                applyGoal(item, title)
            }
        }
    }

    fun setCalculator(calculator: GoalCalculator?) {
        binding.goalCalculator.setCalculator(calculator)
    }

    fun setToolbarTitle(title: String?) {
        val toolbarTitle = String.format(Locale.getDefault(), "Цель «%s»", title)
        binding.toolbar.setTitle(toolbarTitle)
    }

    /**
     * Configures the calculator from the deposit and, if present, the application, then shows it.
     */
    fun setupDeposit(deposit: AvailableDepositModel?, application: DepositApplicationModel?) {
        binding.goalCalculator.setupCalculator(deposit)
        application?.let { binding.goalCalculator.setupProduct(it) }
        binding.goalCalculator.setVisibility(View.VISIBLE)
    }

    /**
     * A contract switches the calculator to the contract's settings and shows it. The initial
     * selection is the last goal whose id matches the application's goal or the contract's goal,
     * or index 0 when none match.
     */
    fun setGoals(goals: List<GoalParamModel>, application: DepositApplicationModel?, contract: GoalContractModel?, selectDefault: Boolean) {
        this.goals = goals
        if (contract != null) {
            useDefault = false
            customBackgroundImage = contract.customBackgroundImage
            binding.goalCalculator.setVisibility(View.VISIBLE)
            binding.goalCalculator.setupCalculator(contract)
        }

        val items = ArrayList<AvailableValueModel>()
        var selectedTitle = ""

        val model = application?.additionalGoalModel

        var selectedIndex = 0
        for (i in goals.indices) {
            val item = goals[i]
            if ((model != null && item.goalId == model.goalId) || (contract != null && item.goalId == contract.goalId)) {
                // With no application model, only the contract can have matched, so its display
                // name is the title. Otherwise the user's own goal name is preferred.
                selectedTitle = if (model == null) {
                    contract?.displayNameWithoutPrefix.toString()
                } else {
                    model.userGoalName ?: contract?.displayNameWithoutPrefix?.toString() ?: ""
                }

                if (contract != null) {
                    if (contract.customBackgroundImage.isNullOrEmpty()) {
                        contract.backgroundImageName
                    }
                } else {
                    model?.backgroundImageName
                }
                selectedIndex = i
            }

            // Each selector item carries its goal id in a small JSON object, and selectGoal reads
            // the id back from it.
            val json = JsonParser().parse("{id: '" + item.goalId + "'}")
            items.add(AvailableValueModel(json, item.goalName, ""))
        }

        binding.captionSelector.setItemsWithPrompt(items, "Я мечтаю о...", selectedIndex)
        if (goals.isNotEmpty()) {
            // When selectDefault is false, the selector shows the index but no goal is stored and
            // the name field is left unchanged.
            if (selectDefault) {
                applyGoal(goals[selectedIndex], selectedTitle)
            }
            binding.captionSelector.setEnabled(true)
        }
    }

    fun hideCalculator() {
        // INVISIBLE keeps the calculator's layout space, unlike GONE.
        binding.goalCalculator.setVisibility(View.INVISIBLE)
    }
}
