package ru.ralveno.data.repository

import io.reactivex.Single

interface POIMapRepository {
  /**
   * Search takes a free-form query map plus type and operation lists, and returns an untyped
   * value.
   */
  fun searchPoi(
    operation: String,
    queryMap: Map<String, Any>,
    types: List<Any>,
    operations: List<Any>
  ): Single<Any>
  fun getCategories(): Single<Any>
}
