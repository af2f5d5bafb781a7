package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Results come back as Rx types, so failures reach callers through the stream, not as thrown
 * exceptions.
 */
interface DashboardRepository {

    fun loadDashboard(): Single<Dashboard>

    fun submitSource(applicationId: String, source: String?): Completable

}
