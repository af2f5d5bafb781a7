/*
 * Holds the configuration for each screen of the credit card flow, one field per screen. Gson
 * fills it from a JSON object whose keys match the SerializedName values. Parcelize generates the
 * Parcelable code, so the whole tree can travel in a Bundle or Intent, which requires every nested
 * screen type to be parcelable as well.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize writes and reads only the primary-constructor properties, so any state held in
 * BaseModel is not carried through a parcel. insurancesScreen is the only field typed as nullable,
 * so only its absence is modelled in the type.
 */
@Parcelize
data class CreditCardScreensModel(
    @SerializedName("finalScreen")
    val finalScreen: FinalScreen,
    @SerializedName("intermediateScreen")
    val intermediateScreen: IntermediateScreen,
    @SerializedName("openAgreement")
    val openAgreement: OpenAgreementModel,
    @SerializedName("calculatorScreen")
    val calculatorScreen: CalculatorScreen,
    @SerializedName("deliveryScreen")
    val deliveryScreen: DeliveryScreenModel,
    @SerializedName("reReserveAgreement")
    val reReserveAgreement: ReReserveAgreementModel,
    @SerializedName("insurancesScreen")
    val insurancesScreen: InsurancesScreenModel?,
    @SerializedName("revisionAtOfficeScreen")
    val revisionAtOfficeScreen: RevisionAtOfficeScreen,
    @SerializedName("alternativeScreen")
    val alternativeScreen: AlternativeScreenModel,
    @SerializedName("createApplication")
    val createApplication: CreateApplicationModel,
    @SerializedName("documentsScreen")
    val documentsScreen: DocumentScreenModel,
    @SerializedName("finalScreenNoProduct")
    val finalScreenNoProduct: FinalScreenNoProduct,
    @SerializedName("confirmationScreen")
    val confirmationScreen: ConfirmationScreenModel,
    @SerializedName("finalScreenWithProduct")
    val finalScreenWithProduct: FinalScreenWithProduct,
    @SerializedName("reserveAgreement")
    val reserveAgreement: ReserveAgreementModel,
    @SerializedName("inProgressScreen")
    val inProgressScreen: InProgressScreenModel
) : BaseModel(), Parcelable
