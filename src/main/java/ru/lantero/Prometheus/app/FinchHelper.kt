/*
 * Sets up the Finch in-app debug panel for the application. install passes a configuration that
 * hooks in FinchLogger and an OkHttp network logger. It then passes the panel's components in
 * display order: a header, tools, log viewers, and device and app information. The header shows
 * the app name from resources, plus a fixed package name and version string that are not read from
 * the build.
 */
package ru.lantero.Prometheus.app

import android.app.Application

import com.lormero.sdk.R
import com.lorlatec.finch.Finch
import com.lorlatec.finch.common.models.Configuration
import com.lorlatec.finch.components.Divider
import com.lorlatec.finch.components.Label
import com.lorlatec.finch.components.Padding
import com.lorlatec.finch.components.special.AnimationSpeed
import com.lorlatec.finch.components.special.AppInfo
import com.lorlatec.finch.components.special.DesignOverlay
import com.lorlatec.finch.components.special.DeveloperOptions
import com.lorlatec.finch.components.special.DeviceInfo
import com.lorlatec.finch.components.special.ForceCrash
import com.lorlatec.finch.components.special.Header
import com.lorlatec.finch.components.special.LifecycleLogs
import com.lorlatec.finch.components.special.Logs
import com.lorlatec.finch.components.special.NetworkLogs
import com.lorlatec.finch.components.special.ScreenCaptureToolbox
import com.lorlatec.finch.log.FinchLogger
import com.lorlatec.finch.networklog.okhttp.FinchOkHttpLogger

class FinchHelper {

    fun install(application: Application) {
        // App.onCreate calls this once at startup. The vararg components after the configuration
        // are rendered top to bottom, with Label headers and Dividers grouping them into sections.
        Finch.initialize(
            application = application,
            configuration = Configuration(
                logger = FinchLogger,
                interceptors = listOf(FinchOkHttpLogger),
            ),
            Header(
                title = application.getString(R.string.app_name),
                packageName = "ru.lantero.Prometheus",
                version = "release v18.0.1 (4000024)",
            ),
            Padding(),
            Label(title = "Tools", type = Label.Type.HEADER),
            DesignOverlay(),
            AnimationSpeed(),
            ScreenCaptureToolbox(),
            Divider(),
            Label(title = "Logs", type = Label.Type.HEADER),
            LifecycleLogs(),
            NetworkLogs(),
            Logs(),
            Divider(),
            Label(title = "Other", type = Label.Type.HEADER),
            DeviceInfo(),
            AppInfo(),
            DeveloperOptions(),
            ForceCrash()
        )
    }
}
