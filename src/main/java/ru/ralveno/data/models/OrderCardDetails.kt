/*
 * Holds the card-order setup that Gson reads from JSON: card types, payment systems, designs,
 * delivery types, screen settings, addresses, web links and the status and error code. Each
 * property is bound to its JSON key by SerializedName, so renaming a Kotlin property doesn't
 * change the wire format. Parcelize and Serializable let the same object be passed between Android
 * components in a Bundle or Intent without being parsed again.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes

/**
 * Every property is nullable because Gson leaves a property null when its key is missing, so
 * callers must handle null for each one. Some keys differ from the property names, for example
 * "cardDesigns" fills cardDesign and "icardWebUrl" fills iCardWebUrl. commissionInfo accepts
 * either "commissionInfos" or "commissionInfo".
 */
@Parcelize
data class OrderCardDetails(
    @SerializedName("cardTypes")
    val cardTypes: List<CardType>?,
    @SerializedName(value = "commissionInfos", alternate = ["commissionInfo"])
    val commissionInfo: List<CommissionInfo>?,
    @SerializedName("paySystems")
    val paySystems: List<PaySystem>?,
    @SerializedName("services")
    val services: List<Services>?,
    @SerializedName("screens")
    val screens: List<Screen>?,
    @SerializedName("defaultImageName")
    val defaultImageName: String?,
    @SerializedName("defaultPayAddImage")
    val defaultPayAddImage: String?,
    @SerializedName("defaultPaymentSystem")
    val defaultPaymentSystem: PaySystemTypes?,
    @SerializedName("defaultProductName")
    val defaultProductName: String?,
    @SerializedName("defaultCardType")
    val defaultCardType: CardTypes?,
    @SerializedName("clientName")
    val clientName: String?,
    @SerializedName("assignReissueFlag")
    val assignReissueFlag: AssignReissueFlag?,
    @SerializedName("status")
    val status: Statuses?,
    @SerializedName("currency")
    val currency: Currency?,
    @SerializedName("cardDesigns")
    val cardDesign: List<CardDesign>?,
    @SerializedName("screenSkips")
    val screenSkips: List<ScreenSkip>?,
    @SerializedName("deliveryTypes")
    val deliveryTypes: List<DeliveryType>?,
    @SerializedName("productionPeriod")
    val productionPeriod: String?,
    @SerializedName("tariffLink")
    val tariffLink: String?,
    @SerializedName("translitName")
    val translitName: TranslitName?,
    @SerializedName("registrationAddress")
    val registrationAddress: String?,
    @SerializedName("livingAddress")
    val livingAddress: String?,
    @SerializedName("icardWebUrl")
    val iCardWebUrl: String?,
    @SerializedName("icardWebUrlDesktop")
    val iCardWebUrlDesktop: String?,
    @SerializedName("icardWebUrlMobile")
    val iCardWebUrlMobile: String?,
    @SerializedName("productionPeriodList")
    val productionPeriodList: List<ProductionPeriod>?,
    @SerializedName("errorCode")
    val errorCode: ErrorCode?,
    @SerializedName("screenConfiguration")
    val screenConfiguration: ScreenConfiguration?,
    @SerializedName("smsNotification")
    val smsNotification: SmsNotification?
) : Parcelable, Serializable
