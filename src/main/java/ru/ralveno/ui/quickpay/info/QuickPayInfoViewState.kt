/*
 * Root of the screen states that the fragment's handleViewState branches on.
 */
package ru.ralveno.ui.quickpay.info

sealed class QuickPayInfoViewState
