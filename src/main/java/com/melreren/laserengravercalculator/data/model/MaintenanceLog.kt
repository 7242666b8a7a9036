/*
 * Bundles the tracked maintenance tasks with a session time total; a default log starts with three
 * tasks already counting hours, and both start at zero session time.
 */
package com.melreren.laserengravercalculator.data.model

/**
 * Of the seeded tasks, mirror alignment starts at 100 of 100 hours, so its needsService is already
 * true, while isOverdue stays false.
 */
data class MaintenanceLog(
    val tasks: List<MaintenanceTask> = listOf(
        MaintenanceTask(
            id = "clean_lens",
            name = "Clean Lens",
            description = "Clean laser lens with appropriate solution",
            intervalHours = 20,
            currentHours = 15
        ),
        MaintenanceTask(
            id = "check_chiller",
            name = "Check Chiller",
            description = "Inspect water chiller system",
            intervalHours = 50,
            currentHours = 45
        ),
        MaintenanceTask(
            id = "mirror_alignment",
            name = "Mirror Alignment",
            description = "Check and adjust mirror alignment",
            intervalHours = 100,
            currentHours = 100
        )
    ),
    val totalSessionTime: Int = 0
)
