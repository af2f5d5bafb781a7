/*
 * Contract the presenter drives: deliver a loaded subscription list, or show an error by its
 * string resource id.
 */
package ru.ralveno.ui.subscriptions.mysubscriptions

import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.ui.base.mvp.IView

interface MySubscriptionsView : IView {
    fun showSubscriptions(transactions: ArrayList<Subscription>)
    fun showErrorMessage(resourceErrorId: Int)
}
