/*
 * Declares the sealed set of states the services screen renders.
 */
package ru.ralveno.ui.personalservices.allservices.service

sealed class ServicesState {
}
