package ru.lantero.Prometheus.ui.widget.macroTemplates

import android.widget.FrameLayout

/**
 * Passes a null Context to FrameLayout and has no public constructor.
 */
class MacroTemplatePaymentView protected constructor() : FrameLayout(null)
