package com.melreren.laserengravercalculator.data.api

import com.melreren.laserengravercalculator.data.Constants
import com.melreren.laserengravercalculator.data.model.CreateRecordRequest
import com.melreren.laserengravercalculator.data.model.CreateRecordResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The records backend. The system property [BASE_URL_PROPERTY] points it at another server;
 * without it the app uses Constants.BASE_URL.
 */
interface RecordsApi {
    @POST("records")
    suspend fun createRecord(@Body request: CreateRecordRequest): CreateRecordResponse

    companion object {
        const val BASE_URL_PROPERTY = "records.base.url"

        fun create(): RecordsApi = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RecordsApi::class.java)
    }
}
