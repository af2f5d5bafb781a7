/*
 * Change states held in ScheduledPayStatus.status, which starts as NONE, including after
 * unparcelling.
 */
package ru.ralveno.data.models.operation

enum class Status {
    CREATED,
    DELETED,
    UPDATED,
    NONE;

    companion object{
        const val EXTRA_STATUS = "status"
    }
}
