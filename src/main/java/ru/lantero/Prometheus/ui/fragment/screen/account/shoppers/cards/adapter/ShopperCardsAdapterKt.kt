/*
 * View type ids that the adapter uses for header rows and card rows.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.cards.adapter

internal const val TAB_TYPE_HEADER = 2

internal const val TAB_TYPE_ITEM = 3
