/*
 * Data-free OtpViewState; being an object, it has a single instance.
 */
package ru.ralveno.otp.ui.otp

object HideConfirmButton : OtpViewState()
