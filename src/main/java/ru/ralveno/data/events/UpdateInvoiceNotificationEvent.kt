/*
 * Carries only a count, fixed at construction because it is val.
 */
package ru.ralveno.data.events

class UpdateInvoiceNotificationEvent (val count: Int) {

}
