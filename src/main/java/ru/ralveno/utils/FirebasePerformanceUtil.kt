/*
 * Provides Firebase Performance custom traces for dashboard loading and rendering and for login
 * dashboard loading. Each trace is created by name with FirebasePerformance.getInstance().newTrace
 * on first access, and the same Trace object is returned afterwards. Only
 * loginDashboardLoadingTrace can be reached from outside the object.
 */
package ru.ralveno.utils

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object FirebasePerformanceUtil {

	/**
	 * by lazy uses synchronized initialization by default, so concurrent first reads still build a
	 * single trace.
	 */
	private val contractsLoadingTrace: Trace by lazy { createContractsLoadingTrace() }
	private val contractsRenderingTrace: Trace by lazy { createContractsRenderingTrace() }
	private val contractsAfterLoadingRenderingTrace: Trace by lazy { createContractsAfterLoadingRenderingTrace() }
	private val dashboardRenderingTrace: Trace by lazy { createDashboardRenderingTrace() }
	val loginDashboardLoadingTrace: Trace by lazy { createLoginDashboardLoadingTrace() }

	private val firstLoadingTrace: Trace by lazy { createFirstLoadingTrace() }


	private fun createContractsLoadingTrace(): Trace {
		// The trace name is the key the Firebase console groups results by, so a renamed trace
		// shows up as a separate metric.
		return FirebasePerformance.getInstance().newTrace("dashboard_contracts_loading")
	}

	private fun createContractsAfterLoadingRenderingTrace(): Trace {
		return FirebasePerformance.getInstance().newTrace("dashboard_contracts_after_loading_rendering")
	}

	private fun createContractsRenderingTrace(): Trace {
		return FirebasePerformance.getInstance().newTrace("dashboard_contracts_rendering")
	}

	private fun createFirstLoadingTrace(): Trace {
		return FirebasePerformance.getInstance().newTrace("dashboard_first_loading")
	}

	private fun createDashboardRenderingTrace(): Trace {
		return FirebasePerformance.getInstance().newTrace("dashboard_rendering")
	}

	private fun createLoginDashboardLoadingTrace(): Trace {
		return FirebasePerformance.getInstance().newTrace("login_dashboard_loading")
	}


}
