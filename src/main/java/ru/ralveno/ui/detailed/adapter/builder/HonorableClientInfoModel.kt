/*
 * Wraps a single HonorPackageStatus value in an immutable data class.
 */
package ru.ralveno.ui.detailed.adapter.builder

import ru.ralveno.data.models.containers.contracts.HonorPackageStatus

data class HonorableClientInfoModel(val honorPackageStatus: HonorPackageStatus)
