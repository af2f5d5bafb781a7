/*
 * Base type for the QR screen's view and timer states.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog

sealed class QRViewState
