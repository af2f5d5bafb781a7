/*
 * Holds one carousel entry, read and edited by CarouselMenuItemView. The with* methods return the
 * same instance so calls can be chained. Equality and hashing use only title, iconUrl and color,
 * so wrappers that differ only in drawables or flags are equal.
 */
package ru.lantero.Prometheus.ui.widget.menu

import android.graphics.drawable.Drawable

class CarouselMenuItemWrapper<T> {
    var title: String = ""
        private set
    var iconUrl: String = ""
    var color = 0
    val tag: Any? = null
    var unselectedDrawable: Drawable? = null
    var selectedDrawable: Drawable? = null
    val filled: Boolean = true
    val iconTinted: Boolean = false
    val backgroundTinted: Boolean = false

    val defaultIconRes: Int = 0
    var cornerRadius = 0

    fun withTitle(title: String?): CarouselMenuItemWrapper<T> {
        // A null title is stored as the string "null", because null.toString() returns that text.
        this.title = title.toString()
        return this
    }

    fun withSelectedIcon(drawable: Drawable?): CarouselMenuItemWrapper<T> {
        this.selectedDrawable = drawable

        return this
    }

    fun withUnselectedIcon(drawable: Drawable?): CarouselMenuItemWrapper<T> {
        this.unselectedDrawable = drawable

        return this
    }

    /**
     * The generic type is erased, so wrappers with different T can be equal. iconUrl is part of
     * the hash, so when setErrorImage empties it, the wrapper's hash code changes.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CarouselMenuItemWrapper<*>

        if (title != other.title) return false
        if (iconUrl != other.iconUrl) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    companion object
}
