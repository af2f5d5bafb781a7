package ru.ralveno.more.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralveno.more.data.model.MoreScreenResponseModel

/**
 * Rest-service api definition
 */
interface MoreScreenApiService {

    /**
     * Load data for 'more' screen
     * @return [Single<MoreScreenResponseModel>] [MoreScreenResponseModel] which describe on-screen items
     */
    @GET("clientprofileservice/api/menu/more")
    fun fetchMoreScreen(): Single<MoreScreenResponseModel>

}
