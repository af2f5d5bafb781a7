/*
 * Declares an empty singleton object with no members of its own.
 */
package ru.ralveno.data.api.requests

object FundraiseService
