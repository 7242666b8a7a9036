/*
 * Names a saved calculation and stamps its creation time.
 */
package com.melreren.laserengravercalculator.data.model

data class SavedPreset(
    val id: String,
    val name: String,
    val calculationData: CalculationData,
    val timestamp: Long = System.currentTimeMillis()
)
