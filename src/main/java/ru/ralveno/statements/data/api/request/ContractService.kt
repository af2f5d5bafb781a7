/*
 * Declares an empty singleton object with no members.
 */
package ru.ralveno.statements.data.api.request

object ContractService
