/*
 * Three help pages, each with a page order, title, subtitle and drawable; the pager adapter shows
 * the entry whose order matches the page position.
 */
package ru.ralveno.otp.ui.help.adapter

import androidx.annotation.DrawableRes

import ru.ralveno.otp.R

enum class OtpHelpContents(val order: Int, val title: String, val subtitle: String, @DrawableRes val imageDrawable: Int) {
    OPEN_MOBILE_APP(0, "Мобильное приложение", "Откройте мобильное приложение Северный Кошелёк на вашем смартфоне и авторизуйтесь.", R.drawable.c),
    OPEN_CHATS(1, "Чаты", "На главном экране перейдите в раздел «Чаты».", R.drawable.a),
    /**
     * The empty title leaves the title view blank when this page is bound.
     */
    FIND_THE_CODE(2, "", "Найдите чат «Мои короткие коды» и там вы найдете необходимый код.", R.drawable.b)
}
