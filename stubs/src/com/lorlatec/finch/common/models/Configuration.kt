// Stand-in for the finch debug menu's configuration (com.lorlatec.finch.common.models.Configuration).
package com.lorlatec.finch.common.models

class Configuration(
    val logger: Any? = null,
    val interceptors: List<Any> = emptyList(),
)
