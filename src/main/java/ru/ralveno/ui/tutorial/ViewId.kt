package ru.ralveno.ui.tutorial

/**
 * Which view a tutorial step points to. None marks a step without a target view.
 */
sealed class ViewId {

    object None : ViewId()

    data class Id(
        val id: Int,
    ) : ViewId()

    /**
     * [takeViewCount] - сколько вьюшек нужно взять
     * [skipViewCount] - сколько вьюшек нужно пропустить
     * [takeOrderFromFirst] - в каком порядке смотрим
     *          - true - начинаем с первого
     *          - false - начинаем с последнего
     */
    data class Tag(
        val tag: String,
        val takeViewCount: Int = 1,
        val skipViewCount: Int = 0,
        val takeOrderFromFirst: Boolean = true,
    ) : ViewId()
}
