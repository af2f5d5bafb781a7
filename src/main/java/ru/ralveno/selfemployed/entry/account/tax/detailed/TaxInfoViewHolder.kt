package ru.ralveno.selfemployed.entry.account.tax.detailed

import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.ralveno.model.response.PaymentDocumentsResponse
import ru.ralveno.selfemployed.databinding.ItemTaxInfoBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.textinput.formatCurrency
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.DateUtils

/**
 * Общий вьюхолдер для информации о налоге, пенях и задолженности
 */
class TaxInfoViewHolder(
    private val binding: ItemTaxInfoBinding,
    private val click: (Navigate) -> Unit,
    private val sum: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TaxInfoViewHolder.TaxInfoResponse>(binding.root) {

    companion object {
        /**
         * Reached only through creator, so every holder is built with the same pair of callbacks.
         */
        private fun create(
            click: (Navigate) -> Unit,
            sum: (String) -> Unit,
            parent: ViewGroup
        ): TaxInfoViewHolder {
            val binding: ItemTaxInfoBinding = parent.createBinding(ItemTaxInfoBinding::inflate)
            return TaxInfoViewHolder(binding, click, sum)
        }

        /**
         * Pairs the shared TaxInfoResponse view type with a factory that inflates the item layout
         * into the given parent.
         */
        fun create(click: (Navigate) -> Unit, sum: (String) -> Unit) =
            TaxInfoResponse.getViewType() to { parent: ViewGroup ->
                create(
                    click,
                    sum,
                    parent = parent,
                )
            }
    }

    /**
     * Формируем название месяца для [item]
     */
    private fun formatPeriod(item: TaxInfoResponse): String {
        // The first two characters of period are read as the month number, e.g. "03.2024" gives 3;
        // "3.2024" gives "3.", which fails to parse, so the label is empty.
        return item.period
            .take(2)
            .let { runCatching { it.toInt() }.getOrNull() }
            ?.let {
                // Passes the month minus one, so "03" becomes 2.
                DateUtils.monthNameRuShort(it - 1, false)
            }
            ?.replaceFirstChar { it.titlecase(Locale("ru", "RU")) } ?: ""
    }

    /**
     * Навигация для открытия экрана платежа
     */
    enum class Navigate {
        TAX, DEBT, PENALTY
    }

    override fun bind(item: TaxInfoResponse) {
        super.bind(item)
        // название месяца периода
        val month = formatPeriod(item)

        // устанавливаем его
        binding.textView14.text = month

        // если наша сумма налога 0
        if (item.sum == 0.0) {
            // скрываем соответствующую карточку
            binding.layout3.visibility = View.GONE
        } else {
            binding.layout3.visibility = View.VISIBLE
        }

        // форматируем дату
        val dt = item.dueDate?.let {
            // A failed formatting leaves the date text empty instead of throwing inside bind.
            runCatching { SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU")).format(it) }.getOrNull()
        }
        // присваиваем ее
        binding.textView6.text = dt ?: ""
        // цена
        binding.textView12.text = runCatching { item.sum.formatCurrency("₽") }.getOrNull() ?: ""

        binding.cardViewSum.setDebouncedClickListener { openTax(item) }

        // текущая дата
        val current = Calendar.getInstance().time
        // Today's date, formatted once and shown on both the debt and the penalty cards.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU")).format(current)
        // присваиваем ее
        binding.textView1.text = dateFormat
        // цена
        binding.textView7.text = runCatching { item.debt?.let { it.formatCurrency("₽") } }.getOrNull() ?: ""
        // если заолженность 0
        if (item.debt == 0.0) {
            // скрываем соответствующую карточку
            binding.layout1.visibility = View.GONE
        } else {
            binding.layout1.visibility = View.VISIBLE
        }

        binding.cardViewDebt.setDebouncedClickListener { openDebt(item) }

        // текущая дата
        binding.textView5.text = dateFormat
        if (item.penalties == 0.0) {
            binding.cardViewPenalties.setOnClickListener(null)
        } else {
            binding.cardViewPenalties.setDebouncedClickListener { openPenalty(item) }
        }
        // цена
        binding.textView11.text = runCatching { item.penalties.formatCurrency("₽") }.getOrNull() ?: ""
        // если пеня в нашем случае 0
        if (item.penalties == 0.0) {
            // скрываем соответствующую карточку
            binding.layout2.visibility = View.GONE
        } else {
            binding.layout2.visibility = View.VISIBLE
        }
    }

    /**
     * Открываем информацию по уплате налога
     *
     * @param item текущий налог
     */
    private fun openTax(item: TaxInfoResponse) {
        // The amount is handed over before the navigation callback fires, as Double.toString, e.g.
        // 1500.0 becomes "1500.0".
        sum(item.sum.toString())
        click(Navigate.TAX)
    }

    /**
     * Открываем информаци по уплате задолженности
     *
     * @param item текущая задолженность
     */
    private fun openDebt(item: TaxInfoResponse) {
        sum(item.debt?.toString() ?: return)
        click(Navigate.DEBT)
    }

    /**
     * Открываем информацию по уплате пени
     *
     * @param item пени, которую необходимо оплатить
     */
    private fun openPenalty(item: TaxInfoResponse) {
        sum(item.penalties.toString())
        click(Navigate.PENALTY)
    }

    /**
     * Общий класс для информации о текущем налоге, пенях, задолженностях
     *
     * @param period период выплат
     * @param dueDate дата оплаты
     * @param debt задолженность
     * @param overpayment переплата
     * @param sum сумма платежа
     * @param penalties пени
     * @property sum сумма платежа
     * @property period период выплат
     * @property dueDate дата оплаты
     * @property debt задолженность
     * @property penalties пени
     * @property overpayment переплата
     */
    data class TaxInfoResponse(
        val sum: Double,
        val period: String,
        val dueDate: Date?,
        val debt: Double?,
        val penalties: Double,
        val overpayment: Double
    ) : AdapterType {
        override fun viewType(): Int = VIEW_TYPE

        companion object {
            // тип вью выдается один раз на класс
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }
    }

    data class TaxViewItem(
        val title: String,
        val money: String,
        val date: String,
        val helper: String,
        val paymentDocumentsResponse: PaymentDocumentsResponse.Document
    ) : AdapterType {
        override fun viewType(): Int =
            VIEW_TYPE

        companion object {
            private val VIEW_TYPE = AdapterType.nextId()

            fun create(document: PaymentDocumentsResponse.Document): TaxViewItem {
                // The date text is code107 without the "МС." prefix. Types other than PENALTY get
                // an empty helper.
                return TaxViewItem(
                    title = buildTitle(document),
                    money = document.amount,
                    date = document.code107.replace("МС.", ""),
                    helper = buildHelper(document) ?: "",
                    paymentDocumentsResponse = document
                )
            }

            /**
             * Reads code107 without the "МС." prefix as "month.year", e.g. "МС.03.2024" gives
             * month 3 and year 2024. An empty remainder, or a part that is missing or not a
             * number, returns null.
             */
            private fun formatMonth(document: PaymentDocumentsResponse.Document?): String? {
                val rawPeriod = document?.code107
                    ?.replace("МС.", "")
                    ?.takeIf { it.isNotEmpty() } ?: return null

                val parts = rawPeriod.split(".")

                val monthIndex = try {
                    parts.getOrNull(0)?.toInt()
                } catch (e: Exception) {
                    null
                }
                val year = try {
                    parts.getOrNull(1)?.toInt()
                } catch (e: Exception) {
                    null
                }

                return if (monthIndex != null && year != null) {
                    // Starts from the first day of the current month and replaces the month
                    // (one-based in code107, so minus one) and the year.
                    val calendar =
                        Calendar.getInstance().apply {
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.MONTH, monthIndex - 1)
                            set(Calendar.YEAR, year)
                        }

                    val sdf =
                        SimpleDateFormat(
                            "MMMM yyyy",
                            Locale("ru", "RU")
                        )
                    sdf.format(calendar.time)
                } else null
            }

            private fun buildHelper(document: PaymentDocumentsResponse.Document?): String? {
                return when (document?.type) {
                    "PENALTY" -> "Неоплаченные пени, будут увеличены в следующем месяце в случае неуплаты."
                    else -> null
                }
            }

            private fun buildTitle(document: PaymentDocumentsResponse.Document?): String {
                val month = formatMonth(document)
                // A TAX title falls back to plain "Налог" when the period cannot be parsed.
                // Unknown types get an empty title.
                return when (document?.type) {
                    "TAX" -> if (month != null) "Налог за $month" else "Налог"
                    "DEBT" -> "Задолженность"
                    "PENALTY" -> "Пени"
                    "CORRECTION" -> "Корректировка налога"
                    else -> ""
                }
            }
        }

        /**
         * Items are identified by title alone.
         */
        override fun key(): Any {
            return title
        }

    }

}
