/*
 * Wraps optional user info and fakturaSettings from a login and exposes null-safe getters that
 * fall back to null, false or ClientType.LITE when a part is missing. Value equality and
 * parcelling are written by hand; both cover the same two fields in the same order.
 */
package ru.ralveno.data.models.postbankdbo.model.user

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.ClientType

class Dbo2LoginInfoModel(
    val user: UserInfoModel?,
    private val fakturaSettings: FakturaSettingsModel?
) : BaseModel() {

    /**
     * Compares both fields by value and matches hashCode below, since this is not a data class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dbo2LoginInfoModel) return false

        if (user != other.user) return false
        if (fakturaSettings != other.fakturaSettings) return false

        return true
    }

    fun getAbsClientId(): String? {
        return user?.id
    }

    fun getBankId(): String? {
        return fakturaSettings?.bankId
    }

    fun getClientType(): ClientType {
        // A null user, or any clienttype other than exactly "Full" or "LiteIdent", gives LITE; for
        // example, "full" in lowercase yields LITE.
        return when (user?.clienttype) {
            "Full" -> ClientType.FULL
            "LiteIdent" -> ClientType.LITE_IDENT
            else -> ClientType.LITE
        }
    }

    fun getCommissionTypeForOwnTransfer(): String? {
        return fakturaSettings?.commissionTypeForOwnTransfer
    }

    fun getEmailSecondary(): String {
        return ""
    }

    fun getMerchantId(): String? {
        return fakturaSettings?.merchantId
    }

    override fun hashCode(): Int {
        // Uses a multiplier of 31, and a null field adds 0, so an instance whose fields are both
        // null hashes to 0.
        var result = user?.hashCode() ?: 0
        result = 31 * result + (fakturaSettings?.hashCode() ?: 0)

        return result
    }

    /**
     * Every flag getter like this one reports false when fakturaSettings is null.
     */
    fun isAllowSubscriptionNotifications(): Boolean {
        return fakturaSettings?.isAllowSubscriptionNotifications ?: false
    }

    fun isOtherClientOtherBankToCard(): Boolean {
        return fakturaSettings?.isOtherClientOtherBankToCard ?: false
    }

    fun isOtherClientOwnBankToAcc(): Boolean {
        return fakturaSettings?.isOtherClientOwnBankToAcc ?: false
    }

    fun isOtherClientOwnBankToCard(): Boolean {
        return fakturaSettings?.isOtherClientOwnBankToCard ?: false
    }

    fun isSelfOwnBankToAccAndCard(): Boolean {
        return fakturaSettings?.isSelfOwnBankToAccAndCard ?: false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes user before fakturaSettings; the private Parcel constructor must read them back
        // in exactly this order.
        dest.writeParcelable(user, 0)
        dest.writeParcelable(fakturaSettings, 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Passes each nested model's class loader so that their Parcelable creators can be found when
     * reading.
     */
    private constructor(input: Parcel): this(
        user = input.readParcelable(UserInfoModel::class.java.classLoader),
        fakturaSettings = input.readParcelable(FakturaSettingsModel::class.java.classLoader),
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
        // expects it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<Dbo2LoginInfoModel> {
            override fun createFromParcel(source: Parcel): Dbo2LoginInfoModel {
                return Dbo2LoginInfoModel(source)
            }

            override fun newArray(size: Int): Array<Dbo2LoginInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
