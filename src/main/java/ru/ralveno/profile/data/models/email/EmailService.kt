/*
 * Declares an empty singleton object with no state or members.
 */
package ru.ralveno.profile.data.models.email

object EmailService
