/*
 * Declares an empty interface whose only member is an empty companion object.
 */
package ru.ralveno.mobilepay.mir

interface MpayConfig {

    companion object
}
