package com.meldezo.find.webapi

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.ixlarel.zombiebase.BaseApplication
import com.meldezo.model.base.FileUploadRequest
import com.meldezo.find.webapi.common.HeaderInterceptor
import com.zenraren.networklog.NetworkLogInterceptor
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import unnamed.ApiFactory
import unnamed.ApiUrls

/**
 * The Retrofit services of part B, over one client that adds the common headers and sends every
 * request to the server of the `meldezo.server` setting (as part A's HTTP layer does); relative
 * paths resolve against the app's base URL. An upload goes as multipart form data, as part A's
 * calls send it.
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
            .addConverterFactory(object : Converter.Factory() {
                override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                                  methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
                    if (type is Class<*> && FileUploadRequest::class.java.isAssignableFrom(type))
                        Converter<FileUploadRequest, RequestBody> { ApiFactory.multipartBody(it, true) } else null
            })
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
