/*
 * Declares one navigation hook that opens the antifraud screen, with no arguments.
 */
package ru.ralveno.antifraud.utils.routing

interface AntiFraudRouting {
    fun openAntiFraudScreen()
}
