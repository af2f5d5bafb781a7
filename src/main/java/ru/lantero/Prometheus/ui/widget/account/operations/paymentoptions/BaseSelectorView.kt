/*
 * Abstract base for metadata dropdown fields that holds one optional selection listener and
 * requires every subclass to implement read-only mode.
 */
package ru.lantero.Prometheus.ui.widget.account.operations.paymentoptions

import android.content.Context
import android.util.AttributeSet

import ru.lantero.Prometheus.presenters.metadata.listeners.IOnAvailableValueSelectedListener
import ru.lantero.Prometheus.ui.widget.account.operations.MetadataItemView

/**
 * Базовый класс для всех полей-выпадающих списков с метаданными
 */
abstract class BaseSelectorView(context: Context, attrs: AttributeSet?)
    : MetadataItemView(context, attrs) {

    /**
     * Null means nobody is notified. Only setOnSelectedListener can change it, and subclasses can
     * read it.
     */
    protected var listener: IOnAvailableValueSelectedListener? = null
        private set

    fun setOnSelectedListener(listener: IOnAvailableValueSelectedListener?) {
        this.listener = listener
    }

    abstract fun setReadonly(readOnly: Boolean)
}
