// Stand-in for the finch debug menu's OkHttp network logger (com.lorlatec.finch.networklog.okhttp.FinchOkHttpLogger):
// nothing is recorded.
package com.lorlatec.finch.networklog.okhttp

object FinchOkHttpLogger
