/*
 * Declares an empty class whose only trait is implementing KoinComponent.
 */
package ru.ralveno.data.repositories.sources

import org.koin.core.component.KoinComponent

class Api : KoinComponent
