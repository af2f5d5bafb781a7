/*
 * Holds one loan application's agreement record, built either through the primary constructor or
 * from a Gson JsonObject. The JSON constructor copies four string fields through JsonUtils with a
 * null default. It builds the nested agreementDetails and applicationCards models only when
 * JsonUtils returns an object for their key; otherwise those properties stay null. The raw
 * agreementStatus string is kept exactly as received. It is mapped to the Status enum only on
 * demand, when getAgreementStatus calls Status.valueBy.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/**
 * Информация об Договоре по заявке
 */
@Parcelize
data class LoanApplicationAgreementModel(
    var accountNumber: String? = null,
    var agreementNumber: String? = null,
    var agreementStatus: String? = null,
    var agreementType: String? = null,
    var agreementDetails: LoanAgreementDetailsModel? = null,
    var applicationCards: LoanApplicationCardsModel? = null,
) : BaseModel() {

    /**
     * Each constant pairs the value compared against agreementStatus with a Russian display text;
     * UNKNOWN and FINISHED carry empty text.
     */
    enum class Status(
        val status: String,
        val text: String,
    ) {
        /**
         * Fallback that valueBy returns when the scan finds no matching constant.
         */
        UNKNOWN(
            status = "",
            text = ""
        ),
        CREATING(
            status = "Creating",
            text = "В процессе создания в Siebel"
        ),
        CREATED(
            status = "Created",
            text = "Создана в Siebel"
        ),
        ERROR_ON_CREATING(
            status = "ErrorOnCreating",
            text = "Ошибка при создании в Siebel"
        ),
        RESERVATION(
            status = "Reservation",
            text = "В процессе резервирования договора"
        ),
        RESERVED(
            status = "Reserved",
            text = "Зарезервирован договор"
        ),
        ERROR_ON_RESERVATION(
            status = "ErrorOnReservation",
            text = "Ошибка при резервировании договора"
        ),
        OPENING(
            status = "Opening",
            text = "В процессе открытия договора"
        ),
        OPENED(
            status = "Opened",
            text = "Открыт договор"
        ),
        ERROR_ON_OPENING(
            status = "ErrorOnOpening",
            text = "Ошибка при открытии договора"
        ),
        FINISHED(
            status = "Finished",
            text = ""
        );

        companion object {
            /**
             * Maps a raw status string to its constant and never returns null.
             */
            fun valueBy(
                status: String?,
            ): Status {
                // Scans the constants in declaration order with a case-insensitive comparison, so
                // "reserved" and "RESERVED" both resolve to RESERVED. A null argument never equals
                // a non-null status string, so it falls through to the fallback.
                Status.values()
                    .forEach { status1 ->
                        if (status1.status.equals(
                                other = status,
                                ignoreCase = true
                            )
                        ) {
                            // Returns from valueBy itself, not just from the forEach lambda, so
                            // the first match ends the search.
                            return status1
                        }
                    }

                // Reached for null or any value that matches no constant.
                return UNKNOWN
            }
        }
    }

    //region Конструктор
    constructor(
        jsonObject: JsonObject?,
    ) : this() {
        // Номер лицевого счета
        this.accountNumber = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "accountNumber",
            default = null
        )
        // Номер договора
        this.agreementNumber = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "agreementNumber",
            default = null
        )
        // Статус договора
        this.agreementStatus = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "agreementStatus",
            default = null
        )
        // Тип договора
        this.agreementType = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "agreementType",
            default = null
        )
        // Информация по договору
        JsonUtils.getJsonObjectOrDefault(
            jsonObject = jsonObject,
            key = "agreementDetails",
            default = null
        )?.also { jsonObject ->
            this.agreementDetails = LoanAgreementDetailsModel(jsonObject = jsonObject)
        }
        // Карты по заявке
        JsonUtils.getJsonObjectOrDefault(
            jsonObject = jsonObject,
            key = "applicationCards",
            default = null
        )?.also { jsonObject ->
            this.applicationCards = LoanApplicationCardsModel(jsonObject = jsonObject)
        }
    }
    //endregion

    //region вящислем статусы
    fun getAgreementStatus(
    ): Status {
        // Recomputed on every call from the current agreementStatus, so reassigning that property
        // changes the result.
        return Status.valueBy(status = agreementStatus)
    }

    //endregion
}
