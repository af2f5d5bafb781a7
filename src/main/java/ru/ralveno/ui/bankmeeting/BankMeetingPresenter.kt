/*
 * Binds RxPresenter to BankMeetingView without adding any members of its own.
 */
package ru.ralveno.ui.bankmeeting

import ru.ralveno.ui.base.mvp.RxPresenter

class BankMeetingPresenter : RxPresenter<BankMeetingView>() {
}
