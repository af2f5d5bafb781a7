package ru.ralveno.example.banners.total_balance.ui.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemBannerTotalBalanceBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.inflateBinding
import ru.ralveno.utils.extensions.setDrawables
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Делегат для баннера с общим балансом.
 *
 * @property binding вью-биндинг для баннера с общим балансом.
 */
class BannerTotalBalanceDelegate(
    private val binding: ItemBannerTotalBalanceBinding,
    private val onClick: (String) -> Unit,
    private val changeDashboardBalanceVisible: () -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerTotalBalanceDelegate.BannerTotalBalanceAdapterItem>(binding.root) {

    /**
     * Хранилище подписок на смену отображаемого баланса.
     */
    private val disposables = CompositeDisposable()

    private fun showBalance(moneyModel: MoneyModel) {
        with(binding) {
            val color = ContextCompat.getColor(firstText.context, R.color.l)
            val text = MoneyUtils.MoneyStringBuilder()
                .setMoney(moneyModel)
                .setPrimaryColor(color)
                .setFractionColor(color)
                .setSymbolColor(color)
                .setSuffixSize(R.font.a)
                .build()
            firstText.text = text
        }
    }

    private fun startRotation(totalBalance: List<MoneyModel>) {
        // With zero or one balance there is nothing to cycle through, so no timer is started.
        if (totalBalance.size < 2) return

        // The index is shared by the map and doOnNext steps of a single subscription. map reads
        // the current entry, then doOnNext advances it. With 3 entries the ticks show 0, 1, 2, 0,
        // 1, and so on.
        var index = 0

        // Каждые 3 секунды показывает следующий баланс из списка по кругу
        disposables.add(
            Observable.interval(3, TimeUnit.SECONDS)
                .map { totalBalance[index] }
                .doOnNext {
                    index++
                    if (index >= totalBalance.size) {
                        // Wrap around to the first entry so the index never reaches the list size.
                        index = 0
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { balance -> showBalance(balance) }
        )
    }

    /**
     * Очищает ресурсы, связанные с делегатом.
     */
    override fun recycle() {
        super.recycle()

        // Stop the rotation when the holder is recycled so it no longer writes into a view that
        // may be rebound. clear() lets the next bind add a new subscription.
        disposables.clear()
    }

    /**
     * Привязка данных к делегату.
     *
     * @param item модель данных баннера с общим балансом.
     */
    override fun bind(item: BannerTotalBalanceAdapterItem) {
        super.bind(item)

        with(binding) {
            // Clear any rotation left from an earlier bind of this reused holder before a new one
            // can start. Otherwise two timers would write different balances into firstText.
            // clear() keeps the container usable, which dispose() would not.
            disposables.clear()

            // The text is read at click time, so the handler gets the title set on the next line.
            root.setDebouncedClickListener { onClick(secondText.text.toString()) }

            secondText.text = item.title

            balanceText.setDebouncedClickListener { changeDashboardBalanceVisible() }

            if (item.getPaymentAssistantPresent()) {
                firstText.setLines(2)
            } else {
                firstText.setLines(1)
            }

            // enabled returns isCollapsed. In this state a placeholder string with the rouble
            // symbol is shown instead of amounts, and no rotation starts.
            if (item.isEnabled) {
                balanceText.setDrawables(R.drawable.g3)
                balanceText.setText(R.string.U5)
                firstText.text = "${context.getString(R.string.M5)} ${MoneyUtils.getCurrencySymbol(
                    "RUB"
                )}"
            } else if (item.getTotalBalance() != null) {
                // The first tick comes only after 3 s, so the RUB amount set below is what shows
                // until then. If no entry has code RUB, firstText is not set in this branch until
                // the first tick.
                startRotation(item.getTotalBalance()!!)
                balanceText.setDrawables(R.drawable.h3)
                balanceText.setText(R.string.O5)

                item.getTotalBalance()!!.find {
                    it.currencyCode == "RUB"
                }?.let { moneyModel -> showBalance(moneyModel) }
            }
        }
    }

    /**
     * Модель данных для отображения баннера об общем балансе.
     *
     * @property title заголовок.
     * @property isPaymentAssistantPresent наличие помощника пополнения.
     * @property isMultibonusPresent наличие мультибонусов.
     * @property totalBalance значение общего баланса.
     */
    class BannerTotalBalanceAdapterItem(
        override val title: String,
        private val isPaymentAssistantPresent: Boolean,
        private val isMultibonusPresent: Boolean,
        private val totalBalance: List<MoneyModel>?,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean
    ) : BaseDashboardAdapterItem() {

        override val container: ContainerType
            get() = modelType

        override val amount: Double
            get() = order

        /**
         * The key is the same for every item of this type, so a list can tell only one such banner
         * apart by key.
         */
        override fun key(): Any = "totalBalance"

        override fun viewType(): Int = viewTypeValue

        override var isEnabled: Boolean
            get() = isCollapsed
            set (value) {
                isCollapsed = value
            }


         /**
         * Возвращает значение общего баланса.
         *
         * @return значение общего баланса.
         */
        fun getTotalBalance() = totalBalance

        /**
         * Возвращает наличие помощника пополнения.
         *
         * @return наличие помощника пополнения.
         */
        fun getPaymentAssistantPresent() = isPaymentAssistantPresent

        /**
         * Хранит тип представления.
         */
        companion object {
            private val viewTypeValue: Int = AdapterType.nextId()

            fun getViewType() = viewTypeValue
        }

        /**
         * Проверка на равенство.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BannerTotalBalanceAdapterItem) return false

            if (title != other.title) return false
            if (isPaymentAssistantPresent != other.isPaymentAssistantPresent) return false
            if (isMultibonusPresent != other.isMultibonusPresent) return false
            if (totalBalance != other.totalBalance) return false
            if (modelType != other.modelType) return false
            // compareTo treats NaN as equal to itself and 0.0 as different from -0.0. This matches
            // Double.hashCode used in hashCode, so equal items hash alike.
            if (order.compareTo(other.order) != 0) return false
            if (isCollapsed != other.isCollapsed) return false

            return true
        }

        /**
         * Вычисляет хэш-код.
         */
        override fun hashCode(): Int {
            // Combines exactly the fields that equals compares, with multiplier 31. A null
            // totalBalance contributes 0.
            var result = title.hashCode()
            result = 31 * result + isPaymentAssistantPresent.hashCode()
            result = 31 * result + isMultibonusPresent.hashCode()
            result = 31 * result + (totalBalance?.hashCode() ?: 0)
            result = 31 * result + modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }

        /**
         * Возвращает строковое представление текущего элемента.
         */
        override fun toString(): String {
            return "BannerTotalBalanceAdapterItem(title=$title, isPaymentAssistantPresent=$isPaymentAssistantPresent, isMultibonusPresent=$isMultibonusPresent, totalBalance=$totalBalance, modelType=$modelType, order=$order, isCollapsed=$isCollapsed)"
        }
    }

    /**
     * Вспомогательный объект, который хранит константы и методы для конфигурации делегата.
     */
    companion object {

        /**
         * Регистрирует делегат для отображения баннера с общим балансом.
         *
         * @param onClick обработчик нажатия на баннер.
         * @return пара из типа представления и фабрики для создания делегата.
         */
        fun register (
            onClick: (String) -> Unit,
            changeDashboardBalanceVisible: () -> Unit
        ) =
            Pair(
                BannerTotalBalanceAdapterItem.getViewType(),
                { parent: ViewGroup -> createDelegate(
                    onClick,
                    changeDashboardBalanceVisible,
                    parent
                ) }
            )

        /**
         * Создает и возвращает делегат, который управляет отображением баннера с общим балансом.
         *
         * @param parent родительский [ViewGroup], в котором будет размещен элемент.
         * @return делегат, управляющий отображением баннера с общим балансом.
         */
        private fun createDelegate(
            onClick: (String) -> Unit,
            changeDashboardBalanceVisible: () -> Unit,
            parent: ViewGroup
        ): BannerTotalBalanceDelegate {
            // The inflated binding is handed to the holder, which keeps it for all later binds.
            val binding = parent.inflateBinding(ItemBannerTotalBalanceBinding::inflate)
            return BannerTotalBalanceDelegate(binding, onClick, changeDashboardBalanceVisible)
        }
    }
}
