package com.melreren.laserengravercalculator.data.model

/**
 * A calculated result. The adjusted values and the job time are filled in when the user saves the
 * result to the history.
 */
data class CalculationResult(
    val power: Float,
    val speed: Float,
    val calculationData: CalculationData,
    val frequency: Float? = null,
    val adjustedPower: Float? = null,
    val adjustedSpeed: Float? = null,
    val jobTimeHours: Float? = null
)
