/*
 * Builds a parcelable registration form model and can fill it from a JSON person record. The root
 * supplies esiaId and email, a nested "person" object supplies name, SNILS and birth data, the
 * "regAddress" and "residAddress" objects are flattened to strings by parseAddress, and "document"
 * supplies passport data. Any missing nested object leaves its fields at their defaults.
 * postalAddress holds a choice key rather than an address.
 */
package ru.ralveno.ui.ebs.registration

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class EbsRegistrationFormModel(
    var esiaId: String? = null,
    var email: String? = null,
    var snils: String? = null,
    var regAddress: String = "",
    var regDate: String = "",
    var residAdress: String = "",
    var postalAddress: String = "regAddress",
    var fullName: String = "",
    var birthDate: String? = null,
    var birthPlace: String? = null,
    var passportNum: String = "",
    var passportIssueDate: String? = null,
    var passportIssueId: String? = null,
    var passportIssuedBy: String? = null
) : BaseModel() {

    /**
     * A null root object leaves every field at its constructor default.
     */
    constructor(personRootObject: JsonObject?) : this() {
        personRootObject?.let {
            esiaId = JsonUtils.getStringOrDefault(it, "esiaId", "")
            email = JsonUtils.getStringOrDefault(it, "email", "")
            val personObject: JsonObject? = JsonUtils.getJsonObjectOrDefault(it, "person", null)
            // fullName joins last, first and middle names with single spaces, so a missing middle
            // name still leaves a trailing space, e.g. "Ivanov Ivan ".
            personObject?.let { person ->
                // ФИО
                this.fullName = "${JsonUtils.getStringOrDefault(person, "lastName", "")} " +
                        "${JsonUtils.getStringOrDefault(person, "firstName", "")} " +
                        JsonUtils.getStringOrDefault(person, "middleName", "")
                this.snils = JsonUtils.getStringOrDefault(person, "snils", "")
                // Дата рождения и место рождения
                this.birthDate = JsonUtils.getStringOrDefault(person, "birthDate", "")
                this.birthPlace = JsonUtils.getStringOrDefault(person, "birthPlace", "")
                // Регистрационный адрес
            }
            val regAddressObject: JsonObject? = JsonUtils.getJsonObjectOrDefault(it, "regAddress", null)
            regAddressObject?.let { regAddress -> this.regAddress = parseAddress(regAddress) }
            // Адрес проживания
            val residAddressObject: JsonObject? = JsonUtils.getJsonObjectOrDefault(it, "residAddress", null)
            // The postal choice switches to "livingAddress" whenever the residence object exists,
            // even if parseAddress returns an empty string for it.
            residAddressObject?.let { residAddr ->
                this.residAdress = parseAddress(residAddr)
                // Если присутствует объект адреса проживания, то следует сразу выбрать для почтового адреска именно этот вариант
                this.postalAddress = "livingAddress"
            }
            // Паспортные данные
            val documentObject: JsonObject? = JsonUtils.getJsonObjectOrDefault(it, "document", null)
            documentObject?.let { document ->
                this.passportNum = "${JsonUtils.getStringOrDefault(document, "series", "")} ${JsonUtils.getStringOrDefault(document, "number", "")}"
                this.passportIssueDate = JsonUtils.getStringOrDefault(document, "issueDate", "")
                this.passportIssueId = JsonUtils.getStringOrDefault(document, "issueId", "")
                this.passportIssuedBy = JsonUtils.getStringOrDefault(document, "issuedBy", "")
            }
        }
    }

    /**
     * Returns addressStr alone only when both house and flat are empty; otherwise it appends ",
     * house/flat", e.g. house "5" with an empty flat gives "Main St, 5/".
     */
    private fun parseAddress(addressObject: JsonObject?): String {
        if (addressObject == null) return ""
        val addressStr: String? = JsonUtils.getStringOrDefault(addressObject, "addressStr", "")
        val house: String? = JsonUtils.getStringOrDefault(addressObject, "house", "")
        val flat: String? = JsonUtils.getStringOrDefault(addressObject, "flat", "")
        // An empty addressStr discards house and flat as well.
        if (addressStr?.isEmpty() == true) return ""
        return if (house?.isEmpty() == true && flat?.isEmpty() == true) {
            "$addressStr"
        } else {
            "$addressStr, $house/$flat"
        }
    }
}
