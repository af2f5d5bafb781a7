package ru.lantero.Prometheus.ui.fragment.screen.authentication

import ru.ralveno.data.repositories.UserRepository

/**
 * Whether the install referrer was already reported (sent once per install), kept by the user repository.
 */
class ReferrerStore(private val userRepository: UserRepository) {

    var isReferrerLogged: Boolean
        get() = userRepository.isReferrerReported()
        set(value) = userRepository.setReferrerReported(value)
}
