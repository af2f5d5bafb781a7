package ru.ralveno.data.mappers

/**
 * Maps a source of type T to a result of type E.
 */
interface Mapper<T, E> {
    fun map(model: T): E
}
