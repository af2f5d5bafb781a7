/*
 * Declares four endpoint and environment queries, each answered synchronously.
 */
package ru.ralveno.data.repositories

interface EndpointRepository {

    fun getConfigBaseUrl(): String

    fun isProduction(): Boolean

    fun isDebugEnabled(): Boolean

    fun getConfigId(): String
}
