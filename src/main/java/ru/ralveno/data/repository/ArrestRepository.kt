package ru.ralveno.data.repository

import io.reactivex.Single

/**
 * Arrest data for one agreement, as an untyped value.
 */
interface ArrestRepository {
  fun getArrest(agreeId: String): Single<Any>
}
