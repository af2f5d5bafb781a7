/*
 * Defines the two menu entries of the credit-statement screen. Each entry supplies the icon,
 * title, subtitle and destination id that a menu row shows and that navigation uses. Both entries
 * share one view type id, taken once from AdapterType.nextId, so the adapter draws them with the
 * same holder.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.entry.account.bill.main.MenuViewInterface
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

enum class EnterCreditType : MenuViewInterface {
    ZAKAZATI,
    READY;

    companion object {
        /**
         * Assigned once when the companion is initialised, so viewType and viewType() always
         * return the same number.
         */
        private val UNIQUE = AdapterType.nextId()

        val viewType: Int
            get() = UNIQUE
    }

    override fun viewType(): Int = UNIQUE

    override fun key(): Any = super<MenuViewInterface>.key()

    override fun getChangePayload(type: AdapterType): DiffUtilsPayload? = super.getChangePayload(type)

    @get:DrawableRes
    override val icon: Int get() = when (this) {
        ZAKAZATI -> R.drawable.u
        READY -> R.drawable.D
    }

    @get:StringRes
    override val title: Int get() = when (this) {
        ZAKAZATI -> R.string.m0
        READY -> R.string.G
    }

    @get:StringRes
    override val subtitle: Int get() = R.string.B

    @get:IdRes
    override val screenRes: Int get() = when (this) {
        ZAKAZATI -> R.id_2.u
        READY -> R.id_2.v
    }
}
