/*
 * Adapts IAppPochtaRetrofitHolder to IRetrofitHolder, so callers of IRetrofitHolder get services
 * from the holder's Retrofit.
 */
package ru.ralveno.api.domain.gateways

import retrofit2.Retrofit
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.api.gateways.IRetrofitHolder

class RetrofitHolderImpl(
    private val appPochtaRetrofitHolder: IAppPochtaRetrofitHolder
) : IRetrofitHolder {
    /**
     * This is a getter, so every access asks the holder again rather than caching an instance
     * here.
     */
    override val retrofit: Retrofit get() = appPochtaRetrofitHolder.getRetrofit()
    override fun <T> createService(clazz: Class<T>): T = retrofit.create(clazz)
}
