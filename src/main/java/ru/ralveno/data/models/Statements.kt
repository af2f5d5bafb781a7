package ru.ralveno.data.models

/** Which statement or certificate a statements screen orders (used in ru.ralveno.statements). */
enum class Statements {
    ACCOUNT, BALANCE, CLOSE_CONTRACT_INFO, CONTRACTS_INFO, DEBT_INFO, GOVERNMENT_EMPLOYEE, NUMB_QUAL_OPERATIONS, SUPERRATE, ERROR
}
