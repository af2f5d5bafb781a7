package ru.ralveno.data.models.contract.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Возможные статусы услуги.
 */
@Parcelize
enum class ServiceStatus : Parcelable {
    /** Услуга была оформлена и доступна */
    @SerializedName("active")
    ACTIVE,

    /** Клиент может оформить услугу */
    @SerializedName("available")
    AVAILABLE,

    /** Услуга недоступна клиенту */
    @SerializedName("unavailable")
    UNAVAILABLE,

    /** Услуга была доступна клиенту, но теперь недоступна */
    @SerializedName("expired")
    EXPIRED,

    /**
     * Read from the JSON string "B"; the constant may be renamed, but the annotation value must
     * match what the server sends.
     */
    @SerializedName("B")
    V
}
