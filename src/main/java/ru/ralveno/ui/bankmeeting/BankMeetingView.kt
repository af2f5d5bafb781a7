/*
 * Contract for the bank meeting screen, declaring nothing beyond IView.
 */
package ru.ralveno.ui.bankmeeting

import ru.ralveno.ui.base.mvp.IView

interface BankMeetingView : IView
