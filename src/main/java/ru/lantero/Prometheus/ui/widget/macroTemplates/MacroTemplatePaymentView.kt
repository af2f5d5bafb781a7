/*
 * An empty FrameLayout subclass. @JvmOverloads generates the one- and two-argument constructors
 * that XML inflation needs.
 */
package ru.lantero.Prometheus.ui.widget.macroTemplates

import android.util.AttributeSet
import android.content.Context
import android.widget.FrameLayout

class MacroTemplatePaymentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
