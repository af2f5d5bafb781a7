/*
 * Closed set of screen states rendered by the services fragment.
 */
package ru.ralveno.ui.personalservices.allservices

sealed class AllPersonalServicesState
