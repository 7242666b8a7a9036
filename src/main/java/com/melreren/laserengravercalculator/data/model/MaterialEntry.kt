package com.melreren.laserengravercalculator.data.model

/**
 * co2Settings and diodeSettings are nullable, so either may be absent.
 */
data class MaterialEntry(
    val name: String,
    val category: String,
    val co2Settings: LaserSettings?,
    val diodeSettings: LaserSettings?,
    val description: String
) {
    data class LaserSettings(
        val power: Int,
        val speed: Int,
        val frequency: Int
    )
}
