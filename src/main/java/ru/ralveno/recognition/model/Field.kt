/*
 * Holds one recognized value with its field type and an accepted flag, and is Parcelable so it can
 * pass between Android components. Setters return the same object for chaining; setValue turns
 * null into an empty string.
 */
package ru.ralveno.recognition.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Field(
    var type: FieldType? = null,
    var value: String = "",
    private var accepted: Boolean = false
) : Parcelable {

    /**
     * Set this field as already checked one
     * @param accepted true if field has been already checked
     */
    fun setAccepted(accepted: Boolean): Field {
        this.accepted = accepted
        return this
    }

    fun setType(type: FieldType?): Field {
        this.type = type
        return this
    }

    fun setValue(value: String?): Field {
        this.value = value ?: ""
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != javaClass) {
            return false
        }
        val field = other as Field
        if (accepted != field.accepted) {
            return false
        }
        return if (type != field.type) {
            false
        } else value == field.value
    }

    /**
     * All three properties feed the hash, matching equals; e.g. type null, value "" and accepted
     * true give 31*(31*0+0)+1 = 1.
     */
    override fun hashCode(): Int {
        var result = if (type != null) type.hashCode() else 0
        result = 31 * result + value.hashCode()
        result = 31 * result + if (accepted) 1 else 0
        return result
    }


    /**
     * type prints through FieldType.toString, so the lowercase key appears, not the enum name.
     */
    override fun toString(): String {
        return "Field{" +
                "mType='" + type +
                '\''.toString() +
                ", mValue='" + value + '\''.toString() +
                ", mIsAccepted=" + accepted +
                '}'.toString()
    }
}
