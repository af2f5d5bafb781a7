/*
 * Declares the one operation that supplies DVK application containers.
 */
package ru.ralveno.example.applications.dvk.domain

import ru.ralveno.data.models.containers.DvkApplicationContainer

interface DvkApplicationInteractor {

    fun getDvkApplications(): List<DvkApplicationContainer>

}
