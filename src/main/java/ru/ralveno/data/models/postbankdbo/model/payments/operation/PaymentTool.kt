/*
 * Models a card payment tool that Gson builds from JSON or that moves between Android components
 * as a Parcelable. The raw amount and currency stay private, and getAmount combines them into a
 * MoneyModel, with a missing currency falling back to RUB. Card details are reached through the
 * nested type object, so every card getter returns null when type or its card is absent. The
 * Parcel constructor and writeToParcel must handle the same ten fields in the same order, and
 * equals and hashCode cover that same set.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Objects

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentToolType

/**
 * Класс, описывающий сущность карты - инструмента платежа
 */
class PaymentTool : BaseModel {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTool?> = object : Parcelable.Creator<PaymentTool?> {
            override fun createFromParcel(input: Parcel): PaymentTool {
                return PaymentTool(input)
            }

            override fun newArray(size: Int): Array<PaymentTool?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * id карты
     */
    @SerializedName("id")
    var toolId: String? = ""

    /**
     * Кастомное имя.
     */
    @SerializedName("displayName")
    var displayName: String? = ""

    @SerializedName("imageName")
    var imageName: String? = ""

    /**
     * Валюта.
     */
    @SerializedName("currency")
    private var rawCurrency: String? = ""

    /**
     * Деактивирована ли карта
     */
    @SerializedName("isDisabled")
    var isDisabled: Boolean = false

    /**
     * Доступно ли пополнение
     */
    @SerializedName("isTopUpAvailable")
    var isTopUpAvailable: Boolean = false

    /**
     * Минимальная сумма операции
     * */
    @SerializedName("operationMinAmount")
    var operationMinAmount: Long = 0

    /**
     * Максимальная сумма операции
     * */
    @SerializedName("operationMaxAmount")
    var operationMaxAmount: Long = 0

    /**
     * Сумма.
     */
    @SerializedName("amount")
    private var rawAmount = 0.0

    @SerializedName("type")
    private var type: PaymentToolType? = null

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * one side only corrupts every later value.
     */
    constructor(input: Parcel) {
        toolId = input.readString()
        displayName = input.readString()
        imageName = input.readString()
        // Booleans travel as one byte, and any nonzero value reads as true.
        isDisabled = input.readByte() != 0.toByte()
        isTopUpAvailable = input.readByte() != 0.toByte()
        operationMinAmount = input.readLong()
        operationMaxAmount = input.readLong()
        rawAmount = input.readDouble()
        // The class loader of PaymentToolType is needed to rebuild the nested parcelable. A null
        // written on the other side comes back as null.
        type = input.readParcelable(PaymentToolType::class.java.classLoader)
        rawCurrency = input.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTool) return false

        val that = other
        // All ten fields take part, including the private amount, currency and type, so two tools
        // with equal ids can still differ.
        return (toolId == that.toolId) &&
                (displayName == that.displayName) &&
                (imageName == that.imageName) &&
                (isDisabled == that.isDisabled) &&
                (isTopUpAvailable == that.isTopUpAvailable) &&
                (operationMinAmount == that.operationMinAmount) &&
                (operationMaxAmount == that.operationMaxAmount) &&
                (rawAmount == that.rawAmount) &&
                (rawCurrency == that.rawCurrency) &&
                (type == that.type)
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the usual 31 multiplier, so equal tools get
        // equal hash codes. Objects.hashCode turns null into 0.
        var result = Objects.hashCode(toolId)
        result = 31 * result + Objects.hashCode(displayName)
        result = 31 * result + Objects.hashCode(imageName)
        result = 31 * result + isDisabled.hashCode()
        result = 31 * result + isTopUpAvailable.hashCode()
        result = 31 * result + operationMinAmount.hashCode()
        result = 31 * result + operationMaxAmount.hashCode()
        result = 31 * result + rawAmount.hashCode()
        result = 31 * result + Objects.hashCode(rawCurrency)
        result = 31 * result + Objects.hashCode(type)
        return result
    }

    /**
     * Есть ли у инструмента карта
     */
    fun hasCard(): Boolean {
        return type?.card != null
    }

    val cardId: String?
        get() = type?.card?.id

    /**
     * Возвращает номер карты
     */
    val cardNumber: String?
        get() = type?.card?.number

    /**
     * Является ли инструмент сторонней картой
     */
    fun isThirdPartyCard(): Boolean {
        // Only ids starting with uid_ count, so "uid_5" is true while "5" or a null id is false.
        return toolId?.startsWith("uid_") == true
    }

    val expiryDate: String?
        get() = type?.card?.expiryDate

    val paymentSystem: String?
        get() = type?.card?.paymentSystem

    val contractId: String?
        get() = type?.contractId

    fun getAmount(): MoneyModel {
        return MoneyModel(rawAmount, getCurrency())
    }

    fun getCurrency(): String {
        // Only null falls back to RUB. An empty currency string is returned as is.
        return rawCurrency ?: "RUB"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toolId)
        dest.writeString(displayName)
        dest.writeString(imageName)
        dest.writeByte((if (isDisabled) 1 else 0).toByte())
        dest.writeByte((if (isTopUpAvailable) 1 else 0).toByte())
        dest.writeLong(operationMinAmount)
        dest.writeLong(operationMaxAmount)
        dest.writeDouble(rawAmount)
        dest.writeParcelable(type, flags)
        dest.writeString(rawCurrency)
    }
}
