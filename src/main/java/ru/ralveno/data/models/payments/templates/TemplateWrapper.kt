/*
 * Wraps either a payment template or a subscription in one type; each secondary constructor sets
 * exactly one of them and leaves the other null.
 */
package ru.ralveno.data.models.payments.templates

import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription

data class TemplateWrapper(
        var template: Template? = null,
        var subscription: Subscription? = null) {

    constructor(template: Template): this() {
        this.template = template
    }

    constructor(subscription: Subscription): this() {
        this.subscription = subscription
    }
}
