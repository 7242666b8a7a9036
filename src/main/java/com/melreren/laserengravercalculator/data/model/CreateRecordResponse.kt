package com.melreren.laserengravercalculator.data.model

import com.google.gson.annotations.SerializedName

/**
 * Response of the records backend to a create-record request
 */
data class CreateRecordResponse(
    @SerializedName("id")
    val id: String?
)
