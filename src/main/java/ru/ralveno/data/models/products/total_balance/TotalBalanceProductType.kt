/*
 * Names the product kinds, each holding its camel-case string in value, such as CURRENCY_ACCOUNT
 * with "currencyAccount".
 */
package ru.ralveno.data.models.products.total_balance

enum class TotalBalanceProductType(val value: String) {
   CURRENT("current"),
   DEBIT("debit"),
   CARD("card"),
   WALLET("wallet"),
   CURRENCY("currency"),
   CURRENCY_ACCOUNT("currencyAccount"),
   DEPOSIT("deposit"),
   GOAL("goal"),
   LOAN("loan"),
   CREDIT_CARDS("creditCards"),
   /**
    * INVESTMENT and INVESTMENTS are separate constants with distinct strings.
    */
   INVESTMENT("investment"),
   INVESTMENTS("investments")
}
