package com.meldezo.find.webapi

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.ixlarel.zombiebase.BaseApplication
import com.meldezo.find.webapi.common.HeaderInterceptor
import com.zenraren.networklog.NetworkLogInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.ApiUrls

/**
 * The Retrofit services of part B, over one client that adds the common headers and sends every
 * request to the server of the `meldezo.server` setting (as part A's HTTP layer does); relative
 * paths resolve against the app's base URL.
 */
object Api {

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ApiUrls.serverInterceptor())
            .addInterceptor(NetworkLogInterceptor(BaseApplication.baseApplication))
            .build()
        Retrofit.Builder()
            .baseUrl(ApiUrls.getBaseUrl())
            .client(client)
            .addConverterFactory(Retrofit2ConverterFactory())
            // Answers are handed over on the main thread, as Retrofit does on Android.
            .callbackExecutor { command -> android.os.Handler(android.os.Looper.getMainLooper()).post(command) }
            .build()
    }

    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <S> service(type: Class<S>): S =
        services.getOrPut(type) { retrofit.create(type) as Any } as S

    @JvmStatic
    fun getatApi(): AuthTokenApi = service(AuthTokenApi::class.java)

    @JvmStatic
    fun getmineApi(): MineApi = service(MineApi::class.java)

    @JvmStatic
    fun gethomeApi(): HomeApi = service(HomeApi::class.java)

    @JvmStatic
    fun getHouseMapApi(): HouseMapApi = service(HouseMapApi::class.java)

    @JvmStatic
    fun getIMApi(): IMApi = service(IMApi::class.java)
}
