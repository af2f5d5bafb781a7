/*
 * Singleton ActionType without data, so every use is the same instance.
 */
package ru.ralveno.ui.detailed.model

object ActionQrPay : ActionType()
