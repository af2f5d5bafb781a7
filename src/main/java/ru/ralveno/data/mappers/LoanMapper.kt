/*
 * Generic interface over two type parameters that declares no members.
 */
package ru.ralveno.data.mappers

interface LoanMapper<T, E>
