/*
 * Names three row kinds, phone, email and address, carrying no extra data.
 */
package ru.ralveno.profile.ui.mydata

enum class MyDataRowType {
    PHONE,
    EMAIL,
    ADDRESS
}
