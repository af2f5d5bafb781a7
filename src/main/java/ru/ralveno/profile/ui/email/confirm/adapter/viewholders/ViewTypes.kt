/*
 * Sealed parent, so the row types form a closed set.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

sealed class ViewTypes
