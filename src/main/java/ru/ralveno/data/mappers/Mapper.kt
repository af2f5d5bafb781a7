package ru.ralveno.data.mappers

/**
 * Pairs a source type T with a result type E; each implementation declares its own map method.
 */
interface Mapper<T, E>
