/*
 * Forwards argument building to BiometryAntifraudFragment from a singleton object. Each method
 * passes its parameters through unchanged and returns the Bundle the fragment builds.
 */
package ru.ralveno.biometry.utils

import android.os.Bundle
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.core.entities.AntifraudOperationType

object BiometryAntifraudHelper {
    
    @Suppress("unused")
    fun createArgs(
        operationId: String?,
        operationType: AntifraudOperationType
    ): Bundle = BiometryAntifraudFragment.createArgs(
        operationId,
        operationType
    )
    
    /**
     * This variant also forwards hideExplanationLayout and saveAnyPhoto. operationId may be null
     * in both methods.
     */
    @Suppress("unused")
    fun createArgsWithOptions(
        operationId: String?,
        operationType: AntifraudOperationType,
        hideExplanationLayout: Boolean,
        saveAnyPhoto: Boolean
    ): Bundle = BiometryAntifraudFragment.createArgsWithOptions(
        operationId,
        operationType,
        hideExplanationLayout,
        saveAnyPhoto
    )
    
}
