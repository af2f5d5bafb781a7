/*
 * Rx contract: load the banner dashboard once, and submit a nullable source for an application.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.model.BannerDashboardResponse

interface DashboardRepository {

    fun loadDashboard(): Single<BannerDashboardResponse>

    fun submitSource(applicationId: String, source: String?): Completable

}
