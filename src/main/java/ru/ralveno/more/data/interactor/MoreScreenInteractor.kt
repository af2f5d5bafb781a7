package ru.ralveno.more.data.interactor

import io.reactivex.Observable
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Interactor to fetch [MoreScreen] data model
 */
interface MoreScreenInteractor {

    /**
     * load data for [MoreScreen] screen
     * @return [List<AdapterType>] model for view
     */
    fun observeMoreScreen(): Observable<List<AdapterType>>

}
