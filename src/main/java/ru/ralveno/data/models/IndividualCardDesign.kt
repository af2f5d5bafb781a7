/*
 * Holds a JSON-mapped card-design order and lets the caller pick an agreement, a display name and
 * a custom image. Name getters prefer custom names over the transliterated client name. Agreement
 * lookups match agreeId against availableProducts.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class IndividualCardDesign(
    @SerializedName("orderStatus")
    var orderStatus: OrderStatus = OrderStatus.NOT_AVAILABLE,
    @SerializedName("availableProducts")
    val availableProducts: List<AvailableProduct> = arrayListOf(),
    @SerializedName("images")
    val images: List<String> = arrayListOf(),
    @SerializedName("translitClientName")
    val clientName: ClientName? = null,
    @SerializedName("regAddress")
    val regAddress: String? = "",
    @SerializedName("liveAddress")
    val liveAddress: String? = "",
    @SerializedName("selectedAgreementId")
    var selectedAgreementId: String? = "",
    @SerializedName("customFirstName")
    var customFirstName: String? = null,
    @SerializedName("customLastName")
    var customLastName: String? = null,
    @SerializedName("customDesign")
    var customDesign: CardDesignModel? = null
): BaseModel() {

    /**
     * Ignores custom names; a missing clientName or name part becomes the text "null" via Kotlin's
     * nullable toString.
     */
    fun canonicalFullName(): Pair<String, String> =
        Pair(clientName?.firstName.toString(), clientName?.lastName.toString())

    fun fullName(): String = "${firstName()} ${lastName()}"
    fun selectLastName(name: String) { this.customLastName = name }

    /**
     * A custom name, even an empty one, wins over the client name.
     */
    fun lastName(): String = this.customLastName ?: clientName?.lastName.toString()

    fun selectFirstName(name: String) { this.customFirstName = name }

    fun firstName(): String = this.customFirstName ?: clientName?.firstName.toString()

    fun hasAgreement(id: String) = availableProducts.any { it.agreeId == id }

    /**
     * Throws IllegalArgumentException for ids not in availableProducts, leaving
     * selectedAgreementId unchanged.
     */
    fun selectAgreement(agreeId: String) {
        if (this.hasAgreement(agreeId).not()) {
            throw IllegalArgumentException("Selected agreement id was not found in available products")
        }
        selectedAgreementId = agreeId
    }

    /**
     * Unlike getSelectedAgreementObject, this throws instead of returning null when nothing
     * matches.
     */
    fun productInfoForId(id: String): AvailableProduct =
        availableProducts.firstOrNull { it.agreeId == id }
            ?: throw IllegalArgumentException("Selected agreement id was not found in available products")

    /**
     * Null when selectedAgreementId matches no product, e.g. the default empty id.
     */
    fun getSelectedAgreementObject() = availableProducts.find { it.agreeId == selectedAgreementId }

    fun selectedDesignId() = customDesign?.imageId

    fun cardImage(): String? = when {
        customDesign != null -> customDesign?.path
        else -> null
    }

    /**
     * Replaces any earlier design; after clearCustomDesign, cardImage and selectedDesignId return
     * null.
     */
    fun selectCustomDesign(id: String, url: String) {
        customDesign = CardDesignModel.fromCustomId(id, url)
    }

    fun clearCustomDesign() {
        customDesign = null
    }
}
