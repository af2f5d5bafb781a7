/*
 * Four payment-service states (not supported, not ready, ready, failed), kept from shrinking.
 */
package ru.ralveno.data.models.pays

import androidx.annotation.Keep

@Keep
enum class SamsungPayState {
    SPAY_NOT_SUPPORTED,
    SPAY_NOT_READY,
    SPAY_READY,
    SPAY_FAIL
}
