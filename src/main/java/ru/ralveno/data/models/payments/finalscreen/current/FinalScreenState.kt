/*
 * Holds what a payment result screen shows and assembles it through the nested Builder. The
 * Builder gathers the title, status, texts and operation details. build() then passes the core
 * fields to the private constructor, calls setType so the cheque flag follows the type, and copies
 * the remaining fields onto the new state. The state and its Cheque are parcelable, except for
 * amountMap.
 */
package ru.ralveno.data.models.payments.finalscreen.current

import android.util.Log
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation

@Parcelize
class FinalScreenState(
    var title: String = "",
    var status: Status? = null,
    var statusTitle: String = "",
    var statusDesc: String = "",
    var type: Type? = null,
    var isShowCheque: Boolean = false,
    var cheque: Cheque? = null,
    var paymentId: String = "",
    var serviceId: String? = null,
    var isCanSaveTemplate: Boolean = false,
    var templateId: String? = null,
    var autoPayment: AutoPayment? = null,
    var regularPayment: AutoPayment? = null,
    var bottomButtonText: String = "",
    var contractComboId: String = "",
    var contractId: String = "",
) : BaseModel() {
    enum class Status {
        SUCCESS, FAIL
    }

    enum class Type {
        UNKNOWN, PAYMENT, WALLET, LOAN_FINAL, LOAN
    }

    /**
     * Left out of parceling, so a state restored from a parcel holds the initializer's empty map,
     * not the amounts it had before.
     */
    @IgnoredOnParcel
    var amountMap: MutableMap<String, MoneyModel> = mutableMapOf()

    /**
     * Reached only from build() in this class. A null statusTitle or statusDesc would become the
     * text "null" through toString(), but the Builder always passes non-null strings. The type
     * starts as UNKNOWN with the cheque hidden until setType runs.
     */
    private constructor(
        title: String,
        statusTitle: String?,
        statusDesc: String?,
        status: Status?,
        amountMap: MutableMap<String, MoneyModel>,
    ) : this() {
        this.title = title
        this.statusTitle = statusTitle.toString()
        this.statusDesc = statusDesc.toString()
        this.status = status
        this.amountMap = amountMap
        isShowCheque = false
        type = Type.UNKNOWN
    }

    /**
     * A null type maps to UNKNOWN with the cheque hidden. Any non-null type shows the cheque
     * unless it is WALLET, LOAN or LOAN_FINAL. For example, PAYMENT gives true and a non-null
     * UNKNOWN also gives true, while null gives false. Returns this, so calls can be chained.
     */
    fun setType(type: Type?): FinalScreenState {
        if (type == null) {
            this.type = Type.UNKNOWN
            isShowCheque = false
            return this
        }

        this.type = type
        isShowCheque = type != Type.WALLET && type != Type.LOAN && type != Type.LOAN_FINAL
        return this
    }

    /**
     * Title and status are required. contractId and bottomButtonText have no setter, so build()
     * always copies their defaults ("" and "Завершить").
     */
    class Builder(private val title: String, private val status: Status) {
        private var statusTitle: String = ""
        private var statusDesc: String = ""
        private var type: Type? = null
        private var isCanSaveTemplate: Boolean = false
        private var templateId: String? = null
        private var cheque: Cheque? = null
        private var paymentId = ""
        private var serviceId: String? = null
        private var autoPayment: AutoPayment? = null
        private var regularPayment: AutoPayment? = null
        private var amountMap: MutableMap<String, MoneyModel> = mutableMapOf()
        private var contractComboId: String = ""
        private var contractId: String = ""
        private var bottomButtonText: String = "Завершить"

        fun setScreenId(screenId: String?): Builder {
            return this
        }

        fun setContractComboId(comboId: String): Builder {
            contractComboId = comboId
            return this
        }

        fun setType(type: Type?): Builder {
            this.type = type
            return this
        }

        /**
         * Copies the cheque fields, ids, auto and scheduled payments and template data from the
         * operation. If any read throws, the exception is only logged. Fields assigned before the
         * throw keep their new values, later ones keep their previous values, and the builder is
         * still returned.
         */
        fun setOperation(operation: Operation): Builder {
            try {
                // The arguments are positional and must match Cheque's parameter order;
                // description fills serviceName and total fills amount.
                cheque = Cheque(
                    operation.imageName, operation.description, operation.paymentToolId,
                    operation.paymentToolDisplayName, operation.total,
                    operation.paymentToolAmountBefore, operation.paymentToolAmountAfter,
                )
                paymentId = operation.id.toString()
                serviceId = operation.serviceId
                autoPayment = operation.autoPayment
                regularPayment = operation.schedulePayment
                isCanSaveTemplate = operation.isCanSaveTemplate
                templateId = operation.templateId
            } catch(e: Exception) {
                // Logs under the class's simple name and falls back to "setCheque error" when the
                // message is null or empty.
                Log.e(
                    FinalScreenState::class.java.simpleName,
                    if (!e.message.isNullOrEmpty()) e.message!! else "setCheque error"
                )
            }
            return this
        }

        /**
         * A null value is stored as an empty string; setStatusDesc does the same.
         */
        fun setStatusTitle(statusTitle: String?): Builder {
            this.statusTitle = statusTitle.orEmpty()
            return this
        }

        fun setStatusDesc(statusDesc: String?): Builder {
            this.statusDesc = statusDesc.orEmpty()
            return this
        }

        fun build(): FinalScreenState {
            val state = FinalScreenState(title, statusTitle, statusDesc, status, amountMap)
            // Runs after the constructor has set UNKNOWN, so the builder's type and its cheque
            // flag replace those defaults.
            state.setType(type)
            state.contractComboId = contractComboId
            state.contractId = contractId
            state.bottomButtonText = bottomButtonText
            state.cheque = cheque
            state.templateId = templateId
            state.isCanSaveTemplate = isCanSaveTemplate
            state.paymentId = paymentId
            state.serviceId = serviceId
            state.autoPayment = autoPayment
            state.regularPayment = regularPayment
            return state
        }
    }

    /**
     * Receipt details shown when isShowCheque is true, filled from an Operation in setOperation.
     */
    @Parcelize
    class Cheque(
        // Cheque image name
        var imageName: String? = null,
        // Operation description
        var serviceName: String? = null,
        /**
         * Payment instrument identifier
         */
        var paymentToolId: String? = null,
        /**
         * Payment instrument name
         */
        var paymentToolDisplayName: String = "",
        // Transaction amount
        var amount: MoneyModel? = null,
        // Sum of account before operation
        var amountBefore: MoneyModel? = null,
        // Sum of account after operation
        var amountAfter: MoneyModel? = null,
    ) : BaseModel()


}
