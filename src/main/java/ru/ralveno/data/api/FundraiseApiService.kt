/*
 * Declares Retrofit calls that load, create and recreate a fundraise, upload a photo, check
 * phones, change fundraise and order status, read order details and add paid amounts. Loading and
 * creating return an Observable, the status changes return a Completable, and the rest return a
 * Single.
 */
package ru.ralveno.data.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.ralveno.data.model.ChangeStatusOrderModel
import ru.ralveno.data.model.FundraiseAddPaidRequestModel
import ru.ralveno.data.model.FundraiseDetailed
import ru.ralveno.data.model.FundraiseOrderDetail
import ru.ralveno.data.model.FundraisePhotoUploadResponseModel
import ru.ralveno.data.model.FundraiseRequestModel
import ru.ralveno.data.model.check.phones.CheckedPhone

interface FundraiseApiService {

    @GET("fundraiseservice/api/fundraise")
    fun fetchFundraise(@Query("fundraiseId") fundraiseId: String?): Observable<FundraiseDetailed>

    @POST("fundraiseservice/api/createFundraise")
    fun createFundraise(@Body fundraise: FundraiseRequestModel?): Observable<FundraiseDetailed>

    /**
     * The part is sent exactly as given, so the caller must set its form name and content type
     * when building the MultipartBody.Part.
     */
    @Multipart
    @POST("fundraiseservice/api/uploadPhoto")
    fun uploadPhoto(@Part imageContent: MultipartBody.Part?): Single<FundraisePhotoUploadResponseModel>

    @GET("fundraiseservice/api/recreateFundraise")
    fun recreateFundraise(@Query("fundraiseId") fundraiseId: String): Single<FundraiseRequestModel>

    /**
     * All phones travel in a single query value, so the caller joins them into one string first.
     */
    @GET("fundraiseservice/api/checkPhones")
    fun checkPhones(@Query("phones") phones: String?): Single<List<CheckedPhone>>

    /**
     * This PATCH has no body: the id goes in the query, and the Completable reports only success
     * or failure.
     */
    @PATCH("fundraiseservice/api/changeStatusFundraise")
    fun changeFundraiseStatus(@Query("id") fundraiseId: String): Completable

    /**
     * Retrofit drops any query argument that is null from the URL instead of sending it empty.
     */
    @GET("fundraiseservice/api/ordersDetail")
    fun fetchOrdersDetail(
        @Query("fundraiseId") fundraiseId: String?,
        @Query("orderIntValue") orderIntValue: String?,
        @Query("orderIntType") orderIntType: String?
    ): Single<List<FundraiseOrderDetail>>

    @PATCH("fundraiseservice/api/changeStatusOrder")
    fun changeStatusOrder(@Body changeStatusOrderModel: ChangeStatusOrderModel?): Completable

    /**
     * Adding an amount replies with the order details list, the same type that fetchOrdersDetail
     * returns.
     */
    @POST("fundraiseservice/api/addAmount")
    fun addAmount(@Body data: FundraiseAddPaidRequestModel?): Single<List<FundraiseOrderDetail>>
}
