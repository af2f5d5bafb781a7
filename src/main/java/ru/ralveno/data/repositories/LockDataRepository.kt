/*
 * Declares storage for a lock code, lock enablement and an instance id, plus a nullable lock
 * token.
 */
package ru.ralveno.data.repositories

interface LockDataRepository {

    fun setLockCode(code: String)

    fun getLockCode(): String?

    fun setLockEnabled(isEnable: Boolean)

    fun setInstanceId(instanceId: String)

    fun getLockToken(): String?
}
