/*
 * Reuses LeafHolderActivity unchanged under its own activity class.
 */
package ru.lantero.Prometheus.ui.activity.common

import ru.ralveno.ui.base.activity.LeafHolderActivity

class FullscreenLeafActivity : LeafHolderActivity()
