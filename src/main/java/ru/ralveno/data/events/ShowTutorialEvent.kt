/*
 * Carries no fields, so an instance conveys only its type.
 */
package ru.ralveno.data.events

class ShowTutorialEvent {
}
