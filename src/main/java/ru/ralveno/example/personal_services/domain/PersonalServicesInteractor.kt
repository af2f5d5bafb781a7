/*
 * Declares the contract for loading personal services as a single asynchronous result.
 */
package ru.ralveno.example.personal_services.domain

import io.reactivex.Single
import ru.ralveno.data.models.personalservices.PersonalServices

interface PersonalServicesInteractor {

    fun loadPersonalServices(): Single<PersonalServices>
}
