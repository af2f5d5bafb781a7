/*
 * Declares a listener interface for draft items; it has no members.
 */
package ru.ralveno.example.applications.depositDraft.ui

interface DepositDraftApplicationListener {
}
