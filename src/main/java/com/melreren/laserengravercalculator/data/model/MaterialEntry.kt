package com.melreren.laserengravercalculator.data.model

/**
 * cutSettings is nullable, so it may be absent.
 */
data class MaterialEntry(
    val nameKey: String,
    val category: String,
    val engraveSettings: LaserSettings,
    val cutSettings: LaserSettings?,
    val notes: String
) {
    data class LaserSettings(
        val power: Int,
        val speed: Int,
        val frequency: Int
    )
}
