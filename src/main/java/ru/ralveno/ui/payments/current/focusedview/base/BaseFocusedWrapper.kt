/*
 * Holds the state of one named form field: its current value, the value it is compared against,
 * validity and enabled flags, and a map of extra payloads. isChanged compares the current and
 * initial values with equals. commitInitialValue makes the current value the new baseline. Name,
 * name hash and both values survive parcelling, while the flags go back to false after a restore.
 */
package ru.ralveno.ui.payments.current.focusedview.base

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper

abstract class BaseFocusedWrapper<OUTPUT> : Parcelable {
    abstract fun getViewType(): FocusedViewType

    val name: String
    val nameHash: Long

    @JvmField var value: ValueWrapper<Any?>?
    @JvmField var initialValue: ValueWrapper<Any?>?

    @JvmField var valid = false
    @JvmField var enabled = false
    private var focused = false
    @JvmField var payloads: MutableMap<String, Any>

    constructor(name: String) {
        this.name = name
        // Widened from the string's Int hash, so a negative hashCode stays negative here.
        this.nameHash = name.hashCode().toLong()
        this.value = ValueWrapper(null, null)
        // Both fields refer to the same wrapper, so isChanged returns false until setValue stores
        // a value that is not equal to it.
        this.initialValue = value
        payloads = HashMap()
    }

    constructor(name: String, initialValue: Any?) {
        this.name = name
        this.nameHash = name.hashCode().toLong()
        this.value = ValueWrapper(initialValue, null)
        this.initialValue = this.value
        payloads = HashMap()
    }

    @Suppress("UNCHECKED_CAST")
    protected constructor(input: Parcel) {
        // Reads fields in the same order that writeToParcel writes them; a null name in the parcel
        // throws here.
        this.name = input.readString()!!
        this.nameHash = input.readLong()
        this.value = input.readSerializable() as ValueWrapper<Any?>?
        this.initialValue = input.readSerializable() as ValueWrapper<Any?>?
        payloads = HashMap()
    }

    fun getValue(): ValueWrapper<Any?>? {
        return value
    }

    open fun isChanged(): Boolean {
        val isChanged = value != initialValue

        Log.d(
            "BaseFocusedWrapper", """
            isChanged: $isChanged
            Value: $value
            Initial value: $initialValue
            """.trimIndent()
        )

        return isChanged
    }

    val isValid: Boolean
        get() = valid

    var isEnabled: Boolean
        get() = enabled
        set(enabled) {
            this.enabled = enabled
        }

    val isFocused: Boolean
        get() = focused

    fun getPayload(key: String): Any? {
        return payloads[key]
    }

    fun getPayloads(): Map<String, Any> {
        return payloads
    }

    fun removePayload(key: String) {
        payloads.remove(key)
    }

    open fun putPayload(key: String, payload: Any?) {
        // Null payloads are ignored rather than stored; use removePayload to clear a key.
        if (payload == null) return
        payloads[key] = payload
    }

    fun setValid(valid: Boolean) {
        this.valid = valid
    }

    fun setPayloads(payloads: Map<String, Any>) {
        // Copies the map, so later edits to the caller's map do not affect this wrapper.
        this.payloads = payloads.toMutableMap()
    }

    fun setValue(value: ValueWrapper<Any?>?) {
        this.value = value
    }

    fun getInitialValue(): ValueWrapper<Any?>? {
        return initialValue
    }

    fun commitInitialValue() {
        // Builds a new wrapper with the same value and error; when the current value is null, the
        // baseline becomes null too.
        initialValue = value?.copy(value?.value, value?.error)
    }

    // Payloads are not parcelled; they start empty on restore
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(nameHash)
        dest.writeSerializable(value)
        dest.writeSerializable(initialValue)
    }

    override fun describeContents(): Int {
        return 0
    }
}
