/*
 * Assembles a Retrofit instance from a base URL, an OkHttp client, a Gson converter and a
 * coroutine call adapter, all supplied by the caller; it is built once in init and exposed
 * read-only through retrofit.
 */
package com.torridex.driving.driver.net

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuild(url : String, client: OkHttpClient, gsonFactory: GsonConverterFactory, coroutineCallAdapterFactory: CoroutineCallAdapterFactory) {
    var retrofit : Retrofit
        private set
    init {
        retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(coroutineCallAdapterFactory)
            .build()
    }
}
