/*
 * Event class wrapping one mutable Android Bundle supplied at construction.
 */
package ru.ralveno.data.events.payment_menu

import android.os.Bundle

class OCRScannedEvent(var bundle: Bundle)
