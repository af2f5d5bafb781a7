package ru.ralveno.ui.detailed.model

import androidx.annotation.StringRes

import ru.ralveno.products.R

enum class DetailedInfo(@StringRes val itemName: Int) {
    /** Сумма, доступная для снятия  */
    AVAILABLE_LIMIT_AMOUNT(R.string.L3),

    /** Сумма по кредитному лимиту  */
    CREDIT_LIMIT_AMOUNT(R.string.P3),

    /** Сумма по вкладу  */
    DEPOSIT_AMOUNT(R.string.W3),

    /** Сумма задолженности  */
    DEBT_AMOUNT(R.string.S3),

    /** Сумма задолженности направлено на спар кошелек  */
    DEBT_AMOUNT_SPARE_WALLET(R.string.T3),

    /** Максимальная длительность льготного периода  */
    MAX_GRACE_PERIOD_DURATION(R.string.y4),

    /** Накопленные проценты  */
    ACCRUED_COMMISSION(R.string.K3),

    /** Дата окончания действия кредитной карты  */
    EXPIRE_DATE(R.string.Z3),

    /** Сумма лимита/доступно для вывода */
    AVAILABLE_AMOUNT(R.string.r4),

    /** Доступная сумма средств на КК */
    AVAILABLE_AMOUNT_MFO(R.string.s4),

    /** Дата капитализации  */
    DATE_CAPITALIZATION(R.string.V3),

    /** Дата когда был открыт вклад  */
    DATE_OPEN_CANTRIBUTION(R.string.X3),

    /** Доступно для внесения  */
    DEPOISIT_AVAILABLE_TO_FILL(R.string.U3),

    /** Процент от суммы  */
    PERCENT(R.string.z4),

    /** Окончание действия вклада  */
    DEPOSIT_CLOSE_DATE(R.string.w4),

    /** Автоматическое продление  */
    DEPOSIT_PROLONG_DATE(R.string.Y3),

    /** Уплаченные проценты  */
    TOTAL_PAID(R.string.F4),

    /** Ставка  */
    MASTER_ACTIVE_RATE(R.string.q4),

    /** Следующий платеж  */
    MASTER_NEXT_PAY_SUM(R.string.v4),

    /** Проценты  */
    MASTER_INTEREST_SUM(R.string.u4),

    /** Дата окончания кредита  */
    MASTER_INTEREST_DATE(R.string.t4),

    /** Процентная ставка  */
    INTEREST_RATE(R.string.N3),

    /** Сумма начисленных процентов  */
    INTEREST_SUM(R.string.O3),

    /**
     * Сумма займа в пеню
     */
    LOAN_DEPOSIT_AMOUNT(R.string.k4),

    /**
     * сумма расходных операций
     */
    LOAN_DEBT_AMOUNT(R.string.j4),

    /**
     * Лимит
     */
    LOAN_LIMIT_AMOUNT(R.string.n4),

    /**
     * Срок
     */
    LOAN_TERM(R.string.p4),

    /**
     * Дата открытия
     */
    LOAN_OPEN_DAY(R.string.o4),

    /**
     * Номер договора
     */
    LOAN_CONTRACT_NUMBER(R.string.i4),

    /**
     * Дата закрытия
     */
    LOAN_CLOSE_DAY(R.string.h4),

    /** Сумма купонного дохода  */
    INVESTMENT_COUPON_INCOME(R.string.b4),
    /** номинальная стоимость цб  */
    INVESTMENT_NOMINAL_VALUE(R.string.e4),

    /** Куплено ЦБ  */
    INVESTMENT_BOUGHT(R.string.a4),

    /** Вложено в ЦБ  */
    INVESTMENT_INVESTED(R.string.d4),

    /**
     *
     * Общая стоимость активов
     */
    INVESTMENT_TOTAL_FUND_VALUE(R.string.f4),

    /**
     *
     * Текущая сумма фондового счета
     */
    INVESTMENT_FUND_VALUE(R.string.c4),

    /**
     * Сумма зачисления в мес
     */
    LIMIT_AMOUNT(R.string.g4),

    /** Валюта счёта  */
    ACCOUNT_CURRENCY(R.string.J3),

    /** Максимально доступная сумма списания  */
    MAX_AMOUNT_EXPENSE_TRANSACTION(R.string.x4),

    /** Дата подписи  */
    SIGNING_DATE(R.string.E4),

    /** Название банка  */
    BANK_NAME(R.string.M3),

    /** Валюта карты  */
    CARD_CURRENCY(R.string.I3),

    /** Название инвестиции  */
    INVESTMENT_NAME(R.string.Y4),

    /** Сумма взносов  */
    INVESTMENT_CONTRIBUTIONS_AMOUNT(R.string.R4),

    /** Стоимость активов  */
    INVESTMENT_ASSETS_VALUE(R.string.O4),

    /**
     * Максимально допустимая сумма взноса ограниченной категории
     * в течение календарного года
     */
    INVESTMENT_MAX_SUM_IN_YEAR(R.string.W4),

    /** Количество паёв  */
    INVESTMENT_SHARES_COUNT(R.string.a5),

    /** Стоимость одного паёв  */
    INVESTMENT_SHARES_PRICE(R.string.b5),

    /** Вложено в возвратные активы  */
    INVESTMENT_INVESTED_SUM(R.string.V4),

    /**
     * Доход за все время
     */
    INVESTMENT_ALL_TIME_INCOME_RUB(R.string.M4),

    /** Доход за все время, руб  */
    INVESTMENT_ALL_TIME_INCOMES_RUB(R.string.N4),

    /** Доход за все время, %  */
    INVESTMENT_ALL_TIME_INCOME_PRC(R.string.L4),

    /** Номер договора ИИС  */
    INVESTMENT_IIA_CONTRACT_NUMBER(R.string.U4),

    /** номер договора участия  */
    INVESTMENT_PARTICIPATION_CONTRACT_NUMBER(R.string.Z4),

    /** Минимальный взнос  */
    INVESTMENT_MIN_CONTRIBUTION(R.string.X4),

    /** Комиссия за пополнение инет счета  */
    INVESTMENT_COMMISSION_FOR_REPLENISHMENT(R.string.Q4),

    /** Комиссия за управление инет счета  */
    INVESTMENT_COMMISSION_FOR_MANAGEMENT(R.string.P4),

    /** Ожидаемая доходность  */
    INVESTMENT_EXPECTED_INCOME(R.string.S4),

    /** Ожидаемая сумма, руб  */
    INVESTMENT_EXPECTED_INCOMES(R.string.T4),

    /** Задолженность  */
    POS_CREDIT_CHILD_DEBT_AMOUNT(R.string.Q3),

    /** Погашено  */
    POS_CREDIT_CHILD_PAYED(R.string.R3),

    /** Следующий платеж  */
    POS_CREDIT_CHILD_MONTHLY_PAYMENT(R.string.i5),

    /**
     * Текущая процентная ставка
     */
    CURRENT_RATE(R.string.j2);
}
