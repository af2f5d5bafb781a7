/*
 * Renders the confirmation screen for closing either a deposit or a goal, and sends the user's
 * actions back through a Listener. showCloseDeposit is the entry point: the goal branch shows only
 * a name, an icon and a total, while the deposit branch also sets up the agreement link and
 * checkbox, a term or loss notice, a three-row summary table and the payout total. The class keeps
 * three pieces of state: the binding, the listener and an isActive flag. Confirm clicks reach the
 * listener only between attach and detach and when the debounce check lets them through.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Pair
import android.view.View
import android.content.Context
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.text.ParseException
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import ru.lantero.Prometheus.databinding.FragmentDepositCloseBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit.ICloseDepositFragmentView.Listener
import ru.lantero.Prometheus.ui.widget.account.operations.TableRowView
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.applogger.R
import ru.ralveno.data.models.deposit.CloseDepositParamsModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.FontUtils
import ru.ralveno.utils.view.ViewUtils

class CloseDepositFragmentView(bind: FragmentDepositCloseBinding) : ICloseDepositFragmentView {

    private val binding: FragmentDepositCloseBinding

    private var listener: Listener? = null
    /**
     * Set by attach and cleared by detach; handleClick drops every click while it is false.
     */
    private var isActive: Boolean = false

    val viewContext: Context
        get() = binding.getRoot().context

    override val view: View
        get() = binding.getRoot()

    init {
        this.binding = bind
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.confirmButton.setOnClickListener { view -> this.handleClick(view) }
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // For long deposits showDeposit starts the button disabled, so checking the agreement box
        // is the only thing that enables it.
        binding.confirmButton.setEnabled(isChecked)
    }


    private fun fillTable(params: List<Pair<String, CharSequence>>?, isLight: Boolean) {
        // Clearing first keeps rows from stacking up when the screen is shown more than once.
        binding.footerLayout.removeAllViews()

        // A null list leaves the table empty.
        params?.forEach { param ->
            val row = TableRowView(binding.footerLayout.context)

            row.setRow(param.first, param.second, isLight)
            row.setValueColor(ThemeUtils.resolveColorAttr(binding.footerLayout.context, 2130970167))
            row.setValueTextSize(16)
            row.setValueFontSize(true)

            val margin = viewContext.resources.getDimensionPixelSize(2131166116)

            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only a top margin is set, so each row is spaced from the one above it.
            layoutParams.setMargins(0, margin, 0, 0)
            row.layoutParams = layoutParams
            // Splits each row 60/40 between the label and the value.
            row.setColumnWeights(0.6f, 0.4f)

            binding.footerLayout.addView(row)
        }
    }

    /**
     * Turns a rouble amount into styled currency text. The amount is rounded to minor units
     * (1234.567 becomes 123456.7, which rounds to 123457). A null amount throws at the !!
     * conversion, so callers must pass a value. With invert set, a fixed color resource is used
     * and it also colors the fraction part; otherwise a theme color is used.
     */
    private fun formatAmount(amount: Double?, invert: Boolean, isBold: Boolean): CharSequence {
        val color: Int
        if (invert) {
            color = ContextCompat.getColor(viewContext, 2131100917)
        } else {
            color = ThemeUtils.resolveColorAttr(viewContext, 2130970167)
        }

        // The amount is passed to the builder in kopecks
        val builder = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor((amount!! * 100).roundToLong())
            .setCurrencyCode("RUR")
            .setSymbolColor(color)
            .setBoldAmount(isBold)
            .setPrimaryColor(color)

        if (invert) {
            builder.setFractionColor(color)
        }

        return builder.build()
    }

    private fun makeBoldSpan(text: String, boldableText: String): SpannableString {
        val spannableString = SpannableString(text)
        // Only the first match is bolded. If boldableText does not occur, the text is returned
        // without any span.
        val boldStart = text.indexOf(boldableText)
        val boldLength = boldableText.length
        if (boldStart != -1) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + boldLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private fun showDeposit(
        checkResult: CloseDepositParamsModel?,
        accountName: String?,
        isTypeContract: Boolean,
        closingDate: String?
    ) {
        // These visibility settings are the reverse of showGoal's, so either layout can follow the
        // other.
        binding.iconView.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE

        binding.confirmButton.text = binding.confirmButton.context.getString(2132017916)
        // A long deposit starts with the button disabled until the agreement box is checked; any
        // other result, including a null one, starts enabled.
        binding.confirmButton.setEnabled(checkResult?.closeLongDeposit != true)

        val agreement = binding.detailsLayout.context.getString(2132017913)
        binding.amountView.setTextWithLinks(agreement, true) { span -> onAgreementLinkClick(span) }

        // The agreement block is shown only for long deposits, because only there does the
        // checkbox control the button.
        ViewUtil.setVisible(binding.detailsLayout, checkResult?.closeLongDeposit == true)
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> this.onCheckedChanged(buttonView, isChecked) }

        val depositName = String.format(Locale.getDefault(), "Вклад «%s»", accountName)
        binding.hintView.setText(depositName)
        // statusView and noticeView are shared by both branches, so exactly one of these fills
        // them.
        if (checkResult?.closeLongDeposit == true) {
            showTermInfo(checkResult)
        } else {
            updateLossInfo(checkResult)
        }

        val nInPrism = ArrayList<Pair<String, CharSequence>>()
        var diff = 0
        try {
            // If parsing throws ParseException, diff stays 0 and the row shows the zero-day plural
            // form.
            diff = DateUtils.Compare.countDaysBetween(Date(), DateUtils.Parse.parseAny(closingDate.toString()))
        } catch (ignore: ParseException) {
        }

        nInPrism
            .add(Pair("До окончания срока:", viewContext.resources.getQuantityString(2131886084, diff, diff)))
        // From here checkResult must be non-null. The earlier safe calls tolerate null, but this
        // !! does not.
        nInPrism.add(Pair("Сумма вклада:", formatAmount(checkResult!!.depositSum, false, false)))
        nInPrism
            .add(Pair("Доход к концу срока:", formatAmount(checkResult.acrCloseDateSum, false, false)))

        // For a contract with capitalized interest, the paid interest is held back from the
        // payout. With allSum 10500 and intCapSum 300, the total shown is 10200, and the withheld
        // figure shown is intCapSum minus acrTermSum.
        if (isTypeContract && checkResult.intCapSum > 0.0) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView
                .setText(
                    "Выплаченные на сберегательный счет\n" +
                            "проценты в размере "
                            + formatAmount(
                        checkResult.intCapSum - checkResult.acrTermSum,
                        false,
                        false
                    ) +
                            "\n" +
                            "будут удержаны из суммы вклада"
                )
            binding.dateView
                .setText(
                    formatAmount((checkResult.allSum - checkResult.intCapSum), false, true)
                )
        } else {
            binding.titleView.visibility = View.GONE
            binding.dateView
                .setText(formatAmount(checkResult.allSum, false, true))
        }

        // Fills the table with three rows: days left, deposit sum and income at term end.
        fillTable(nInPrism, isLight = false)
    }

    /**
     * The goal layout hides the title, the summary table and the loss container and shows the
     * icon. checkResult must be non-null here, because formatAmount rejects a null amount.
     */
    private fun showGoal(checkResult: CloseDepositParamsModel?, accountName: String?) {
        val name = String.format(Locale.getDefault(), "Цель «%s»", accountName)
        binding.hintView.setText(name)

        binding.confirmButton.text = "Закрыть цель"

        binding.dateView.setText(formatAmount(checkResult?.allSum, false, true))
        binding.titleView.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.iconView.visibility = View.VISIBLE

    }

    private fun updateLossInfo(checkResult: CloseDepositParamsModel?) {
        // A missing loss counts as 0, which hides the loss container.
        val lossSum = checkResult?.acrLossSum ?: 0.0
        val visible = lossSum > 0
        ViewUtil.setVisible(binding.container, visible)
        if (visible) {
            setLossText(formatAmount(lossSum, true, false))
        }
    }

    private fun showTermInfo(checkResult: CloseDepositParamsModel?) {
        val termSum = checkResult?.acrTermSum ?: 0.0
        // The rate is printed as Kotlin renders the Double, so 5.5 becomes "5.5%".
        val rate = checkResult?.termRate ?: 0.0
        setTermText(formatAmount(termSum, true, false), "$rate%")
    }

    private fun setLossText(amount: CharSequence) {
        // The formatted amount is bolded where its plain text appears in the message. The notice
        // always uses the fixed "0,01%" rate, unlike setTermText, which uses the deposit's rate.
        binding.statusView.setText(makeBoldSpan(viewContext.getString(2132017914, amount), amount.toString()))
        binding.noticeView.setText(makeBoldSpan(viewContext.getString(2132017915, "0,01%"), "0,01%"))
    }

    private fun setTermText(amount: CharSequence, rate: String) {
        binding.statusView.setText(makeBoldSpan(viewContext.getString(2132017917, amount), amount.toString()))
        binding.noticeView.setText(makeBoldSpan(viewContext.getString(2132017915, rate), rate))
    }

    override fun showCloseDeposit(
        checkResult: CloseDepositParamsModel?,
        displayName: String?,
        isTypeContract: Boolean,
        closingDate: String?,
        isGoal: Boolean,
        imageName: String?
    ) {
        // The title typeface is applied before branching, so both layouts get it.
        binding.hintView.setTypeface(FontUtils.titleTypeface)
        if (isGoal) {
            showGoal(checkResult, displayName)
        } else {
            showDeposit(checkResult, displayName, isTypeContract, closingDate)
        }
    }

    override fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun attach() {
        isActive = true
    }

    override fun detach() {
        isActive = false
    }

    /**
     * refresh only drops the listener, so confirm and agreement clicks do nothing until
     * setListener is called again.
     */
    override fun refresh() {
        this.listener = null
    }

    fun handleClick(v: View) {
        // This check ignores clicks while the view is detached or when the debounce check reports
        // a repeat.
        if (!isActive || ViewUtils.debounce()) {
            return
        }

        when (v.id) {
            R.id.confirm_button -> {
                // The field is copied to a local so that a null check and smart cast apply.
                val listener = listener
                listener?.onConfirm()
                return
            }
        }
    }

    private fun onAgreementLinkClick(span: URLSpan) {
        // The clicked span is not used; any click on the agreement link only notifies the
        // listener.
        val listener = listener
        listener?.onAgreementClick()
    }

    companion object
}
