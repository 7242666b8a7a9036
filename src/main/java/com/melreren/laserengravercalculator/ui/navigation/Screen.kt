package com.melreren.laserengravercalculator.ui.navigation

/**
 * The routes of the NavHost.
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object Main : Screen("main")
    object Result : Screen("result")
    object History : Screen("history")
    object Presets : Screen("presets")
    object Settings : Screen("settings")
    object MaterialVault : Screen("material_vault")
    object ProJobCosting : Screen("pro_job_costing")
    object MaintenanceTracker : Screen("maintenance_tracker")
    object TestGridGenerator : Screen("test_grid_generator")
}
