/*
 * Enumerates the loading, error, success and retry states shown by the EBS status screen.
 */
package ru.ralveno.ui.ebs.statuses

enum class EbsLoadingStatus {
    IDENT_ESIA,
    ERROR_IDENT_ESIA,
    OPEN_ACCOUNT,
    ERROR_OPEN_ACCOUNT,
    APPROVED,
    RETRY,
    NEED_INSTALL_APP_BIOMETRY
}
