package ru.ralveno.data.mappers

/**
 * Maps a source of type T to a result of type E. Most implementations override map; the few that map
 * under a name of their own (toContainers, transform, ...) or declare only the types leave it unsupported.
 */
interface Mapper<T, E> {
    fun map(model: T): E = throw UnsupportedOperationException("${javaClass.simpleName} does not map")
}
