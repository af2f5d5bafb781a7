/*
 * Holds the parcelable UI state of a screen that closes or reissues a wallet card. It keeps text
 * resource ids, flags for which widgets are shown, the save button's enabled flag, and optional
 * money amounts for the card and the reissue. The secondary constructor starts a fresh state for
 * one of the two operations, and setFinalState later switches it to the success view by clearing
 * the amounts and hiding the optional parts. Private fields are read and written from outside only
 * through the get/set pairs below.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.wallet.close

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
class WalletState(

    var isCloseOrReissueSuccess: Boolean = false,
    var isHasAttentionText: Boolean = false,
    var walletInfoText: Int = 0,
    var isHasCarousel: Boolean = false,
    var isHasTermsCheckbox: Boolean = false,
    var closeCardMoneyModel: MoneyModel? = null,
    var saveButtonText: Int = 0,

    var mIsSaveButtonEnabled: Boolean = false,
    var title: Int = 0,
    var backButtonDrawable: Int = 0,

    private var mIsCloseWalletOperation: Boolean = false,

    private var mReissueComm: MoneyModel? = null,
    private var mReissueBalance: MoneyModel? = null,

    var termsText: Int = 0,
    private var mCustomConfirmText: String? = ""

) : BaseModel() {

    /**
     * Runs the no-argument primary constructor first, so the text, title and drawable ids stay 0
     * and the save button starts disabled.
     */
    constructor(isClose: Boolean) : this() {

        isCloseOrReissueSuccess = false
        isHasAttentionText = false
        isHasCarousel = false
        isHasTermsCheckbox = false
        closeCardMoneyModel = null
        mReissueComm = null
        mReissueBalance = null
        mCustomConfirmText = null
        mIsCloseWalletOperation = isClose
        // string resource ids of the terms text for closing or reissuing
        if (isClose) {
            termsText = 2132021120
        } else {
            termsText = 2132021136
        }
    }

    /**
     * Leaves mIsCloseWalletOperation and termsText unchanged, so the final state still records
     * which operation succeeded.
     */
    fun setFinalState() {
        isCloseOrReissueSuccess = true
        mIsSaveButtonEnabled = true
        closeCardMoneyModel = null
        mReissueComm = null
        mReissueBalance = null
        isHasTermsCheckbox = false
        isHasCarousel = false
        isHasAttentionText = false
        mCustomConfirmText = null
    }

    fun setSaveButtonEnabled(mIsSaveButonEnabled: Boolean) {
        this.mIsSaveButtonEnabled = mIsSaveButonEnabled
    }

    fun IsSaveButtonEnabled(): Boolean = mIsSaveButtonEnabled
    fun ismIsCloseWalletOperation(): Boolean = mIsCloseWalletOperation

    fun setmIsCloseWalletOperation(mIsCloseWalletOperation: Boolean) {
        this.mIsCloseWalletOperation = mIsCloseWalletOperation
    }

    fun getmReissueComm(): MoneyModel? = mReissueComm

    fun setmReissueComm(mReissueComm: MoneyModel?) {
        this.mReissueComm = mReissueComm
    }

    fun getmReissueBalance(): MoneyModel? = mReissueBalance

    fun setmReissueBalance(mReissueBalance: MoneyModel?) {
        this.mReissueBalance = mReissueBalance
    }

    fun getmCustomConfirmText(): String? = mCustomConfirmText

    fun setmCustomConfirmText(mCustomConfirmText: String?) {
        this.mCustomConfirmText = mCustomConfirmText
    }
}
