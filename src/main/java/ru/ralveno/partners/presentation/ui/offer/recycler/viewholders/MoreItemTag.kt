/*
 * Base type for the tags a more header can carry; it declares no members.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

abstract class MoreItemTag
