/*
 * Closed set of states the referral screen observes and renders.
 */
package ru.ralveno.products_showcase.ui.extra.refcodedetail

sealed class RefCodeViewState
