/*
 * Works out the interest a deposit earns over its term, given the amount, term in days,
 * capitalization settings and a list of rate brackets. Callers set the fields through the setters
 * and then call calculate with the product's rates. calculate picks the starting rate with
 * findRate and walks accrual periods forward from the start of today. Each period lasts
 * capitalizationDays days, or getMonths months when that is not positive. A period that crosses a
 * year boundary is split at 31 December, and its two parts are credited together.
 */
package ru.ralveno.data.models.deposit.order;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.ralveno.utils.text.DateUtils;

public class DepositCalculator implements Serializable {


    public enum ChannelType {
        kUndefined(""),
        MB("MB"), IB("IB"), ClientService("ClientService"), ClientCentre("ClientCentre"),
        FRONT("FRONT"), ATM("ATM"), Cashier("Cashier"), Agent("Agent");
        private String mKey;

        ChannelType(String key) {
            mKey = key;
        }

        private static Map<String, ChannelType> mValuesMap;

        /**
         * Builds the shared key map on the first call, then resolves the string through it. Null,
         * empty or unknown keys all give kUndefined, so this never returns null.
         */
        public static ChannelType fromString(String s) {
            ChannelType type = null;
            if (mValuesMap == null) {
                mValuesMap = new HashMap<>();
                for (ChannelType t : values()) {
                    mValuesMap.put(t.mKey, t);
                }
            }
            if (TextUtils.isEmpty(s)) {
                type = kUndefined;
            } else {
                type = mValuesMap.get(s);
            }
            return type != null ? type : kUndefined;
        }

        @Override
        public String toString() {
            return mKey;
        }
    }

    /**
     * Holds the result of calculate: the rate found for the initial amount and term, and the total
     * income over the term.
     */
    public class CalcResult {
        public double rate;
        public double income;
        public CalcResult(double rate, double income){
            this.rate = rate;
            this.income = income;
        }
    }



    private double amount;
    private @Nullable String parentApplicationId;
    private int term;
    private String product2Code;
    private CurrencyType currency;
    private boolean withCapitalization;
    private boolean autoRepayment;
    /**
     * When positive, each accrual period is this many days long; otherwise period length comes
     * from capitalizationPeriod.
     */
    private int capitalizationDays;
    private long minSum;
    private ChannelType channel = ChannelType.MB;
    private double annualPayment = 0;

    @Nullable
    private CapitalizationInfoModel.CapitalizationPeriod capitalizationPeriod;


    public static class NotFoundFindDepositRateException extends Exception {
    }

    /**
     * Returns the rate of the first bracket in list order whose sum and day ranges, both inclusive
     * at each end, contain the amount and term. Returns 0 when none match, which calculate treats
     * as "no rate".
     */
    private double findRate(List<DepositInterestRate> rates, double amount, int term) {
        for (DepositInterestRate rate : rates) {
            if (amount >= rate.getMinSum() && amount <= rate.getMaxSum() && term >= rate.getMinDays() && term <= rate.getMaxDays()) {
                return rate.getRate();
            }
        }
        return 0;
    }

    /**
     * Returns (0, 0) for a non-positive amount or term, or when no bracket matches. Otherwise it
     * sums per-period interest until the counted days reach term.
     */
    public CalcResult calculate(List<DepositInterestRate> rates) {
        if (amount <= 0 || term <= 0) {
            return new CalcResult(0,0);
        }

        double rate = findRate(rates, amount, term);
        if (rate <= 0) {
            return new CalcResult(0,0);
        }

        int localTerm = term;
        double localAmount = amount;

        double currentRate = rate;
        double result = 0;
        // начисления за часть периода до конца года, ожидающие начисления вместе с остатком периода
        Double twoMonthResult = null;
        int countDaysResult = 0;
        Calendar start = DateUtils.startOfToday();
        // A null or unlisted period counts as one month.
        int shift = getMonths(capitalizationPeriod);
        Calendar nextEnd = null;

        while (countDaysResult < term) {
            Calendar end;
            // The remaining part of a period that was split at year end; it already has its rate,
            // so no new lookup is done.
            if (nextEnd != null) {
                end = nextEnd;
                nextEnd = null;
            } else {
                if (capitalizationDays > 0) {
                    //период формируется по заданному количеству дней
                    end = (Calendar) start.clone();
                    end.add(Calendar.DATE, capitalizationDays);
                } else {
                    //период по месяцам
                    end = (Calendar) start.clone();
                    end.add(Calendar.MONTH, shift);
                }

                //при переходе через границу года период делится на две части: до 31 декабря и остаток
                if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
                    nextEnd = (Calendar) end.clone();
                    end.set(Calendar.YEAR, start.get(Calendar.YEAR));
                    end.set(Calendar.DAY_OF_MONTH, 31);
                    end.set(Calendar.MONTH, Calendar.DECEMBER);
                    end.set(Calendar.MINUTE, 0);
                    end.set(Calendar.SECOND, 0);
                    end.set(Calendar.HOUR, 0);
                }

                // With capitalization, the bracket is looked up again at each new period, using
                // the amount plus interest so far. A zero result keeps the previous rate. The
                // check is skipped while a year-end part is still pending.
                if (twoMonthResult == null && withCapitalization) { // если капитализация, проверяем на наличие ставки от начислений, сразу
                    double tempRate = findRate(rates, result + localAmount, localTerm);
                    if (tempRate != 0) {
                        currentRate = tempRate;
                    }
                }
            }

            int days = 0;
            days = DateUtils.Compare.countDaysBetween(start.getTime(), end.getTime());

            int restDays = 0;
            restDays = localTerm - countDaysResult;

            // Keeps the last period from running past the term. For example, a term of 40 with 31
            // days already counted allows only 9 more days.
            if (days > restDays) { // не надо переходить границу срока
                days = restDays;
            }
            // The year length is taken from the period's end date. After a split, the part up to
            // 31 December uses the old year and the remainder uses the new one.
            int daysInYear = DateUtils.daysInYear(end.getTime());
            double amount = 0;
            if (withCapitalization) {
                amount = localAmount + result;
            } else {
                amount = localAmount;
            }
            // Simple interest for the part. For example, 100000 at 10% for 31 days in a 365-day
            // year gives 100000 * 10 * 31 / 365 / 100 ≈ 849.32.
            double r = amount * currentRate * days / daysInYear / 100;
            // The first part of a split period is held back, so it is not yet in the capitalized
            // base used for the second part. It is added to result together with the second part.
            if (nextEnd != null) {
                twoMonthResult = r;
            } else {
                if (twoMonthResult != null) {
                    r += twoMonthResult;
                    twoMonthResult = null;
                }
                result += r;
            }
            countDaysResult += days;
            start = end;
        }

        // Covers a term that ends inside the first part of a split period, when the loop exits
        // before the remainder is processed.
        if (twoMonthResult != null) {
            result += twoMonthResult;
        }

        // The reported rate is the one found for the initial amount, even if capitalization moved
        // later periods to another bracket.
        return new CalcResult(rate, result);
    }

    /**
     * Converts the capitalization period into a month shift: 12 for kYearly, 3 for kQuarterly, and
     * 1 for null or any other value.
     */
    int getMonths(CapitalizationInfoModel.CapitalizationPeriod period) {
        if (period == null) {
            return 1;
        }
        switch (period) {
            case kYearly:
                return 12;
            case kQuarterly:
                return 3;
            default:
                return 1;
        }
    }

    public double getAmount() {
        return amount;
    }

    public double getAnnualPayment() {
        return annualPayment;
    }

    @Nullable
    public String getApplicationId() {
        return parentApplicationId;
    }

    public ChannelType getChannel() {
        return channel;
    }

    public CurrencyType getCurrency() {
        return currency;
    }

    public long getMinSum() {
        return minSum;
    }

    public String getProduct2Code() {
        return product2Code;
    }

    public int getTerm() {
        return term;
    }

    public boolean isAutoRepayment() {
        return autoRepayment;
    }

    public boolean isWithCapitalization() {
        return withCapitalization;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAnnualPayment(double annualPayment) {
        this.annualPayment = annualPayment;
    }

    public void setAutoRepayment(boolean autoRepayment) {
        this.autoRepayment = autoRepayment;
    }

    public void setCapitalizationDays(int capitalizationDays) {
        this.capitalizationDays = capitalizationDays;
    }

    public void setCapitalizationPeriod(@Nullable CapitalizationInfoModel.CapitalizationPeriod capitalizationPeriod) {
        this.capitalizationPeriod = capitalizationPeriod;
    }

    public void setChannel(ChannelType channel) {
        this.channel = channel;
    }

    public void setCurrency(CurrencyType currency) {
        this.currency = currency;
    }

    public void setMinSum(long minSum) {
        this.minSum = minSum;
    }

    public void setParentApplicationId(String parentApplicationId) {
        this.parentApplicationId = parentApplicationId;
    }

    public void setProduct2Code(String product2Code) {
        this.product2Code = product2Code;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setWithCapitalization(boolean withCapitalization) {
        this.withCapitalization = withCapitalization;
    }
}
