package ru.ralveno.ui.products.popup

import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

import ru.ralveno.data.models.Optional
import ru.ralveno.ui.products.ProductsViewState

/**
 * Очередь выдачи по приоритету, нотификаций на экран
 */
class PopupQueue {
    /**
     * Values are wrapped in Optional so a null state can still be stored in the map. The key then
     * marks the type as arrived even with nothing to show.
     */
    private val states = ConcurrentHashMap<PopupType, Optional<ProductsViewState?>>()
    private val subject = BehaviorSubject.create<Pair<PopupType, ProductsViewState?>>()

    /**
     * Nothing is emitted unless subject.value is null. Each type after IMPORTANT is offered only
     * once every higher-priority type has been enqueued, even with a null state. Example: STORY
     * waits until both IMPORTANT and PUSH have arrived. A type with null state is skipped in
     * favour of the next one.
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
    fun add(popupType: PopupType, state: ProductsViewState?) {
        // Only the first enqueue per type counts. Repeats neither replace the state nor trigger
        // another emit.
        if (!states.containsKey(popupType)) {
            states[popupType] = Optional(state)
            emitNext()
        }
    }

    /** Отдать последующу попап */
    fun nextPopup(): Maybe<Pair<PopupType, ProductsViewState?>> {
        return subject.hide().firstElement()
    }

    fun clear() {
        subject.onComplete()
    }
}
