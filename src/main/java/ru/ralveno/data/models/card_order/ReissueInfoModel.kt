/*
 * Describes the options offered when a card is reissued: reasons, payment systems, card types,
 * cards to replace, addresses, production periods and delivery types. Gson fills each property
 * from the JSON key in its annotation. The property reissueCardTypes is read from the key
 * cardTypes, so the Kotlin name and the JSON key differ here.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, and Java serialization also
 * walks every field. Each nested type and list element must therefore be supported by Parcelize
 * and also be Serializable for both paths to work.
 */
@Parcelize
data class ReissueInfoModel(
	@SerializedName("startInfoTextSettings")
	val startInfoTextSettings: StartInfoTextSettings?,
	@SerializedName("defaultPaymentSystem")
	val defaultPaymentSystem: PaySystemTypes,
	@SerializedName("defaultCardType")
	val defaultCardType: CardTypes,
	@SerializedName("reissueReasons")
	val reissueReasons: List<ReissueReason>,
	@SerializedName("paymentSystems")
	val paymentSystems: List<PaymentSystem>,
	@SerializedName("cardTypes")
	val reissueCardTypes: List<ReissueCardType>,
	@SerializedName("availableCards")
	val availableCards: List<AvailableCard>,
	@SerializedName("translitName")
	val translitName: TranslitName,
	@SerializedName("registrationAddress")
	val registrationAddress: String?,
	@SerializedName("livingAddress")
	val livingAddress: String?,
	@SerializedName("productionPeriodList")
	val productionPeriodList: List<ProductionPeriod>,
	@SerializedName("deliveryTypes")
	val deliveryTypes: List<Delivery>?,
	@SerializedName("warningScreenDescription")
	val warningScreenDescription: WarningScreenDescription?
) : Parcelable, Serializable
