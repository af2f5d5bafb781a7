/*
 * Navigation contract for opening the ESIA application and final screens.
 */
package ru.ralveno.esia.routing

import android.os.Bundle

interface EsiaRouting {

	fun openApplication(fromShowCase: Boolean)

	fun openFinal(extras: Bundle)

}
