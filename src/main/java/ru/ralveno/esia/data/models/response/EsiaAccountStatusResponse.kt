package ru.ralveno.esia.data.models.response

/**
 * Model for ESIA account status response
 */
data class EsiaAccountStatusResponse(

    var snils: String?,

    var message: String,

    var title: String,

    var status: String,

    var details: EsiaAccountDetails,

    var errorText: String

)
