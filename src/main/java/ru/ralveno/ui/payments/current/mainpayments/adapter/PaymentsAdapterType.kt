/*
 * Marker type that every item placed in PaymentsAdapter implements.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

interface PaymentsAdapterType
