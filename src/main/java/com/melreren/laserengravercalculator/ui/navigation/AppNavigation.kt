/*
 * Builds the app's Compose navigation graph: a NavHost that starts at the splash route and maps
 * each route to one screen. One NavController is passed to the screens so they can navigate to
 * each other. One MainViewModel instance is shared by the main input, result and presets screens,
 * so state set on one screen is visible on the others. The subscription and billing managers come
 * from the caller and go only to the screens that take them.
 */
package com.melreren.laserengravercalculator.ui.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.melreren.laserengravercalculator.billing.BillingManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.ui.screens.CalculationHistoryScreen
import com.melreren.laserengravercalculator.ui.screens.MainInputScreen
import com.melreren.laserengravercalculator.ui.screens.MaintenanceTrackerScreen
import com.melreren.laserengravercalculator.ui.screens.MaterialVaultScreen
import com.melreren.laserengravercalculator.ui.screens.PresetsScreen
import com.melreren.laserengravercalculator.ui.screens.ProJobCostingScreen
import com.melreren.laserengravercalculator.ui.screens.ResultScreen
import com.melreren.laserengravercalculator.ui.screens.SettingsScreen
import com.melreren.laserengravercalculator.ui.screens.SplashScreen
import com.melreren.laserengravercalculator.ui.screens.TestGridGeneratorScreen
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel

@Composable
fun AppNavigation(
    subscriptionManager: SubscriptionManager,
    billingManager: BillingManager
) {
    // rememberNavController keeps the same controller across recompositions, so the back stack is
    // not reset each time this function recomposes.
    val navController = rememberNavController()

    // viewModel() is called outside any destination, so it is scoped to the enclosing owner rather
    // than to a back stack entry, and every screen given it gets the same instance.
    val sharedViewModel: MainViewModel = viewModel()

    NavHost(
        navController = navController,
        startDestination = Screen.Splash.route
    ) {
        composable(Screen.Splash.route) {
            SplashScreen(
                onNavigateToMain = {
                    navController.navigate(Screen.Main.route) {
                        // Popping up to Splash inclusively removes the splash from the back stack,
                        // so pressing back on Main does not return to it.
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                }
            )
        }

        composable(Screen.Main.route) {
            MainInputScreen(
                navController = navController,
                viewModel = sharedViewModel,
                subscriptionManager = subscriptionManager,
                billingManager = billingManager
            )
        }

        // Result gets no route arguments and reads its data from the shared view model that Main
        // fills.
        composable(Screen.Result.route) {
            ResultScreen(navController = navController, viewModel = sharedViewModel)
        }

        // History and Settings take only the controller, not the shared view model.
        composable(Screen.History.route) {
            CalculationHistoryScreen(navController = navController)
        }

        composable(Screen.Presets.route) {
            PresetsScreen(navController = navController, viewModel = sharedViewModel)
        }

        composable(Screen.Settings.route) {
            SettingsScreen(navController = navController)
        }

        composable(Screen.MaterialVault.route) {
            MaterialVaultScreen(navController = navController, subscriptionManager = subscriptionManager, billingManager = billingManager)
        }
        
        composable(Screen.ProJobCosting.route) {
            ProJobCostingScreen(navController = navController, subscriptionManager = subscriptionManager, billingManager = billingManager)
        }

        // The maintenance tracker takes the subscription manager but not the billing manager.
        composable(Screen.MaintenanceTracker.route) {
            MaintenanceTrackerScreen(navController = navController, subscriptionManager = subscriptionManager)
        }

        composable(Screen.TestGridGenerator.route) {
            TestGridGeneratorScreen(navController = navController, subscriptionManager = subscriptionManager, billingManager = billingManager)
        }
    }
}
