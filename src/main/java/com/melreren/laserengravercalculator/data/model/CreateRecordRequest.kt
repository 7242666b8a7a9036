package com.melreren.laserengravercalculator.data.model

import com.google.gson.annotations.SerializedName

/**
 * Request model for creating a record
 */
data class CreateRecordRequest(
    @SerializedName("app_id")
    val appId: String,

    @SerializedName("table_name")
    val tableName: String,

    @SerializedName("data")
    val data: Map<String, Any>
)
