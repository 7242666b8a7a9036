/*
 * Describes one recurring task whose progress figures are all derived from currentHours against
 * intervalHours.
 */
package com.melreren.laserengravercalculator.data.model

data class MaintenanceTask(
    val id: String,
    val name: String,
    val description: String,
    val intervalHours: Int,
    val currentHours: Int = 0,
    val leftoverMinutes: Int = 0,  // Session minutes not yet counted in currentHours
    val lastPerformed: Long = 0L,  // Timestamp
    val isOverdue: Boolean = false
) {
    /**
     * The fraction is clamped to 0..1, for example 15 of 20 gives 0.75, and a non-positive
     * interval gives 0.
     */
    val progressPercentage: Float
        get() = if (intervalHours > 0) {
            (currentHours.toFloat() / intervalHours).coerceIn(0f, 1f)
        } else 0f

    /**
     * For example, 20 minus 15 gives 5; it never goes below zero.
     */
    val hoursRemaining: Int
        get() = (intervalHours - currentHours).coerceAtLeast(0)

    /**
     * This is true at exact equality, so 100 of 100 already counts.
     */
    val needsService: Boolean
        get() = currentHours >= intervalHours
}
