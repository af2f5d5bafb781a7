/*
 * ActionType whose name is private, so code outside the class cannot read it.
 */
package ru.ralveno.ui.detailed.model

class ActionPass(private val name: String) : ActionType()
