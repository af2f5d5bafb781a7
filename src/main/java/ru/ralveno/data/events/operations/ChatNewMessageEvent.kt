/*
 * Empty class with no fields; an instance carries nothing beyond its type.
 */
package ru.ralveno.data.events.operations

class ChatNewMessageEvent {
}
