/*
 * Data-free singleton state; emitting it twice gives the same instance.
 */
package ru.ralveno.example.ui

object OpenChats : DividedProductsViewState()
