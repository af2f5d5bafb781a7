/*
 * Mutable pair of nullable values with value-based equality, used here to hand a bound item its
 * previous and next neighbours.
 */
package ru.ralveno.ui.chat.adapter.other

class Touple<A, B>(a: A?, b: B?) {

    var a: A? = null
        private set
    var b: B? = null
        private set

    init {
        this.a = a
        this.b = b
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact Touple class counts as equal, and two null slots compare equal.
        if (other == null || Touple::class.java != other.javaClass) return false

        val touple = other as Touple<*, *>?

        if (if (a != null) a != touple!!.a else touple!!.a != null) return false
        return if (b != null) b == touple.b else touple.b == null

    }

    override fun hashCode(): Int {
        var result = if (a != null) a!!.hashCode() else 0
        result = 31 * result + if (b != null) b!!.hashCode() else 0
        return result
    }

    /**
     * Mutates in place and returns the same instance, so hashCode changes after the call.
     */
    fun setA(a: A): Touple<A, B> {
        this.a = a
        return this
    }

    fun setB(b: B): Touple<A, B> {
        this.b = b
        return this
    }
}
