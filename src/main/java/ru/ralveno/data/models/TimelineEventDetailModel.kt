/*
 * Mutable holder for optional timeline event details and an inaccessibility message that only this
 * class can set.
 */
package ru.ralveno.data.models

import ru.ralveno.data.models.timeline.detail.Events

class TimelineEventDetailModel {

    var events: Events? = null

    var inaccessibilityMessage: String? = null
        private set

}
