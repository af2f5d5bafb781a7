package ru.ralveno.ui.pensiontransfer.finish.models

/**
 * Состояния маршрутизации при завершении пенсионного перевода.
 */
sealed class PensionFinishRouteState {

    /**
     * Close is the only route, so a when over this sealed class needs just one branch.
     */
    object Close : PensionFinishRouteState()
}
