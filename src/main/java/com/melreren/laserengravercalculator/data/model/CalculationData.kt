package com.melreren.laserengravercalculator.data.model

/**
 * The inputs of one calculation. powerRange and speedRange are slider percentages (50 is
 * neutral); frequency is only set for Fiber machines.
 */
data class CalculationData(
    val machineType: String,
    val materialType: String,
    val thickness: Float,
    val lensType: String,
    val laserWattage: Float,
    val powerRange: Float,
    val speedRange: Float,
    val jobType: String,
    val frequency: Float? = null
)
