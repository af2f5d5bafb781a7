/*
 * Declares an empty singleton object in the push service package.
 */
package ru.ralveno.push.service

object MessagingServiceConstants
