/*
 * Describes a menu entry by resource ids for its title, subtitle, destination and icon.
 */
package ru.ralveno.selfemployed.entry.account.bill.main

import ru.ralveno.ui.recyclerview.AdapterType

interface MenuViewInterface : AdapterType {

    val title: Int

    val subtitle: Int

    val screenRes: Int

    val icon: Int
}
