/*
 * Builds the Retrofit SjsdService for the push host, eagerly when the object loads and again
 * through getSjsdPushService whenever the var has been cleared. The client setup mirrors SjsdApi
 * with two differences: the token goes on every request, and the Gson converter does not serialize
 * nulls. It still uses GsonTypeAdapterFactory so bad fields parse to null. Its own nested
 * RetrofitBuild assembles the Retrofit instance.
 */
package com.torridex.driving.driver.net

import com.torridex.driving.driver.constant.Constant
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.torridex.driving.driver.util.Store
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object SjsdPushApi{
    private const val CONNECT_TIMEOUT = 10L
    private const val READ_TIMEOUT = 10L
    var sjsdService : SjsdService? = getService(getPushServiceHost(), SjsdService::class.java)

    private fun create(pushDomain : String): Retrofit {
        val builder = OkHttpClient().newBuilder()
            .apply {
                retryOnConnectionFailure(true)
                connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)

                addInterceptor(object : Interceptor{
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val requesBuilder = request.newBuilder()
                        // Unlike SjsdApi, no URL is exempted here: any non-empty stored token is
                        // sent as the Authorization header.
                        if(Store.instance.getToken().isNotEmpty()){
                            requesBuilder.addHeader("Authorization", Store.instance.getToken())
                        }

                        return  chain.proceed(requesBuilder.build())
                    }

                })

                //日志拦截器
                HttpLoggingInterceptor().let {
                    it.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(it)
                }
                //请求构建结束
            }
        val okhttpClient= builder.build()
        // Without serializeNulls, null fields are dropped from request bodies instead of being
        // sent as JSON null.
        val gsonConverterFactory = GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapterFactory(GsonTypeAdapterFactory())
                .create())
        val coroutineCallAdapterFactory = CoroutineCallAdapterFactory()

        return RetrofitBuild(pushDomain, okhttpClient, gsonConverterFactory, coroutineCallAdapterFactory).retrofit

    }
    /**
     * The JvmName keeps the Java getter name from colliding with getSjsdPushService.
     */
    @get:JvmName("sjsdPushService")
    val sjsdPushService get() = getSjsdPushService()

    fun getSjsdPushService() : SjsdService?{
        if(sjsdService == null){
            sjsdService = getService(getPushServiceHost(), SjsdService::class.java)
        }
        return sjsdService
    }


    private fun <T> getService(url : String, service : Class<T>) : T{
        return create(url).create(service)
    }
    private fun getPushServiceHost() : String{
        return Constant.SJSD_DYNAMIC_PUSH
    }

    /**
     * Inside this object the simple name RetrofitBuild resolves to this nested class rather than
     * the package-level one, so create uses this class; both assemble Retrofit with the same
     * configuration.
     */
    class RetrofitBuild(url: String, client: OkHttpClient, gsonFactory: GsonConverterFactory, coroutineCallAdapterFactory: CoroutineCallAdapterFactory) {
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
}
