/*
 * Empty abstract class with no members.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.template;

public abstract class TemplateBase {
}
