/*
 * Implements BaseActivityInteractor by tying activity lifecycle hooks to the static ContextManager
 * session: pause extends it, resume clears it, and attach checks whether it has expired. On expiry
 * with a stored user id, it logs a timed logout and opens the login screen. Activity results are
 * dispatched by request code, either rebuilding a scanned passport from named fields and routing
 * it onward, or passing a payment result to the mobile payments repository. The screen checks
 * compare class name strings against two fixed fragment classes.
 */
package ru.ralveno.data.interceptor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.authentication.LockScreenFragment
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.data.interactors.BaseActivityInteractor
import ru.ralveno.data.interactors.NotificationInteractor
import ru.ralveno.data.models.postbankdbo.model.cultureCard.ScannedPassportModel
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.onboarding.OnboardingFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.permission.IPermissionUtil

class AppBaseActivityInteractor(
    private val appLogger: IAppLogger,
    private val routing: Routing,
    private val notificationInteractor: NotificationInteractor,
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val userRepository: UserRepository,
    private val permissionsUtil: IPermissionUtil
) : BaseActivityInteractor {

    /**
     * The answer comes from ContextManager.hasSession() alone; unlike isSessionActive, it does not
     * check expiry.
     */
    override fun isAppInBackground(): Boolean {
        return ContextManager.hasSession()
    }

    override fun attachContext(context: Context) {
        // Both conditions are required: an expired session with a null or empty user id skips the
        // log and does not open login.
        if (ContextManager.isExpired() && !userRepository.getUserId().isNullOrEmpty()) {
            val oldLoggerModel = AppLogMessageBuilder("LogoutByTimer", null)
                .setUserId(userRepository.getUserId())
                .setName("LogoutByTimer")
                .setValue(String.format("%d", SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()))
                .build()
            appLogger.log(oldLoggerModel)
            InitialActivity.openLoginScreen(context, true)
        }
    }

    override fun isCurrentActivity(currentClassName: String?): Boolean {
        // Class.toString() yields "class " plus the fully qualified name, so callers must pass the
        // name in that form; a simple or bare qualified name never matches.
        return LockScreenFragment::class.java.toString() == currentClassName
    }

    override fun isActivityBlocked(currentClassName: String?): Boolean {
        // This uses the same "class "-prefixed string form as isCurrentActivity.
        return OnboardingFragment::class.java.toString() == currentClassName
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // resultCode is not read in this branch; only whether data is present decides if
            // routing happens.
            SCAN_PASSPORT_REQUEST_CODE -> {
                val scannedPassportModel = ScannedPassportModel()
                // With null data nothing is routed; with data but no "fields" list, the model is
                // routed with every field left at its default.
                if (data != null) {
                    val cardRegexFields = data.extras?.getParcelableArrayList<Field>(SCANNED_FIELDS_KEY)
                    if (cardRegexFields != null) {
                        // Fields match by exact name, and unknown names are ignored. If a name
                        // repeats, the later value wins. Note the mappings gender_mrz to gender,
                        // authority_code to issueId and authority to issuedBy.
                        for (field in cardRegexFields) {
                            if (field.name == "name") {
                                scannedPassportModel.firstName = field.value.toString()
                            }
                            if (field.name == "surname") {
                                scannedPassportModel.lastName = field.value.toString()
                            }
                            if (field.name == "patronymic") {
                                scannedPassportModel.middleName = field.value.toString()
                            }
                            if (field.name == "gender_mrz") {
                                scannedPassportModel.gender = field.value.toString()
                            }
                            if (field.name == "birthdate") {
                                scannedPassportModel.birthDate = field.value.toString()
                            }
                            if (field.name == "birthplace") {
                                scannedPassportModel.birthPlace = field.value.toString()
                            }
                            if (field.name == "number") {
                                scannedPassportModel.number = field.value.toString()
                            }
                            if (field.name == "series") {
                                scannedPassportModel.series = field.value.toString()
                            }
                            if (field.name == "authority_code") {
                                scannedPassportModel.issueId = field.value.toString()
                            }
                            if (field.name == "issue_date") {
                                scannedPassportModel.issueDate = field.value.toString()
                            }
                            if (field.name == "authority") {
                                scannedPassportModel.issuedBy = field.value.toString()
                            }
                        }
                    }
                    routing.cultureCardApplication(scannedPassportModel, null, false)
                }
            }
            PAY_REQUEST_CODE -> {
                // The result code and raw intent pass through unchanged, and the repository
                // interprets them.
                mobilePaymentsRepository.onPayResult(resultCode, data)
            }
        }
    }

    override fun bindContext(context: Context) {
        InitialActivity.startInitialActivity(context)
    }

    override fun pauseActivity() {
        ContextManager.extendSession()
    }

    override fun resumeActivity() {
        // This calls the ContextManager instance, unlike the static calls elsewhere in this class.
        ContextManager.getInstance().clearSession()
    }

    override fun isSessionActive(): Boolean {
        // A session is active only when one exists and has not expired.
        return ContextManager.hasSession() && !ContextManager.isExpired()
    }

    companion object {
        /**
         * These codes must match those used when the payment and passport scan activities were
         * started; any other code falls through the when with no action.
         */
        private const val PAY_REQUEST_CODE = 1212
        private const val SCAN_PASSPORT_REQUEST_CODE = 2121
        /**
         * This is the extras key under which the scanned Field list is read.
         */
        private const val SCANNED_FIELDS_KEY = "fields"
    }

}
