package ru.ralveno.ui.recyclerview

import java.util.concurrent.atomic.AtomicInteger

interface AdapterType {

    /**
     * Для корректной работы внутренней логики необходиомо реализовать отдельно
     */
    fun viewType(): Int

    /**
     * В случае проблемной обработки реализации согласования позиции,
     * необходимо получать ключ сравнения.
     */
    fun key(): Any = this

    /**
     * Обработка состояния
     */
    fun getChangePayload(newItem: AdapterType): DiffUtilsPayload? = null

    companion object {
        private val idCounter = AtomicInteger()

        /**
         * Thread-safe, starts at 1 and never repeats within a process.
         */
        fun nextId(): Int = idCounter.incrementAndGet()
    }
}
