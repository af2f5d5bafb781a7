package ru.ralveno.data.models.statements

/**
 * Тип отчета.
 */
enum class StatementType {
    /**
     * Declaration order fixes ordinal() and compareTo, so inserting or reordering constants shifts
     * both.
     */
    ACCOUNT_STATEMENT,           // Выписка по счету
    BALANCE_STATEMENT,           // Справка об остатке на счету
    SUPERRATE_STATEMENT,         // Справка о начислении процентов по ставке
    GOVERNMENT_EMPLOYEE_CERTIFICATE,// Справка о сотруднике гоударственных учРеждений
    NUMB_QUAL_OPERATIONS,        // Выписка о количестве операций за период
    CLOSE_CONTRACT_INFO,
    DEBT_INFO,                   // Сведения о задолженности
    CONTRACTS_INFO
}
