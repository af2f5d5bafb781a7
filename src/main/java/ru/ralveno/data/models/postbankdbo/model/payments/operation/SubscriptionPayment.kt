/*
 * Holds a subscription's availability, on state, result kind and a nested result with its id,
 * service, display fields, attributes and payment parameters. All properties except resultType are
 * read-only from outside.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

class SubscriptionPayment : Serializable {
    var resultType: ResultType? = null

    var result: Result? = null
        private set

    var isAvailable: Boolean = false
        private set

    var isOn: Boolean = false
        private set

    enum class ResultType {
        @SerializedName("SubscriptionService")
        SUBSCRIPTION_SERVICE,

        @SerializedName("SubscriptionItem")
        SUBSCRIPTION_ITEM,
    }

    /**
     * As an inner class, each Result keeps a reference to its enclosing SubscriptionPayment, which
     * is serialized along with it.
     */
    inner class Result : Serializable {
        var id: Long = 0
            private set

        var serviceId: Long = 0
            private set

        val categoryId: String = ""

        val image: String = ""

        val name: String = ""

        var attributes: List<Attribute>? = null
            private set

        var subData: ArrayList<PaymentParameter<*>>? = null
            private set
    }
}
