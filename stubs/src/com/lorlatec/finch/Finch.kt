// Stand-in for the finch debug menu (com.lorlatec.finch.Finch), not served by any registry: only what
// ru.lantero.Prometheus.app.FinchHelper calls. The menu is never shown; install keeps its configuration
// and components.
package com.lorlatec.finch

import android.app.Application
import com.lorlatec.finch.common.models.Configuration
import com.lorlatec.finch.components.Component

object Finch {
    var configuration: Configuration? = null
        private set
    var components: List<Component> = emptyList()
        private set

    /** Installs the menu for [application]. */
    fun initialize(application: Application, configuration: Configuration, vararg components: Component) {
        this.configuration = configuration
        this.components = components.toList()
    }
}
