/*
 * Debit card application status icons, which Gson maps from camel-case JSON strings to these
 * constants.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

/**
 * Описание свойств и полей иконок различных статусов.<br/>
 */
enum class IconsDebitCardApplication {
        /**
         * Gson binds only these annotated strings, so JSON holding the constant name itself, such
         * as IN_PROCESS, does not match.
         */
        @SerializedName("inProcess") IN_PROCESS,
        @SerializedName("inDelivery") IN_DELIVERY,
        @SerializedName("attention") ATTENTION,
        @SerializedName("success") SUCCESS,
        @SerializedName("production") PRODUCTION,
        @SerializedName("delivered") DELIVERED
}
