/*
 * Declares an empty abstract class: it has no members and cannot be instantiated.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents;

public abstract class BirthCertDocumentsBase {
}
