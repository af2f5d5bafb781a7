/*
 * Supplies the parameters array that Listener attaches to every event it builds.
 */
package ru.ralveno.ui.marketingevents

import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters

interface Callback {

    val parameters: Array<Parameters>?
}
