// Stands for the falcon cache library's tier choice (com.lorlatec.falcon, not served by any registry).
package com.lorlatec.falcon.models

/** Which tier an entry goes to: both (AUTO), memory only or disk only. */
enum class DualCacheMode { AUTO, ONLY_RAM, ONLY_DISK }
