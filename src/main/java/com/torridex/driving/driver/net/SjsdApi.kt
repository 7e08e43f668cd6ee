/*
 * Provides two Retrofit-backed SjsdService instances, one for each dynamic host in Constant. Both
 * are built eagerly when the object first loads, through create. create makes a fresh OkHttp
 * client with 10-second timeouts, a header interceptor and a body logger, then adds a Gson
 * converter that uses GsonTypeAdapterFactory so bad fields parse to null. The fast accessors
 * rebuild a service only after its var has been set to null.
 */
package com.torridex.driving.driver.net

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.util.Store
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object SjsdApi{
    private const val CONNECT_TIMEOUT = 10L
    private const val READ_TIMEOUT = 10L
    /**
     * Both vars are public and nullable, so a caller can clear one and the next fast accessor call
     * rebuilds it from the host that getServiceHost or getService1Host returns.
     */
    var sjsdService : SjsdService? = getService(getServiceHost(), SjsdService::class.java)

    var sjsdService1 : SjsdService? = getService(getService1Host(), SjsdService::class.java)

    /**
     * Each call builds a separate OkHttpClient, so the two services share no connection pool and
     * no interceptor instance.
     */
    private fun create(url : String): Retrofit {
        val builder = OkHttpClient().newBuilder()
            .apply {
                retryOnConnectionFailure(true)
                connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)

                addInterceptor(object : Interceptor{
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val requesBuilder = request.newBuilder()
                        val requestUrl = request.url().toString()
                        println("requestUrl------------------------------>$requestUrl")
                        if(Store.instance.getToken().isNotEmpty()){
                            // The Authorization header is left off the code-sending and
                            // password-login endpoints. These are matched by substring anywhere in
                            // the full URL. The header is also omitted while the stored token is
                            // empty.
                            if (!(requestUrl.contains("/sms/sendCode") || requestUrl.contains("/password/login"))) {
                                requesBuilder.addHeader("Authorization", Store.instance.getToken())
                            }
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
        // serializeNulls makes null fields appear as JSON null in request bodies instead of being
        // dropped.
        val gsonConverterFactory = GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapterFactory(GsonTypeAdapterFactory())
                .serializeNulls().create())
        val coroutineCallAdapterFactory = CoroutineCallAdapterFactory()

        return RetrofitBuild(url, okhttpClient, gsonConverterFactory, coroutineCallAdapterFactory).retrofit

    }
    private fun <T> getService(url : String, service : Class<T>) : T{
        return create(url).create(service)
    }
    /**
     * The JvmName keeps this property's Java getter from clashing with the getFastSjsdService
     * function, which would otherwise compile to the same name.
     */
    @get:JvmName("fastSjsdService")
    val fastSjsdService get() = getFastSjsdService()

    fun getFastSjsdService() : SjsdService?{
        if(sjsdService == null){
            sjsdService = getService(getServiceHost(), SjsdService::class.java)
        }
        return sjsdService
    }

    @get:JvmName("fastSjsdService1")
    val fastSjsdService1 get() = getFastSjsdService1()

    fun getFastSjsdService1() : SjsdService?{
        if(sjsdService1 == null){
            sjsdService1 = getService(getService1Host(), SjsdService::class.java)
        }
        return sjsdService1
    }

    private fun getService1Host() : String{
        return Constant.SJSD_DYNAMIC_HOST1
    }
    private fun getServiceHost() : String{
        return Constant.SJSD_DYNAMIC_HOST
    }
}
