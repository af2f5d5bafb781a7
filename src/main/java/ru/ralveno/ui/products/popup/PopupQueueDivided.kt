/*
 * Collects popup states keyed by PopupType and picks one to show in the fixed order IMPORTANT,
 * PUSH, STORY, TUTORIAL, TOKENIZE. Each add records a type the first time only, then runs
 * emitNext, which pushes the chosen pair into a BehaviorSubject while the subject still holds no
 * value. nextPopup hands subscribers the first pair, so a subscriber arriving after the emission
 * still receives it. clear completes the subject, ending pending nextPopup calls without a value.
 */
package ru.ralveno.ui.products.popup

import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

import ru.ralveno.data.models.Optional
import ru.ralveno.example.ui.DividedProductsViewState

/**
 * Очередь выдачи по приоритету, нотификаций на экран
 */
class PopupQueueDivided {
    /**
     * Optional wraps each state so a null state still marks its type as enqueued;
     * ConcurrentHashMap itself rejects null values.
     */
    private val states = ConcurrentHashMap<PopupType, Optional<DividedProductsViewState?>>()
    /**
     * Holds the chosen popup once emitted; its non-null value is what stops emitNext from emitting
     * again.
     */
    private val subject = BehaviorSubject.create<Pair<PopupType, DividedProductsViewState?>>()

    /**
     * Nothing is emitted unless subject.value is null. A type is offered only after every
     * higher-priority type has been enqueued, null states included. Null-state types are passed
     * over.
     */
    private fun emitNext() {
        if (subject.value == null) {
            val isImportantExist = states.containsKey(PopupType.IMPORTANT)
            if (isImportantExist && states[PopupType.IMPORTANT]?.value != null) {
                subject.onNext(Pair(PopupType.IMPORTANT, states[PopupType.IMPORTANT]?.value))
                return
            }
            val isPushExist = states.containsKey(PopupType.PUSH)
            if (isImportantExist && isPushExist
                && states[PopupType.PUSH]?.value != null
            ) {
                subject.onNext(Pair(PopupType.PUSH, states[PopupType.PUSH]?.value))
                return
            }
            val isStoryExist = states.containsKey(PopupType.STORY)
            if (isImportantExist && isPushExist && isStoryExist
                && states[PopupType.STORY]?.value != null
            ) {
                subject.onNext(Pair(PopupType.STORY, states[PopupType.STORY]?.value))
                return
            }
            val isTutorialExist = states.containsKey(PopupType.TUTORIAL)
            if (isImportantExist && isPushExist && isStoryExist && isTutorialExist
                && states[PopupType.TUTORIAL]?.value != null
            ) {
                subject.onNext(Pair(PopupType.TUTORIAL, states[PopupType.TUTORIAL]?.value))
                return
            }
            val isTokenizeExist = states.containsKey(PopupType.TOKENIZE)
            if (isImportantExist && isPushExist && isStoryExist && isTutorialExist && isTokenizeExist
                && states[PopupType.TOKENIZE]?.value != null
            ) {
                subject.onNext(Pair(PopupType.TOKENIZE, states[PopupType.TOKENIZE]?.value))
                return
            }
        }
    }

    /** Добавить попап в очередь */
    fun add(popupType: PopupType, state: DividedProductsViewState?) {
        // A repeated type is ignored, so its first state stays, even if that state was null.
        if (!states.containsKey(popupType)) {
            states[popupType] = Optional(state)
            emitNext()
        }
    }

    /** Отдать последующу попап */
    fun nextPopup(): Maybe<Pair<PopupType, DividedProductsViewState?>> {
        // hide keeps callers from pushing into the subject; firstElement yields the current or
        // next value, then completes.
        return subject.hide().firstElement()
    }

    fun clear() {
        subject.onComplete()
    }
}
