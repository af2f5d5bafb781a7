/*
 * Tells the share-event observer which action asked for the download.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

internal enum class States {

  DOWNLOAD,

  SHARE

}
