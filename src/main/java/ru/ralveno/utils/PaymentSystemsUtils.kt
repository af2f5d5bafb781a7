package ru.ralveno.utils

/**
 * Payment Systems
 */
object PaymentSystemsUtils
