/*
 * Declares the contract for loan applications: cancelling, status and track lookups, forced or
 * cached refresh, entity fetch and delete, and saving or fetching loan configuration. Most results
 * are untyped Single<*> values.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel

interface ApplicationRepository {
    fun cancelApplication(applicationId: String): Completable

    fun fetchApplicationStatus(applicationRefId: String): Single<*>

    fun buildLoanOptions(loanConfig: LoanApplicationConfigModel?): List<*>

    fun refreshApplications(force: Boolean): Single<*>

    /**
     * As a BehaviorSubject, it replays its latest value to each new subscriber.
     */
    fun getApplicationSubject(): BehaviorSubject<*>

    fun fetchApplicationByTrack(trackId: String?, online: Boolean?): Single<*>

    fun fetchEntityData(entityId: String): Single<*>

    fun deleteEntity(entityType: String, entityId: String, type: String): Completable

    fun getApplicationData(): JsonObject?

    fun saveLoanConfig(force: Boolean, loanConfig: LoanApplicationConfigModel?)

    fun fetchLoanConfig(force: Boolean, loanConfig: LoanApplicationConfigModel?): Single<List<*>>
}
