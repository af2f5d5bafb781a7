/*
 * Binds one card-limit group row: a title, a switch and three editable limit widgets (daily in
 * activeLimitOne, monthly in activeLimitTwo, single in activeLimitThree), each with a button that
 * activates it. bind fills the row from a CardLimitItem, then bindLimits and bindLimit set up each
 * widget, marking a limit blocked and read-only when its maximum is zero. The holder mirrors each
 * limit in a Float field where -1f means switched off, and setLimitVisible keeps widget visibility
 * and that field in step. Only user actions report changes to CardLimitListener, and
 * onAmountChanged checks each new amount against the other two limits before storing it.
 */
package ru.ralveno.ui.contract.card.limits.list

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemCardLimitBinding
import ru.lantero.Prometheus.ui.widget.account.cards.ActiveLimitView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.cards.limits.CardLimitItem
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.data.models.contract.card.limit.CardLimitGroupModel
import ru.ralveno.ui.contract.card.limits.CardLimitListener
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.ViewUtils

/**
 * Registers itself as the ILimitViewCallback of all three widgets in bind, so widget events come
 * back here keyed by the widget's view id; currency may be null, in which case most widget calls
 * fall back to defaultCurrency.
 */
class CardLimitViewHolder(
    private val binding: ItemCardLimitBinding,
    private val listener: CardLimitListener?,
    private val currency: String?
) : RecyclerView.ViewHolder(binding.root), ActiveLimitView.ILimitViewCallback {

    /**
     * Each activate button shows its widget at an amount of 0 and, because isManual is true,
     * reports 0f for that limit to the listener; a blocked limit ignores the click.
     */
    init {
        binding.buttonActivateMonthlyLimit.setOnClickListener {
            setLimitVisible(LimitInfoType.MONTHLY, isShow = true, isManual = true)
        }
        binding.buttonActivateDailyLimit.setOnClickListener {
            setLimitVisible(LimitInfoType.DAILY, isShow = true, isManual = true)
        }
        binding.buttonActivateSingleLimit.setOnClickListener {
            setLimitVisible(LimitInfoType.SINGLE, isShow = true, isManual = true)
        }
    }

    /**
     * Set from the item on every bind; while it is null, all listener calls that need the group
     * are skipped, so a row bound with null data reports nothing.
     */
    private var groupType: CardLimitGroupType? = null

    /**
     * These three hold the last accepted amount per limit, or -1f when the limit is off;
     * onAmountChanged compares new input against them, for example with daily at 5000f an entered
     * single amount of 7000 is rejected.
     */
    private var singleLimitValue: Float = 0.0f
    private var dailyLimitValue: Float = 0.0f
    private var monthlyLimitValue: Float = 0.0f

    /**
     * These flags are set by showBlockedLimit and cleared at the start of bindLimits. Once set,
     * setLimitVisible ignores that type, so a blocked limit stays read-only.
     */
    private var monthlyBlocked: Boolean = false
    private var dailyBlocked: Boolean = false
    private var singleBlocked: Boolean = false

    /**
     * Used whenever currency is null, for bindLimit and updateLimitAmount on the widgets;
     * setLimits receives currency unchanged, even when it is null.
     */
    private val defaultCurrency = "RUR"

    /**
     * Turning the group off hides all three limits with the same isManual flag, so a user toggle
     * sends -1f for each limit that is not blocked, while a bind sends nothing; turning it on only
     * shows the container and activates no limit.
     */
    private fun setLimitsShown(isShow: Boolean, isManual: Boolean) {
        binding.viewSwitch.isChecked = isShow
        binding.limitFive.visibility = if (isShow) View.VISIBLE else View.GONE

        if (!isShow) {
            setLimitVisible(LimitInfoType.MONTHLY, isShow = false, isManual = isManual)
            setLimitVisible(LimitInfoType.DAILY, isShow = false, isManual = isManual)
            setLimitVisible(LimitInfoType.SINGLE, isShow = false, isManual = isManual)
        }
    }

    /**
     * Forces the widget visible and read-only with the blocked comment and removes its activate
     * button; the flag it sets makes later setLimitVisible calls, including the hide-all in
     * setLimitsShown, leave this widget alone until the next bindLimits.
     */
    private fun showBlockedLimit(type: LimitInfoType) {
        when (type) {
            LimitInfoType.MONTHLY -> {
                monthlyBlocked = true
                binding.buttonActivateMonthlyLimit.isVisible = false

                binding.activeLimitTwo.isVisible = true
                binding.activeLimitTwo.setReadonly(true)
                binding.activeLimitTwo.setBlockedLimitComment(binding.root.context?.getString(ru.lantero.Prometheus.R.string.card_limit_blocked))
            }

            LimitInfoType.DAILY -> {
                dailyBlocked = true
                binding.buttonActivateDailyLimit.isVisible = false

                binding.activeLimitOne.isVisible = true
                binding.activeLimitOne.setReadonly(true)
                binding.activeLimitOne.setBlockedLimitComment(binding.root.context?.getString(ru.lantero.Prometheus.R.string.card_limit_blocked))
            }

            LimitInfoType.SINGLE -> {
                singleBlocked = true
                binding.buttonActivateSingleLimit.isVisible = false

                binding.activeLimitThree.isVisible = true
                binding.activeLimitThree.setReadonly(true)
                binding.activeLimitThree.setBlockedLimitComment(binding.root.context?.getString(ru.lantero.Prometheus.R.string.card_limit_blocked))
            }

            else -> {}
        }
    }

    /**
     * For ABROAD_TRANSACTIONS the switch only forwards its state to onAllEnabledChanged and leaves
     * the widgets unchanged; the other groups show or hide their limits here as a user action.
     */
    private fun handleSwitchChecked(isChecked: Boolean) {
        groupType?.let {
            when (it) {
                CardLimitGroupType.ABROAD_TRANSACTIONS -> {
                    listener?.onAllEnabledChanged(isChecked)
                }

                CardLimitGroupType.CASH_WITHDRAWAL,
                CardLimitGroupType.EXPENSE_TRANSACTION,
                CardLimitGroupType.EXTERNAL_TRANSFERS,
                CardLimitGroupType.ONLINE_TRANSACTION -> {
                    setLimitsShown(isChecked, true)
                }
            }
        }
    }

    /**
     * Supplies the limit names inserted into the error text by showValueError; a LimitInfoType
     * outside the three handled ones yields an empty string.
     */
    private fun getLimitTitle(type: LimitInfoType): String? {
        val contextTexts = binding.root.context
        return when (type) {
            LimitInfoType.DAILY -> contextTexts?.getString(ru.lantero.Prometheus.R.string.card_limit_daily_description)
            LimitInfoType.MONTHLY -> contextTexts?.getString(ru.lantero.Prometheus.R.string.card_limit_monthly_description)
            LimitInfoType.SINGLE -> contextTexts?.getString(ru.lantero.Prometheus.R.string.card_limit_single_description)
            else -> ""
        }
    }

    /**
     * A true hideAvailable means the group may be switched off, so the switch is shown and
     * enabled; false hides it and disables it.
     */
    private fun setSwitchVisible(hideAvailable: Boolean) {
        if (hideAvailable) {
            binding.viewSwitch.show()
            binding.viewSwitch.isEnabled = true
        } else {
            binding.viewSwitch.hide()
            binding.viewSwitch.isEnabled = false
        }
    }

    /**
     * A false hideAvailable also removes the activate button, so a limit that cannot be hidden
     * cannot be re-added from this row; a null value leaves the button as setLimitVisible left it.
     */
    private fun updateDeleteButton(type: LimitInfoType, hideAvailable: Boolean?) {
        when (type) {
            LimitInfoType.MONTHLY -> {
                binding.activeLimitTwo.setDeleteButtonEnable(hideAvailable)
                if (hideAvailable == false) binding.buttonActivateMonthlyLimit.gone()
            }

            LimitInfoType.DAILY -> {
                binding.activeLimitOne.setDeleteButtonEnable(hideAvailable)
                if (hideAvailable == false) binding.buttonActivateDailyLimit.gone()
            }

            LimitInfoType.SINGLE -> {
                binding.activeLimitThree.setDeleteButtonEnable(hideAvailable)
                if (hideAvailable == false) binding.buttonActivateSingleLimit.gone()
            }

            else -> {}
        }
    }

    /**
     * Order matters here: setLimitVisible runs first and resets the widget to 0, then the widget
     * receives the real amount, so bindLimit must follow it. A currentValue of -1f marks the limit
     * as off, and a maxValueCoin of exactly 0 marks it blocked, while null leaves the maximum
     * unset. Example: currentValue 15000f, amountUsed 2000, max 50000 gives a visible widget bound
     * to 15000 with 2000 used and limits of 0 to 50000.
     */
    private fun bindLimit(
        type: LimitInfoType,
        currentValue: Float?,
        amountUsed: Long?,
        maxValueCoin: Long?,
        minValueCoin: Long?,
        hideAvailable: Boolean?
    ) {
        // Uses isManual false so binding from data never echoes values back to the listener.
        setLimitVisible(type, isShow = currentValue != -1f, isManual = false)

        updateDeleteButton(type, hideAvailable)

        if (maxValueCoin == 0L) {
            showBlockedLimit(type)
        } else {
            val maxLimitMoney: MoneyModel? = maxValueCoin?.let { MoneyModel(it) }
            val minLimitMoney = MoneyModel(minValueCoin ?: 0L)

            when (type) {
                LimitInfoType.MONTHLY -> {
                    // Null or -1f both show as 0 on the widget; the Float is truncated toward zero
                    // by toLong, so 99.9f shows as 99.
                    val currentVal = if (currentValue == null || currentValue == -1f) 0L else currentValue.toLong()
                    val amountUsedVal = amountUsed ?: 0L

                    binding.activeLimitTwo.bindLimit(currentVal, amountUsedVal, currency ?: defaultCurrency)
                    binding.activeLimitTwo.setLimits(maxLimitMoney, minLimitMoney, currency)
                }

                LimitInfoType.DAILY -> {
                    val currentVal = if (currentValue == null || currentValue == -1f) 0L else currentValue.toLong()
                    val amountUsedVal = amountUsed ?: 0L

                    binding.activeLimitOne.bindLimit(currentVal, amountUsedVal, currency ?: defaultCurrency)
                    binding.activeLimitOne.setLimits(maxLimitMoney, minLimitMoney, currency)
                }

                LimitInfoType.SINGLE -> {
                    val currentVal = if (currentValue == null || currentValue == -1f) 0L else currentValue.toLong()
                    val amountUsedVal = amountUsed ?: 0L

                    binding.activeLimitThree.bindLimit(currentVal, amountUsedVal, currency ?: defaultCurrency)
                    binding.activeLimitThree.setLimits(maxLimitMoney, minLimitMoney, currency)
                }

                else -> {}
            }
        }
    }

    /**
     * The fields must be assigned after bindLimits, because bindLimits goes through
     * setLimitVisible, which overwrites them with 0f or -1f. Example: daily 3000f, monthly null
     * and single null give 3000f, -1f and -1f, so isAnyVisible is true and the group stays shown;
     * if all three are absent, every non-blocked limit is hidden.
     */
    private fun updateLimitValues(limit: CardLimitGroupModel) {
        bindLimits(limit)

        dailyLimitValue = limit.daily?.currentValue ?: -1f
        monthlyLimitValue = limit.monthly?.currentValue ?: -1f
        singleLimitValue = limit.single?.currentValue ?: -1f

        // Если хотя бы один лимит включен
        val isAnyVisible = dailyLimitValue != -1f || monthlyLimitValue != -1f || singleLimitValue != -1f

        setLimitsShown(isAnyVisible, false)
    }

    /**
     * Clears all blocked state first, because a recycled holder may still carry flags, read-only
     * widgets and comments from a previous item; without this, setLimitVisible would keep skipping
     * limits that are no longer blocked.
     */
    private fun bindLimits(limit: CardLimitGroupModel) {
        setSwitchVisible(limit.hideAvailable)

        monthlyBlocked = false
        dailyBlocked = false
        singleBlocked = false
        binding.activeLimitTwo.setReadonly(false)
        binding.activeLimitOne.setReadonly(false)
        binding.activeLimitThree.setReadonly(false)
        binding.activeLimitTwo.setBlockedLimitComment(null)
        binding.activeLimitOne.setBlockedLimitComment(null)
        binding.activeLimitThree.setBlockedLimitComment(null)

        bindLimit(
            LimitInfoType.MONTHLY,
            limit.monthly?.currentValue,
            limit.monthly?.amountUsed?.toLong(),
            limit.monthly?.maxValueCoin,
            limit.monthly?.minValueCoin,
            limit.monthly?.hideAvailable
        )

        bindLimit(
            LimitInfoType.DAILY,
            limit.daily?.currentValue,
            limit.daily?.amountUsed?.toLong(),
            limit.daily?.maxValueCoin,
            limit.daily?.minValueCoin,
            limit.daily?.hideAvailable
        )

        bindLimit(
            LimitInfoType.SINGLE,
            limit.single?.currentValue,
            limit.single?.amountUsed?.toLong(),
            limit.single?.maxValueCoin,
            limit.single?.minValueCoin,
            limit.single?.hideAvailable
        )
    }

    /**
     * This is the only path that toggles a widget against its activate button. Showing always
     * resets the widget amount to 0, and hiding stores -1f, so the mirrored field and the widget
     * agree; the listener hears about it only when isManual is true and a group type is set.
     */
    private fun setLimitVisible(type: LimitInfoType, isShow: Boolean, isManual: Boolean) {
        when (type) {
            LimitInfoType.MONTHLY -> {
                if (monthlyBlocked) return
                binding.activeLimitTwo.isVisible = isShow
                binding.buttonActivateMonthlyLimit.isVisible = !isShow
                if (isShow) {
                    binding.activeLimitTwo.updateLimitAmount(0, currency ?: defaultCurrency)
                    if (isManual) groupType?.let { listener?.onValueChanged(it, LimitInfoType.MONTHLY, 0f) }
                    monthlyLimitValue = 0f
                } else {
                    if (isManual) groupType?.let { listener?.onValueChanged(it, LimitInfoType.MONTHLY, -1f) }
                    monthlyLimitValue = -1f
                }
            }

            LimitInfoType.DAILY -> {
                if (dailyBlocked) return
                binding.activeLimitOne.isVisible = isShow
                binding.buttonActivateDailyLimit.isVisible = !isShow
                if (isShow) {
                    binding.activeLimitOne.updateLimitAmount(0, currency ?: defaultCurrency)
                    if (isManual) groupType?.let { listener?.onValueChanged(it, LimitInfoType.DAILY, 0f) }
                    dailyLimitValue = 0f
                } else {
                    if (isManual) groupType?.let { listener?.onValueChanged(it, LimitInfoType.DAILY, -1f) }
                    dailyLimitValue = -1f
                }
            }

            LimitInfoType.SINGLE -> {
                if (singleBlocked) return
                binding.activeLimitThree.isVisible = isShow
                binding.buttonActivateSingleLimit.isVisible = !isShow
                if (isShow) {
                    binding.activeLimitThree.updateLimitAmount(0, currency ?: defaultCurrency)

                    if (isManual) groupType?.let { listener?.onValueChanged(it, LimitInfoType.SINGLE, 0f) }
                    singleLimitValue = 0f
                } else {
                    if (isManual) groupType?.let { listener?.onValueChanged(it, LimitInfoType.SINGLE, -1f) }
                    singleLimitValue = -1f
                }
            }

            else -> {}
        }
    }

    /**
     * isBigger selects the "more" or "less" error string, which is formatted with the two limit
     * titles in the order given; the message goes on the widget of firstTypeLimit, the one whose
     * input was rejected.
     */
    private fun showValueError(firstTypeLimit: LimitInfoType, secondTypeLimit: LimitInfoType, isBigger: Boolean) {
        binding.root.context?.getString(if (isBigger) ru.lantero.Prometheus.R.string.card_limit_more_error else ru.lantero.Prometheus.R.string.card_limit_less_error)?.let { text ->
            val firstTitle = this.getLimitTitle(firstTypeLimit)
            val secondTitle = this.getLimitTitle(secondTypeLimit)

            when (firstTypeLimit) {
                LimitInfoType.DAILY -> binding.activeLimitOne.setValueIncorrect(String.format(text, firstTitle, secondTitle))
                LimitInfoType.MONTHLY -> binding.activeLimitTwo.setValueIncorrect(String.format(text, firstTitle, secondTitle))
                LimitInfoType.SINGLE -> binding.activeLimitThree.setValueIncorrect(String.format(text, firstTitle, secondTitle))
                else -> {}
            }
        }
    }

    /**
     * The id is the string form of the view id registered in bind; parsing a string that is not an
     * integer throws NumberFormatException. Deleting hides the limit as a user action, so the
     * listener receives -1f for it.
     */
    override fun onDelete(id: String) {
        when (id?.toInt()) {
            binding.activeLimitOne.id -> {
                setLimitVisible(LimitInfoType.DAILY, isShow = false, isManual = true)
                return
            }

            binding.activeLimitThree.id -> {
                setLimitVisible(LimitInfoType.SINGLE, isShow = false, isManual = true)
                return
            }

            binding.activeLimitTwo.id -> {
                setLimitVisible(LimitInfoType.MONTHLY, isShow = false, isManual = true)
            }
        }
    }

    /**
     * Rules kept: single must not exceed daily or monthly, daily must lie between single and
     * monthly, and monthly must not be below single or daily; a limit at -1f is skipped in every
     * comparison. A rejected amount shows an error, is not stored and triggers onLimitSelected,
     * while an accepted one updates the field and is sent as onValueChanged. Example: monthly
     * 10000f and an entered daily of 12000 fails the second check, showing the
     * daily-versus-monthly error.
     */
    override fun onAmountChanged(id: String, amount: Long) {
        when (id?.toInt()) {
            binding.activeLimitThree.id -> {
                groupType?.let {
                    when {
                        dailyLimitValue != -1f && amount > dailyLimitValue -> {
                            showValueError(LimitInfoType.SINGLE, LimitInfoType.DAILY, true)
                            listener?.onLimitSelected(it, LimitInfoType.SINGLE)
                        }

                        monthlyLimitValue != -1f && amount > monthlyLimitValue -> {
                            showValueError(LimitInfoType.SINGLE, LimitInfoType.MONTHLY, true)
                            listener?.onLimitSelected(it, LimitInfoType.SINGLE)
                        }

                        else -> {
                            singleLimitValue = amount.toFloat()
                            listener?.onValueChanged(it, LimitInfoType.SINGLE, singleLimitValue)
                        }
                    }
                }
            }

            binding.activeLimitOne.id -> {
                groupType?.let {
                    when {
                        // The single check comes first, so when both rules fail only the error
                        // against the single limit is shown.
                        singleLimitValue != -1f && amount < singleLimitValue -> {
                            showValueError(LimitInfoType.DAILY, LimitInfoType.SINGLE, false)
                            listener?.onLimitSelected(it, LimitInfoType.DAILY)
                        }

                        monthlyLimitValue != -1f && amount > monthlyLimitValue -> {
                            showValueError(LimitInfoType.DAILY, LimitInfoType.MONTHLY, true)
                            listener?.onLimitSelected(it, LimitInfoType.DAILY)
                        }

                        else -> {
                            dailyLimitValue = amount.toFloat()
                            listener?.onValueChanged(it, LimitInfoType.DAILY, dailyLimitValue)
                        }
                    }
                }
            }

            binding.activeLimitTwo.id -> {
                groupType?.let {
                    when {
                        singleLimitValue != -1f && amount < singleLimitValue -> {
                            showValueError(LimitInfoType.MONTHLY, LimitInfoType.SINGLE, false)
                            listener?.onLimitSelected(it, LimitInfoType.MONTHLY)
                        }

                        dailyLimitValue != -1f && amount < dailyLimitValue -> {
                            showValueError(LimitInfoType.MONTHLY, LimitInfoType.DAILY, false)
                            listener?.onLimitSelected(it, LimitInfoType.MONTHLY)
                        }

                        else -> {
                            monthlyLimitValue = amount.toFloat()
                            listener?.onValueChanged(it, LimitInfoType.MONTHLY, monthlyLimitValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * An invalid entry from a widget is only reported as a selection of that limit; no field
     * changes and no error text is set here.
     */
    override fun onInvalid(id: String) {
        when (id?.toInt()) {
            binding.activeLimitThree.id -> groupType?.let { listener?.onLimitSelected(it, LimitInfoType.SINGLE) }
            binding.activeLimitOne.id -> groupType?.let { listener?.onLimitSelected(it, LimitInfoType.DAILY) }
            binding.activeLimitTwo.id -> groupType?.let { listener?.onLimitSelected(it, LimitInfoType.MONTHLY) }
        }
    }

    override fun onDonutTap(id: String) {
        // Taps are dropped while ViewUtils.debounce() returns true.
        if (ViewUtils.debounce()) return

        // Each widget tap maps to onInfoClick for its own limit type, and nothing is sent while
        // groupType is null.
        when (id?.toInt()) {
            binding.activeLimitOne.id -> groupType?.let { listener?.onInfoClick(it, LimitInfoType.DAILY) }
            binding.activeLimitThree.id -> groupType?.let { listener?.onInfoClick(it, LimitInfoType.SINGLE) }
            binding.activeLimitTwo.id -> groupType?.let { listener?.onInfoClick(it, LimitInfoType.MONTHLY) }
        }
    }

    /**
     * The switch listener is removed first so the isChecked changes made during binding, in
     * setLimitsShown or from data.isChecked, do not run handleSwitchChecked as user actions.
     */
    fun bind(data: CardLimitItem?) {
        binding.viewSwitch.setOnCheckedChangeListener(null)
        groupType = data?.type
        data?.type?.let { groupType ->
            when (groupType) {
                CardLimitGroupType.CASH_WITHDRAWAL -> binding.limitValue.text = binding.root.context.getText(ru.lantero.Prometheus.R.string.card_limit_group_cash_withdrawal)
                CardLimitGroupType.EXPENSE_TRANSACTION -> binding.limitValue.text = binding.root.context.getText(ru.lantero.Prometheus.R.string.card_limit_group_expense_transaction)
                CardLimitGroupType.EXTERNAL_TRANSFERS -> binding.limitValue.text = binding.root.context.getText(ru.lantero.Prometheus.R.string.card_limit_group_external_transfers)
                CardLimitGroupType.ONLINE_TRANSACTION -> binding.limitValue.text = binding.root.context.getText(ru.lantero.Prometheus.R.string.card_limit_group_online_transaction)
                CardLimitGroupType.ABROAD_TRANSACTIONS -> binding.limitValue.text = binding.root.context.getText(ru.lantero.Prometheus.R.string.card_limit_group_abroad_transactions)
            }
        }

        // With a limit model the switch state follows whether any limit is on; without one it
        // falls back to the item's isChecked, and if that is null too the switch keeps whatever
        // state the recycled view had.
        data?.limit?.let { limit -> updateLimitValues(limit) } ?: run {
            data?.isChecked?.let { isChecked -> binding.viewSwitch.isChecked = isChecked }
        }

        binding.activeLimitTwo.setEditImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.activeLimitOne.setEditImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.activeLimitThree.setEditImeOptions(EditorInfo.IME_ACTION_DONE)

        // Re-registered on every bind so each widget reports its own view id, which the callback
        // methods compare against to tell the three limits apart.
        binding.activeLimitTwo.setLimitCallback(binding.activeLimitTwo.id, this)
        binding.activeLimitOne.setLimitCallback(binding.activeLimitOne.id, this)
        binding.activeLimitThree.setLimitCallback(binding.activeLimitThree.id, this)

        // Attached last. The previous listener is removed at the start of bind, so the checked
        // state set above does not reach handleSwitchChecked.
        binding.viewSwitch.setOnCheckedChangeListener { _, isChecked -> handleSwitchChecked(isChecked) }
    }
}
