/*
 * Drives a screen that creates, updates or deletes a scheduled regular payment built from a
 * template or from an existing payment. The init block turns the existing payment into mutable
 * form state: amount in kopecks, start and end dates, schedule type and selected month days. Each
 * view callback updates that state and then recomputes the next payment date and the form's
 * validity in that order, and logs the user's action. Saving or deleting builds a repository
 * request as a function of a captcha string, runs it on the io scheduler and reports back on the
 * main thread through dismissDialogs and setAmountAndDate.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.ui.fragment.mvp.MvpNullObjectBasePresenter
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.operation.ScheduledPayScenario
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.operation.Status
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPaymentType
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.ScheduleDefinition
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.repositories.RegularPaymentRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError
import ru.ralveno.utils.text.DateUtils

// Обработчик событий создания/обновления/удаления регулярного платежа
class RegularPaymentsPresenter(
    private val template: Template?,
    private val regularPayment: RegularPayment?,
    private val isFromOperations: Boolean
) : MvpNullObjectBasePresenter<RegularPaymentsView?>() {

    // события статуса платежа
    private val payStatus: ScheduledPayStatus

    // тип изменения регулярного платежа
    var paymentType: AutoRegPaymentType = AutoRegPaymentType.ON
        /**
         * Other classes can read this value, but only savePayment and deleteRegularPayment set it:
         * ON for a new payment, UPDATE for an existing one and OFF for a deletion, alongside the
         * matching payStatus status.
         */
        private set

    // дата начала действия платежа
    private var startDate: Date? = null

    // дата окончания действия платежа
    private var endDate: Date? = null

    // тип расписания платежа
    private var scheduleType: String = "MONTHLY"

    // список выбранных пользователем дней оплаты
    private var selectedDays: MutableSet<Int> = mutableSetOf()

    // ближайшие даты платежей для каждого выбранного дня - используется для валидации
    private var scheduleDates = ArrayList<Date>()

    // дата ближайшего платежа, используется для обновления данных на основном экране
    private var nextDate: Date? = null

    // исходный платеж имел ежедневную схему
    private var daysMode = false

    // пользователь изменил день для ежемесячной схемы
    private var dayChanged = false

    // выбранная пользователем сумма платежа, в копейках
    private var amount: Long = 0

    // компоненты, отписка от наблюдаемых объектов и задач
    private val disposables = CompositeDisposable()

    // репозиторий профиля пользователя
    private val userRepository: UserRepository by inject()

    // репозиторий регулярных платежей
    private val regularPaymentRepository: RegularPaymentRepository by inject()

    // роутер
    private val routing: Routing by inject()

    /**
     * Pushes the state prepared in init into the freshly attached view, wires the listener,
     * computes the next date and validity, and logs a "Load_"-prefixed screen event.
     */
    override fun attachView2(view: RegularPaymentsView?) {
        super.attachView2(view)


        view?.showRegularPayment(template, regularPayment, scheduleType, selectedDays)
        view?.setDateRange(startDate, endDate)
        view?.setViewListener(ViewListener())
        // This must run before validateForm, because it refills scheduleDates, which the monthly
        // check in validateForm reads through hasDatesInRange.
        updateNextDate()
        validateForm()

        // лог открытия экрана
        val model = AppLogMessageBuilder(screenId, null)
            .setNamePrefixScreenId("Load_").setError(false)
            .setErrorInfo("").build()
        logger.log(model)
    }

    // передаем тип экрана для формирования applog
    val screenId: String
        get() = "SchedulePayment"

    // определяем тип расписания из полученных данных
    fun detectScheduleType(): String? {
        // A missing schedule definition counts as monthly; a null day list counts as size 0.
        val sd = regularPayment?.scheduleDefinition ?: return "MONTHLY"
        val size = sd.day?.size ?: 0
        // Daily payments are saved as all 31 days, so exactly 31 entries is read back as "DAYS".
        // For example, 31 entries give "DAYS" and the list ["5", "20"] gives "MONTHLY".
        return if (size == 31) "DAYS" else "MONTHLY"
    }

    // валидация введенных значений
    private fun validateForm() {
        // The form is valid only with a positive amount and both dates set. A daily schedule then
        // needs nothing more. A monthly schedule also needs at least one selected day, and at
        // least one computed schedule date must fall inside the range. Any other schedule type
        // stays invalid.
        var valid = false
        if (this.amount > 0 && this.startDate != null && this.endDate != null) {
            if (scheduleType == "DAYS") {
                valid = true
            } else if (scheduleType == "MONTHLY" && !selectedDays.isEmpty()) {
                if (!hasDatesInRange()) {
                    getView()?.setDateVisible(false)

                    // When the range holds no payment date, the computed date is hidden and the
                    // user is told to check the range, and the form stays invalid.
                    getView()?.showErrorMessage("Дата следующего платежа не может быть рассчитана, проверьте корректность диапазона регулярных платежей")
                } else {
                    getView()?.setDateVisible(true)
                    valid = true
                }
            }
        }

        getView()?.setValid(valid)
    }


    // обработчик событий нажатия на кнопки экрана
    private inner class ViewListener : RegularPaymentsView.ViewListener {
        /**
         * Only records that a day was touched and logs it; selectedDays itself is replaced through
         * onDaysSelected. The flag stops setScheduleType from clearing the days later.
         */
        override fun onDaySelected(day: Int) {
            dayChanged = true
            // записываем применимый день ежемесячного списания суммы платежа
            logUserAction(
                "dayMonthly",
                ElementType.ITEM,
                Action.ENTER_VALUE,
                day.toString()
            )
        }

        /**
         * Despite the callback's name, this path starts deletion of the payment and then logs a
         * "Delete" tap.
         */
        override fun onDateFieldClicked() {
            // удаление регулярного платежа
            deleteRegularPayment()
            logUserAction(
                "Delete",
                ElementType.BUTTON,
                Action.TAP,
                ""
            )
        }

        override fun onDaysSelected(selectedDays: Set<Int>) {
            if (selectedDays != null) {
                // The set is copied into a mutable set, so later changes in the view's set do not
                // reach the presenter.
                this@RegularPaymentsPresenter.selectedDays = selectedDays.toMutableSet()
                updateNextDate()
                validateForm()
            }
        }

        override fun onDateSelected(thisDateType: Int, selectedDate: Date) {
            var elementId: String? = null
            // A date type equal to dateTypeDays sets the start date; any other type sets the end
            // date.
            if (thisDateType == RegularPaymentsView.dateType.dateTypeDays) {
                this@RegularPaymentsPresenter.startDate = selectedDate
                elementId = "startDate"
            } else {
                this@RegularPaymentsPresenter.endDate = selectedDate
                elementId = "endDate"
            }
            updateNextDate()
            validateForm()

            // The dd.MM.yyyy format is used only for the logged value; the stored date is kept as
            // is.
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            if (selectedDate != null) {
                logUserAction(
                    elementId,
                    ElementType.TEXTBOX,
                    Action.ENTER_VALUE,
                    formatter.format(selectedDate)
                )
            }
        }

        override fun onAmountChanged(amountR: Double) {
            // Rubles become kopecks with rounding, for example 150.75 gives 15075.
            amount = (100 * amountR).roundToLong()
            validateForm()
            logUserAction(
                "Amount",
                ElementType.TEXTBOX,
                Action.ENTER_VALUE,
                amountR.toString()
            )
        }

        /**
         * The save request runs asynchronously, so this log entry is written right after the
         * request starts, not after it completes.
         */
        override fun onSaveClicked() {
            savePayment()
            logUserAction(
                "Done",
                ElementType.BUTTON,
                Action.TAP,
                ""
            )
        }


        override fun onBackPressed() {
            logUserAction(
                "Close",
                ElementType.BUTTON,
                Action.TAP,
                ""
            )
        }
    }

    // проверяет, что при срабатывании схемы автоматического списания в указанный период будут платежи
    private fun hasDatesInRange(): Boolean {
        // Returns false when no monthly dates were computed. A null bound falls back to the
        // current moment, but validateForm only calls this when both dates are set.
        if (scheduleDates.isEmpty()) return false
        var start = Date()
        var end = Date()
        if (this.startDate != null) start = Date(startDate!!.getTime())
        if (this.endDate != null) end = Date(endDate!!.getTime())
        var hasDates = false

        for (date in scheduleDates) {
            val currDate = Date(date.getTime())

            // Both bounds are inclusive. For example, with a range from 15 Jan to 25 Jan and day
            // 10, the only computed date is 10 Feb, so the result is false.
            if (!DateUtils.Compare.isBeforeNullable(currDate, start) && !DateUtils.Compare.isAfterNullable(currDate, end)) {
                if (!hasDates) hasDates = true
            }
        }
        return hasDates
    }

    // логирование действий пользователя
    private fun logUserAction(
        elementId: String?,
        elementType: ElementType?,
        action: Action?,
        value: String?
    ) {
        // Every user log entry carries the screen id and the current user name from the
        // repository.
        val model = UserLogMessageBuilder.buildLogUserAction(
            screenId, userRepository.getUserName(),
            elementId, elementType, action, value
        )

        logger.log(model)
    }


    // обновление даты ближайшего списания в зависимости от выбранных дней
    private fun updateNextDate() {
        // Resets first, so with no start date, or a monthly schedule with no days, the view
        // receives null.
        nextDate = null
        val start = startDate
        if (start != null) {
            val now = DateUtils.today().getTime()

            // если выбрана схема с пометкой каждый день
            if (scheduleType.equals("DAYS", ignoreCase = true)) {
                // если дата начала платежа позже текущей, она и есть следующая дата платежа
                if (DateUtils.startOfDay(start).getTime() > now) {
                    // For a daily schedule, a start date after today is the next payment.
                    // Otherwise the next payment is one day after DateUtils.today().
                    nextDate = Date(start.getTime())
                } else {
                    // если дата начала платежа меньше текущей, используем завтра как следующую дату платежа
                    nextDate = DateUtils.addDays(Date(now), 1)
                }
            } else if (!selectedDays.isEmpty()) {
                // The days are sorted ascending, so the first match in the loops below is the
                // earliest day in the month.
                val days = ArrayList(selectedDays).sorted()

                // находим дату диапазона дат, которая совпадает с ближайшей датой платежа в соответствии с ежемесячной схемой платежей
                computeScheduleDates(days)

                val startCal = Calendar.getInstance()
                // With a future start date, a selected day equal to the start's day returns the
                // start itself, and a later day is set in the start's month. For example, a start
                // on the 12th with days {5, 20} gives the 20th.
                if (DateUtils.startOfDay(start).getTime() > DateUtils.today().getTime()) {
                    startCal.setTime(start)
                    for (day in days) {
                        if (day == startCal.get(Calendar.DAY_OF_MONTH)) {
                            nextDate = Date(startCal.getTime().getTime())
                            break
                        } else if (day > startCal.get(Calendar.DAY_OF_MONTH)) {
                            startCal.set(Calendar.DAY_OF_MONTH, day)
                            nextDate = Date(startCal.getTime().getTime())

                            break
                        }
                    }
                } else {
                    // From today only strictly later days count, so a day equal to today is not
                    // taken this month. For example, today the 10th with days {5, 10, 20} gives
                    // the 20th.
                    startCal.setTime(DateUtils.today())
                    for (day in days) {
                        if (day > startCal.get(Calendar.DAY_OF_MONTH)) {
                            startCal.set(Calendar.DAY_OF_MONTH, day)
                            nextDate = Date(startCal.getTime().getTime())

                            break
                        }
                    }
                }
                // If no later day exists this month, the next payment falls on the smallest day of
                // the following month. For example, today the 25th with days {5, 20} gives the 5th
                // of next month.
                if (nextDate == null) {
                    startCal.add(Calendar.MONTH, 1)
                    // Calendar.getInstance is lenient by default, so a day beyond the month's
                    // length rolls into the next month. For example, day 31 in April becomes 1
                    // May.
                    startCal.set(Calendar.DAY_OF_MONTH, days[0])
                    nextDate = Date(startCal.getTime().getTime())
                }
            } else {
                nextDate = null
            }
        }
        getView()?.setDate(nextDate)
    }

    // находит дату платежа в соответствии с ежемесячной схемой платежей
    private fun computeScheduleDates(days: List<Int?>) {
        // Builds one date per selected day, measured from startDate rather than today. The list is
        // rebuilt only from updateNextDate's monthly branch.
        scheduleDates = ArrayList<Date>()
        var date: Date? = null
        for (dayMonth in days) {
            val cal = Calendar.getInstance()
            cal.setTime(startDate)
            val startDay = cal.get(Calendar.DAY_OF_MONTH)
            // A day after the start's day stays in the start month, an earlier day moves to the
            // next month, and an equal day gives the start date itself. For example, a start on
            // the 15th with days {10, 15, 20} gives the 10th of next month, the start date and the
            // 20th of this month.
            if (dayMonth == null || dayMonth != startDay) {
                if (dayMonth != null) {
                    if (dayMonth > startDay) {
                        cal.set(Calendar.DAY_OF_MONTH, dayMonth)
                        date = Date(cal.getTime().getTime())
                    } else {
                        cal.add(Calendar.MONTH, +1)
                        cal.set(Calendar.DAY_OF_MONTH, dayMonth)
                        date = Date(cal.getTime().getTime())
                    }
                } else {
                    // A null day falls back to the start date plus one month.
                    cal.add(Calendar.MONTH, +1)
                    date = Date(cal.getTime().getTime())
                }
            } else {
                val start = startDate
                if (start != null) {
                    date = Date(start.getTime())
                }
            }
            if (date != null) {
                scheduleDates.add(date)
            }
        }
    }

    // сохранение или обновление регулярного платежа
    private fun savePayment() {
        // A daily schedule is encoded as the strings "1" to "31", which detectScheduleType later
        // reads back as daily. A monthly schedule sends the selected days in the set's iteration
        // order.
        val ds: MutableList<String> = ArrayList<String>()

        if (scheduleType == "DAYS") {
            for (i in 1..31) {
                ds.add(i.toString())
            }
        } else if (scheduleType == "MONTHLY" && !selectedDays.isEmpty()) {
            val days = ArrayList<Int>(this.selectedDays)
            for (selectedDay in days) {
                ds.add(selectedDay.toString())
            }
        }

        // The pattern writes a literal Z after local time in the Russian locale, and init parses
        // notBefore and notAfter with the same pattern.
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Config.russianLocale)
        val scheduleDefinition =
            ScheduleDefinition(ds, sdf.format(this.startDate), sdf.format(this.endDate))

        val builder = RegularPayment.Builder()
        // The schedule type is always sent as "MONTHLY", and the day list alone tells daily from
        // monthly. With no positive amount entered, the template's amount is used, or 0 when there
        // is no template.
        builder
            .templateId(template?.id)
            .name(template?.name)
            .amount(if (this.amount > 0) this.amount else template?.amount?.getAmount() ?: 0)
            .scheduleType("MONTHLY").scheduleDefinition(scheduleDefinition).active(true)
        getView()?.showProgress()
        // An existing payment leads to an update by its id, and otherwise a new payment is
        // created; the status fields are set before the request starts.
        if (regularPayment != null) {
            payStatus.status = Status.UPDATED
            paymentType = AutoRegPaymentType.UPDATE
            // The request is a function of a captcha string. It is first run with null, and the
            // same function is passed to resumeCompletableOnAuthError together with routing and a
            // callback that hides the progress.
            val request: (String?) -> Completable = { captcha ->
                regularPaymentRepository.updateRegularPayment(
                    regularPayment.id,
                    builder.build(),
                    captcha
                )
            }
            request(null)
                .resumeCompletableOnAuthError(disposables, routing, request, { hideLoadingAfterUpdate() }, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateComplete) { th ->
                    this.onUpdateError(th)
                }
            return
        }
        paymentType = AutoRegPaymentType.ON
        payStatus.status = Status.CREATED

        val request: (String?) -> Completable = { captcha ->
            regularPaymentRepository.createRegularPayment(builder.build(), captcha)
        }
        request(null)
            .resumeCompletableOnAuthError(disposables, routing, request, { hideLoadingAfterSave() }, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSaveComplete) { th ->
                this.onSaveError(th)
            }
    }

    // операции при успешном сохранении
    private fun onSaveComplete() {
        getView()?.dismissDialogs()
        val amount = amount
        // The view receives the amount in kopecks and the next date in milliseconds, with 0
        // meaning no next date was computed.
        val date = if (nextDate != null) nextDate!!.getTime() else 0L
        getView()?.setAmountAndDate(amount, date)
    }

    // операции при ошибке сохранения
    private fun onSaveError(th: Throwable) {
        getView()?.showError(th)
    }

    // скрытие индикатора загрузки при сохранении
    private fun hideLoadingAfterSave() {
        getView()?.dismissDialogs()
    }

    // операции при успешном обновлении
    private fun onUpdateComplete() {
        getView()?.dismissDialogs()
        // The result is the same as after a save: the current amount and the next date, or 0 when
        // no date was computed.
        val amt = amount
        val date = if (nextDate != null) nextDate!!.getTime() else 0L
        getView()?.setAmountAndDate(amt, date)
    }

    // операции при ошибке обновления
    private fun onUpdateError(th: Throwable) {
        getView()?.showError(th)
    }

    // скрытие индикатора загрузки при обновлении
    private fun hideLoadingAfterUpdate() {
        getView()?.dismissDialogs()
    }

    // обработка запроса на удаление регулярного платежа
    private fun deleteRegularPayment() {
        getView()?.showProgress()
        // The status is set before the request starts, so it reads DELETED even if the deletion
        // then fails.
        payStatus.status = Status.DELETED
        paymentType = AutoRegPaymentType.OFF

        val request: (String?) -> Completable = { captcha ->
            regularPaymentRepository.deleteRegularPayment(
                regularPayment?.id,
                captcha
            )
        }
        request(null)
            .resumeCompletableOnAuthError(disposables, routing, request, { hideLoadingAfterDelete() }, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onDeleteComplete) { th ->
                this.onDeleteError(th)
            }
    }

    // скрытие индикатора загрузки при удалении
    private fun hideLoadingAfterDelete() {
        getView()?.dismissDialogs()
    }

    // операции при успешном удалении
    private fun onDeleteComplete() {
        getView()?.dismissDialogs()
        val amt = amount
        // The view gets the same amount and date pair as after a save or an update.
        val date = if (nextDate != null) nextDate!!.getTime() else 0L
        getView()?.setAmountAndDate(amt, date)
    }

    // операции при ошибке удаления
    private fun onDeleteError(th: Throwable) {
        getView()?.showError(th)
    }

    // обрабатывает переключение между ежедневным и ежемесячным расписанием
    fun setScheduleType(scheduleType: String?) {
        // A null type is stored as an empty string, which validateForm never accepts.
        this.scheduleType = scheduleType ?: ""
        // In daily mode the days loaded in init are all 31, so switching to monthly clears them
        // unless the user has already picked a day.
        if (scheduleType.equals("MONTHLY", ignoreCase = true) && daysMode && !dayChanged) {
            selectedDays = HashSet<Int>()
        }
        getView()?.showRegularPayment(template, regularPayment, this.scheduleType, selectedDays)
        updateNextDate()
        validateForm()
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay after
     * the field declarations, or their initializers would overwrite the values loaded here.
     */
    init {
        payStatus = ScheduledPayStatus(
            ScheduledPayScenario.REGULAR_PAY,
            if (template != null) template.id else null
        )

        // если регулярный платеж не был передан с предыдущего экрана
        amount = template?.amount?.getAmount() ?: 0

        if (regularPayment != null) {
            scheduleType = detectScheduleType() ?: ""
            daysMode = scheduleType.equals("DAYS", ignoreCase = true)

            // The stored amount is in rubles and becomes kopecks. For example, 1500.5 gives
            // 150050.
            amount = (regularPayment.amount * 100).roundToLong()

            if (regularPayment.scheduleDefinition != null) {
                val days = regularPayment.scheduleDefinition?.day
                if (days != null) {
                    for (dayMonth in days) {
                        selectedDays.add(dayMonth.toInt())
                    }
                }
                val sdf: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Config.russianLocale)
                var start: Date? = null
                try {
                    // A missing or unparsable date stays null, and validateForm then keeps the
                    // form invalid until the user picks one.
                    start = sdf.parse(regularPayment.scheduleDefinition?.notBefore)
                } catch (e: ParseException) {
                } catch (e: NullPointerException) {
                }
                startDate = start
                var end: Date? = null
                try {
                    end = sdf.parse(regularPayment.scheduleDefinition?.notAfter)
                } catch (e: ParseException) {
                } catch (e: NullPointerException) {
                }

                endDate = end
            }
        }
    }

    inner class UpdateRegularPaymentEvent
}
