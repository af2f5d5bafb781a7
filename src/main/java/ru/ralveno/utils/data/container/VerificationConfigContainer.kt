/*
 * Wraps optional OTP settings, tags the container VERIFICATION_CONFIG and exposes their OTP mask
 * with a fixed fallback. Equality and hashing combine the base class's result with the settings.
 */
package ru.ralveno.utils.data.container

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.config.OtpSettingsModel
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType

@Parcelize
class VerificationConfigContainer(private val otpSettings: OtpSettingsModel?) :
    BaseModelContainer<OtpSettingsModel?>(otpSettings) {

    override val modelType: ContainerType get() = ContainerType.VERIFICATION_CONFIG

    val otpMask: String
        get() = model?.otpMask ?: "[000000]"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerificationConfigContainer) return false
        if (!super.equals(other)) return false

        if (otpSettings != other.otpSettings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses a 31 multiplier; null settings add 0, which matches equals treating two null
        // settings as equal.
        result = 31 * result + (otpSettings?.hashCode() ?: 0)
        return result
    }
}
