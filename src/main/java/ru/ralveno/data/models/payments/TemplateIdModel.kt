/*
 * Mutable holder for one id string, assignable after no-argument construction.
 */
package ru.ralveno.data.models.payments

class TemplateIdModel {
    var id: String = ""
}
