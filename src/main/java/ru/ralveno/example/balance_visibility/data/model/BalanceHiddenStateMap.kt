/*
 * A String-to-Boolean map of hidden flags. When isHiddenAll is set, get answers true for every
 * key, so one flag overrides all stored per-key values. The other overrides pass straight through
 * to HashMap.
 */
package ru.ralveno.example.balance_visibility.data.model

import java.util.HashMap

class BalanceHiddenStateMap(val isHiddenAll: Boolean = false) : HashMap<String, Boolean>() {

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: Boolean): Boolean {
        return super.containsValue(value)
    }

    // When everything is hidden, every key reports as hidden regardless of stored values
    override fun get(key: String): Boolean? {
        if (isHiddenAll) {
            return true
        }
        // With isHiddenAll false, a key that was never stored returns null.
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Boolean): Boolean {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): Boolean? {
        return super.remove(key)
    }

    override fun remove(key: String, value: Boolean): Boolean {
        return super.remove(key, value)
    }

    override val size: Int get() = super.size

    override val values: MutableCollection<Boolean> get() = super.values
}
