/*
 * Finds the monthly top-up a deposit needs so that, with interest, the balance reaches goalSum
 * after monthCount months. calculate first simulates interest on ownSum alone to get a starting
 * guess, then builds monthly top-up dates and reruns simulate, correcting the payment each round
 * by the shortfall spread over the months. simulate walks the term from today one interest period
 * at a time, cutting periods at top-up dates and at year ends, and picks the rate band through
 * rateFor. All term and top-up dates come from addMonthsToDate.
 */
package ru.lantero.Prometheus.ui.widget.goalCalculator

import com.google.gson.JsonObject

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

import ru.ralveno.data.models.deposit.order.CapitalizationInfoModel.CapitalizationPeriod
import ru.ralveno.data.models.deposit.order.CurrencyType
import ru.ralveno.data.models.deposit.order.DepositInterestRate
import ru.ralveno.utils.text.DateUtils

// #Goals. класс калькулятора для "мечты"
class GoalCalculator constructor() : Serializable {
	var goalId: Int = 0
	var usersGoalName: String? = ""
		set(value) { field = value }
	/// желаемая сумма
	var goalSum: Double = 0.0
	/// количество месяцев для достижения мечты
	var monthCount: Long = 0
	/// сумма, с которой пользователь начинает копить
	var ownSum: Double = 0.0
	var ratePeriod: Int = 0
	var backgroundImageName: String = ""
	var currency: CurrencyType? = null
	var product2Code: String? = null
	var withCapitalization: Boolean = false
	var channel: ChannelType = ChannelType.MB
	private var capitalizationPeriod: CapitalizationPeriod? = null
	/**
	 * When positive, this is the length in days of one quarter step in addMonthsToDate and of one
	 * interest period in simulate.
	 */
	var capitalizationDays: Int = 0

	var parentApplicationId: String? = ""
		set(value) { field = value }

	var enabled: Boolean = false
	var label: String = ""



	/**
	 * rate is the last rate used, income is the credited interest and sum is the final balance;
	 * calculate fills monthlyPayment.
	 */
	inner class CalcResult(var rate: Double, var income: Double, val sum: Double) {
		var monthlyPayment: Double = 0.0

		constructor() : this(0.0, 0.0, 0.0)
	}

	// даты пополнений и сумма каждого пополнения
	private inner class Wrapper(val dates: List<Date>? = null, val addSum: Double = 0.0)

	enum class ChannelType(private val mKey: String) {
		kUndefined(""), MB("MB"), IB("IB"), ClientService("ClientService"), ClientCentre("ClientCentre"),
		FRONT("FRONT"), ATM("ATM"), Cashier("Cashier"), Agent("Agent");

		override fun toString(): String {
			return mKey
		}

		companion object {
			private var mValuesMap: MutableMap<String, ChannelType> = HashMap()
		}
	}


	private var accumulatedSum = 0.0


	companion object {
		/**
		 * Each full year adds 367 days, each whole quarter of the remaining months adds
		 * capitalizationDays days, and leftover months are added as calendar months. For example,
		 * 7 months with 92 gives 184 days and then 1 month; 14 months gives 367 days and then 2
		 * months.
		 */
		private fun addMonthsToDate(date: Date, monthCount: Long, capitalizationDays: Int): Date {
			val calendar = Calendar.getInstance()
			calendar.time = DateUtils.startOfDay(date)
			calendar.add(Calendar.DAY_OF_MONTH, ((floor((monthCount / 12).toDouble()) * 367) +
					floor(((monthCount % 12) / 3).toDouble()) * capitalizationDays).toInt())
			calendar.add(Calendar.MONTH, monthCount.toInt() % 12 % 3)
			return calendar.time
		}

		/**
		 * Counts down until the date reached from openedDate is no longer after now, then steps
		 * back up by one, with a lower bound of 3.
		 */
		fun findMonthCount(openedDate: Date, initialMonth: Int): Int {
			var initialMonth = initialMonth
			val currentDate = Date()
			while (DateUtils.Compare.isBeforeNullable(currentDate, DateUtils.startOfDay(addMonthsToDate(openedDate, initialMonth.toLong(), 92)))) {
				--initialMonth
			}
			initialMonth += 1
			return if (initialMonth >= 3) initialMonth else 3
		}

		fun roundTo(value: Double, places: Int): Double {
			require(places >= 0)
			// BigDecimal(value) takes the exact binary value, so a double stored just below a half
			// rounds down.
			var bd = BigDecimal(value)
			bd = bd.setScale(places, RoundingMode.HALF_UP)
			return bd.toDouble()
		}
	}


	/**
	 * Only these five fields are written; the deposit settings and ownSum are left out.
	 */
	fun toJson(): JsonObject {
		val obj = JsonObject()
		obj.addProperty("goalId", goalId)
		obj.addProperty("usersGoalName", usersGoalName)
		obj.addProperty("goalSum", goalSum)
		obj.addProperty("monthCount", monthCount)
		obj.addProperty("backgroundImageName", backgroundImageName)

		return obj
	}

	// подбирает ежемесячное пополнение, при котором к концу срока набирается goalSum
	fun calculate(rates: List<DepositInterestRate>): CalcResult {
		val totalDays = DateUtils.Compare.countDaysBetween(DateUtils.today(), addMonthsToDate(Date(), monthCount, capitalizationDays))
		var td = simulate(ownSum, totalDays, rates, Wrapper())
		// The remainder is truncated to a whole number before a Long division. For example, 100000
		// - 10000 - 500 = 89500, and 89500 / 12 gives 7458.
		var sumPerMonth = if (monthCount != 0L) ((goalSum - ownSum - td.income).toInt() / monthCount).toDouble() else 0.0
		var j = 0L
		val dates = mutableListOf<Date>()
		// One date per month j = 1..monthCount, so the quarter spacing follows capitalizationDays.
		while (monthCount > j) {
			dates.add(addMonthsToDate(Date(), ++j, capitalizationDays))
		}
		var stepCount = 0
		var lastStep = 0.0
		while (true) {
			td = simulate(ownSum, totalDays, rates, Wrapper(dates, sumPerMonth))
			// A non-positive income means no rate band matched, so the plain split from resultFor
			// is used.
			if (td.income <= 0.0) {
				return resultFor(goalSum, ownSum, monthCount, td.rate)
			}
			val sumPay = (goalSum - td.sum) / monthCount
			sumPerMonth += sumPay
			// Stops when the correction repeats, after more than 50 rounds, or once the correction
			// is no more than 1. A negative payment is reported as 0.
			if (lastStep == sumPay || ++stepCount > 50 || !(abs(sumPay) > 1.0)) {
				td.monthlyPayment = if (sumPerMonth < 0.0) 0.0 else sumPerMonth
				return td
			}
			lastStep = sumPay
		}
	}

	/**
	 * Rounds to a whole amount. For example, 90000 over 12 months gives 7500.
	 */
	private fun resultFor(needSum: Double, hasSum: Double, monthCount: Long, rate: Double): CalcResult {
		val diff = needSum - hasSum
		val monthlyPayment = (diff / monthCount).roundToInt().toDouble()

		val result = CalcResult()
		result.monthlyPayment = monthlyPayment
		result.rate = rate
		result.income = 0.0

		return result
	}

	/**
	 * With w null, the last period is shortened to the days left and any uncredited interest is
	 * added at the end. With top-ups, the loop stops before a partial period and leftover interest
	 * is not added.
	 */
	private fun simulate(_amount: Double, totalDays: Int, rates: List<DepositInterestRate>, w: Wrapper?): CalcResult {
		if (totalDays <= 0) {
			return CalcResult(0.0, 0.0, 0.0)
		}
		var amount = _amount
		var curRate = rateFor(rates, amount)
		var lastDate = Calendar.getInstance()
		lastDate.time = DateUtils.today()
		val calcPeriod = capitalizationMonths(capitalizationPeriod)
		var daysAdd = 0
		var sumUnpaid = 0.0
		var i = 0
		var next: Calendar? = null
		var dateIndex = 0
		var checkSum = false
		var addAmount = 0.0
		var income = 0.0
		while (i < totalDays) {
			var curCalendar: Calendar
			val pending = next
			if (pending != null) {
				curCalendar = pending
				next = null
			} else {
				val dates = w?.dates
				val addDate: Date? = if (dates != null && dates.isNotEmpty()) dates[dateIndex] else null
				curCalendar = lastDate.clone() as Calendar
				if (daysAdd > 0) {
					curCalendar.add(Calendar.DAY_OF_MONTH, daysAdd)
				} else if (capitalizationDays > 0) {
					curCalendar.add(Calendar.DAY_OF_MONTH, capitalizationDays)
				} else {
					curCalendar.add(Calendar.MONTH, calcPeriod)
				}
				// Interest is credited only when the scheduled period end falls on the top-up
				// date; otherwise it builds up in sumUnpaid.
				checkSum = addDate != null && DateUtils.Compare.countDaysBetween(addDate, curCalendar.time) == 0
				if (addDate != null && DateUtils.Compare.countDaysBetween(curCalendar.time, addDate) <= 0) {
					// daysAdd keeps the gap from the top-up date to the scheduled end, so the next
					// period resumes to that end.
					daysAdd = DateUtils.Compare.countDaysBetween(addDate, curCalendar.time)
					curCalendar = Calendar.getInstance()
					curCalendar.time = addDate
					addAmount = w!!.addSum
				} else {
					daysAdd = 0
				}
				// период переходит через границу года: сначала считаем до 31 декабря
				if (lastDate.get(Calendar.YEAR) != curCalendar.get(Calendar.YEAR)) {
					// next holds the real period end; this part stops at 31 December so that each
					// part uses its own year's daysInYear.
					next = curCalendar.clone() as Calendar
					curCalendar.set(Calendar.YEAR, lastDate.get(Calendar.YEAR))
					curCalendar.set(Calendar.DAY_OF_MONTH, 31)
					curCalendar.set(Calendar.MONTH, 11)
					curCalendar.set(Calendar.MINUTE, 0)
					curCalendar.set(Calendar.SECOND, 0)
					curCalendar.set(Calendar.HOUR, 0)
				}
				if (withCapitalization) {
					curRate = rateFor(rates, income + amount)
				}
			}

			var diff = DateUtils.Compare.countDaysBetween(lastDate.time, curCalendar.time)
			val daysLeft = totalDays - i
			if (diff > daysLeft) {
				if (w != null) {
					break
				}
				diff = daysLeft
			}

			val days = DateUtils.daysInYear(curCalendar.time)
			val sumTimes: Double = if (withCapitalization) {
				amount + income
			} else {
				amount
			}
			// Simple interest for diff days. For example, 100000 at 8% over 31 days of 365 gives
			// 679.45.
			var incomeDayMonth = if (curRate > 0.0) sumTimes * curRate * diff / days / 100 else 0.0
			if (next == null && checkSum) {
				if (sumUnpaid != 0.0) {
					incomeDayMonth += sumUnpaid
					sumUnpaid = 0.0
				}
				// округляем роульстось 2 знаков после запятой
				income += roundTo(incomeDayMonth, 2)
			} else {
				sumUnpaid += incomeDayMonth
			}
			// The top-up is applied only on an unsplit period or on the second half of a split
			// one.
			if (next == null) {
				amount += addAmount
				dateIndex += 1
				addAmount = 0.0
			}
			i += diff
			lastDate = curCalendar
		}
		if (sumUnpaid != 0.0 && w == null) {
			income += roundTo(sumUnpaid, 2)
		}
		// Any top-up not yet applied is still counted in the final balance.
		return CalcResult(curRate, income, income + (amount + addAmount))
	}
	// вернет процент, соответствующий сумме по калькулятору
	private fun rateFor(rates: List<DepositInterestRate>, amount: Double): Double {
		var rate = 0.0
		for (details in rates) {
			if (details.minSum <= amount && details.maxSum >= amount) {
				rate = details.rate
				break
			}
		}
		return rate
	}
	// метод вернет кол-во мевяцев от даты открытия, соответствующее периоду начисления %
	private fun capitalizationMonths(capitalizationPeriod: CapitalizationPeriod?): Int {
		// This only matters when capitalizationDays is 0; null and any other period count as
		// monthly.
		return when(capitalizationPeriod) {
			CapitalizationPeriod.kYearly -> 12
			CapitalizationPeriod.kQuarterly -> 3
			else -> 1
		}
	}
}
