package ru.ralveno.selfemployed.entry.account.bill.paybycash

// One-off actions the pay-by-cash view model asks its screen to carry out on a saved receipt image.
sealed class PayByCashActionState {
    data class ShowSharedCheck(val filePath: String) : PayByCashActionState()
    data class ShowCheckDownloaded(val filePath: String) : PayByCashActionState()
}
