/*
 * Step status screen variants; Serializable so they can be stored in a Bundle.
 */
package ru.ralveno.ui.pensiontransfer.stepstatus

import java.io.Serializable

enum class StepStatusViewState : Serializable {
    NO_MIR_CARD,
    VISA_CARD,
    APPLICATION_STATUS,
    CHANGE_PERSONAL_DATA,
    LITE_CLIENT
}
