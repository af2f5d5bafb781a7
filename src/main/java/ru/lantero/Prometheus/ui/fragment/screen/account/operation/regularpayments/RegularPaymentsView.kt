package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments

import java.util.Date
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.base.mvp.MvpView

interface RegularPaymentsView : MvpView {
    /**
     * SOURCE retention means the marker is dropped at compile time and only documents which Int
     * values onDateSelected expects.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class dateType {
        companion object {
            /**
             * A private setter keeps these values read-only outside the companion: 1 for days, 2
             * for monthly.
             */
            var dateTypeDays: Int = 1
                private set

            var dateTypeMonthly: Int = 2
                private set
        }
    }

    fun setViewListener(viewListener: ViewListener?)

    fun setDateVisible(shouldShow: Boolean)

    fun setDateRange(from: Date?, end: Date?)

    fun setDate(date: Date?)

    fun showProgress()

    fun showError(error: Throwable)

    fun showErrorMessage(message: String?)

    fun dismissDialogs() {}

    fun setAmountAndDate(amount: Long, date: Long)

    fun setValid(valid: Boolean)

    /**
     * Every argument may be null, so implementations must handle a missing template, payment,
     * schedule type or day set.
     */
    fun showRegularPayment(
        template: Template?,
        regularPayment: RegularPayment?,
        scheduleType: String,
        selectedDays: Set<Int>
    )

    interface ViewListener {
        /**
         * Вызывается, когда пользователь выбирает дату в поле выбора даты
         */
        fun onDateSelected(@dateType thisDateType: Int, date: Date)

        /**
         * Вызывается, когда пользователь вводит значение в поле ввода суммы
         */
        fun onAmountChanged(amount: Double)

        /**
         * Вызывается, когда пользователь нажимает на кнопку сохранения шаблона
         */
        fun onSaveClicked()

        /**
         * Вызывается когда пользователь нажимает на кнопку назад
         */
        fun onBackPressed()

        /**
         * Вызывается, когда пользователь нажимает на поле ввода даты
         */
        fun onDateFieldClicked()

        // onDaySelected takes one day of the month, while onDaysSelected takes the whole chosen
        // set.
        fun onDaySelected(dayOfMonth: Int)

        fun onDaysSelected(days: Set<Int>)

    }
}
