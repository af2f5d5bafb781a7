package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion

import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo

/**
 * Asks the screen to show the conversion terms.
 */
internal data class SetView(val conversionInfo: ConversionInfo) : ConvertionState()
