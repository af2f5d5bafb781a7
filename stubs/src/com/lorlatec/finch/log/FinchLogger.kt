// Stand-in for the finch debug menu's log sink (com.lorlatec.finch.log.FinchLogger): logs go nowhere.
package com.lorlatec.finch.log

object FinchLogger
