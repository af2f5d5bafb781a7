/*
 * Holds a user profile that is filled either by Gson from JSON or by reading a Parcel field by
 * field. Each property initializer reads the next string from the Parcel, so declaration order
 * defines the parcel layout, and writeToParcel must keep that same order.
 */
package ru.ralveno.data.models.postbankdbo.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.extensions.capitalize
import ru.ralveno.utils.extensions.capitalizeParts

class UserInfoModel private constructor(input: Parcel) : BaseModel() {
    @SerializedName("id")
    val id: String? = input.readString()

    @SerializedName("firstName")
    val firstName: String? = input.readString()
        get() = field?.capitalize() ?: ""

    @SerializedName("secondName")
    val secondName: String? = input.readString()
        get() = field?.capitalize() ?: ""

    @SerializedName("lastName")
    val lastName: String? = input.readString()
        get() = field?.capitalizeParts() ?: ""

    /**
     * Kept private and exposed only through phone, which strips every '+': "+123" becomes "123".
     */
    private
    @SerializedName("mobilePhone")
    val mobilePhone: String? = input.readString()

    @SerializedName("email")
    val email: String? = input.readString()
        get() = field ?: ""

    @SerializedName("clienttype")
    val clienttype: String? = input.readString()

    @SerializedName("name")
    val name: String? = input.readString()
        get() = field ?: ""

    @SerializedName("uid")
    val uid: String? = input.readString()
        get() = field ?: ""

    @SerializedName("login")
    val login: String? = input.readString()
        get() = field ?: ""

    val phone: String?
        get() = mobilePhone?.replace("\\+".toRegex(), "")

    /**
     * Writes the getter values, so after a parcel round trip null names, email, uid and login come
     * back as "" and names come back capitalized.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(firstName)
        writeString(secondName)
        writeString(lastName)
        writeString(mobilePhone)
        writeString(email)
        writeString(clienttype)
        writeString(name)
        writeString(uid)
        writeString(login)
    }

    override fun describeContents(): Int = 0

    /**
     * Joins the names with single spaces; a missing part becomes "", so only lastName "Doe" yields
     * "Doe  ".
     */
    fun getFullName(): String? = "$lastName $firstName $secondName"


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoModel> = object : Parcelable.Creator<UserInfoModel> {
            override fun createFromParcel(input: Parcel): UserInfoModel {
                return UserInfoModel(input)
            }

            override fun newArray(size: Int): Array<UserInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
