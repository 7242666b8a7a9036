/*
 * Builds the navigation drawer body for the main calculator screen as a ColumnScope extension, so
 * it is meant to sit inside a drawer sheet's column. Each feature item's click closes the drawer
 * through the given coroutine scope, then either navigates with navController or sets
 * showSubscriptionDialog to true so that the caller shows the subscription dialog. Whether a
 * feature is locked is asked of subscriptionManager twice: once during composition to pick a lock
 * icon, and again at click time to decide the action. The last three items (trial, subscribe, Pro
 * status) appear only when the matching SubscriptionManager predicate returns true at composition.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.melreren.laserengravercalculator.data.ProFeature
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.ui.navigation.Screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// These drawer components provide consistent navigation and subscription management UI
@Composable
fun ColumnScope.MainInputDrawerContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
    subscriptionManager: SubscriptionManager,
    navController: NavController,
    showSubscriptionDialog: MutableState<Boolean>
) {
    // Inner column adds 16dp padding around every item and stacks them from the top-left; it does
    // not scroll, so all items must fit the drawer's height.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Main Calculator (Current Screen)
        NavigationDrawerItem(
            label = { Text("Laser Engraver Calculator") },
            selected = true,
            onClick = { scope.launch { drawerState.close() } },
            icon = { Icon(Icons.Default.Home, contentDescription = null) },
            colors = NavigationDrawerItemDefaults.colors(
                selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary
            )
        )
        // Material Vault Link
        NavigationDrawerItem(
            label = { Text("Material Vault") },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                if (subscriptionManager.isFeatureLocked(ProFeature.MATERIAL_VAULT_BASIC)) {
                    // The close above runs in a launched coroutine, so this flag is set right away
                    // while the drawer may still be animating closed. The lock check here is made
                    // again at click time rather than reused from the icon's check.
                    showSubscriptionDialog.value = true
                } else {
                    // Navigation also starts without waiting for the drawer to close; the route
                    // string comes from the Screen entry for this destination.
                    navController.navigate(Screen.MaterialVault.route)
                }
            },
            icon = {
                Icon(
                    if (subscriptionManager.isFeatureLocked(ProFeature.MATERIAL_VAULT_BASIC)) Icons.Default.Lock else Icons.Default.Info,
                    contentDescription = null
                )
            }
        )
        // Job Costing Calculator
        NavigationDrawerItem(
            label = { Text("Job Costing Calculator") },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                if (subscriptionManager.isFeatureLocked(ProFeature.JOB_COSTING_CALCULATOR)) {
                    // Locked job costing opens the same shared subscription dialog as every other
                    // locked item; the caller cannot tell which feature was tapped.
                    showSubscriptionDialog.value = true
                } else {
                    // Reached only when JOB_COSTING_CALCULATOR is unlocked at the moment of the
                    // click.
                    navController.navigate(Screen.ProJobCosting.route)
                }
            },
            icon = {
                Icon(
                    if (subscriptionManager.isFeatureLocked(ProFeature.JOB_COSTING_CALCULATOR)) Icons.Default.Lock else Icons.Default.Edit,
                    contentDescription = null
                )
            }
        )
        // Maintenance Tracker
        NavigationDrawerItem(
            label = { Text("Maintenance Tracker") },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                if (subscriptionManager.isFeatureLocked(ProFeature.MAINTENANCE_LOG)) {
                    // Gated by MAINTENANCE_LOG, which is checked independently of the other
                    // features, so this item can be unlocked while others stay locked.
                    showSubscriptionDialog.value = true
                } else {
                    // Navigates to the maintenance tracker route; the current screen stays on the
                    // back stack below it.
                    navController.navigate(Screen.MaintenanceTracker.route)
                }
            },
            icon = {
                Icon(
                    if (subscriptionManager.isFeatureLocked(ProFeature.MAINTENANCE_LOG)) Icons.Default.Lock else Icons.Default.Build,
                    contentDescription = null
                )
            }
        )
        // Test Grid Generator
        NavigationDrawerItem(
            label = { Text("Test Grid Generator") },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                if (subscriptionManager.isFeatureLocked(ProFeature.MATERIAL_VAULT_BASIC)) {
                    // The test grid generator is gated by MATERIAL_VAULT_BASIC, the same feature
                    // as Material Vault, so both items lock and unlock together.
                    showSubscriptionDialog.value = true
                } else {
                    // Reached only when MATERIAL_VAULT_BASIC is unlocked; the icon below uses the
                    // same check to choose between lock and settings.
                    navController.navigate(Screen.TestGridGenerator.route)
                }
            },
            icon = {
                Icon(
                    if (subscriptionManager.isFeatureLocked(ProFeature.MATERIAL_VAULT_BASIC)) Icons.Default.Lock else Icons.Default.Settings,
                    contentDescription = null
                )
            }
        )
        // Start Trial Button
        if (subscriptionManager.shouldShowTrialButton()) {
            // Composed only when shouldShowTrialButton() returns true during this composition; its
            // tinted container sets it apart from the navigation items.
            NavigationDrawerItem(
                label = { Text("Start Free Trial") },
                selected = false,
                onClick = {
                    scope.launch {
                        // close() suspends until the drawer finishes closing. If that coroutine is
                        // cancelled, for example by another drawer gesture, the next line is never
                        // reached.
                        drawerState.close()
                        // Unlike the feature items, the dialog flag is set only after the drawer
                        // has closed, so the dialog does not appear over a drawer that is still
                        // sliding shut.
                        showSubscriptionDialog.value = true
                    }
                },
                icon = { Icon(Icons.Default.Star, contentDescription = null) },
                colors = NavigationDrawerItemDefaults.colors(
                    unselectedContainerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f),
                    unselectedIconColor = MaterialTheme.colorScheme.primary,
                    unselectedTextColor = MaterialTheme.colorScheme.primary
                )
            )
        }
        // Subscribe Button
        if (subscriptionManager.shouldShowSubscribeButton()) {
            // Checked separately from the trial item, so both buttons appear together if both
            // predicates return true.
            NavigationDrawerItem(
                label = { Text("Subscribe") },
                selected = false,
                onClick = {
                    scope.launch {
                        // Same ordering as the trial button: wait for the drawer to close, then
                        // raise the dialog flag.
                        drawerState.close()
                        // Opens the same dialog as "Start Free Trial"; the two buttons differ only
                        // in label, icon and the predicate that shows them.
                        showSubscriptionDialog.value = true
                    }
                },
                icon = { Icon(Icons.Default.ShoppingCart, contentDescription = null) },
                colors = NavigationDrawerItemDefaults.colors(
                    unselectedContainerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f),
                    unselectedIconColor = MaterialTheme.colorScheme.primary,
                    unselectedTextColor = MaterialTheme.colorScheme.primary
                )
            )
        }
        // Pro Active
        if (subscriptionManager.shouldShowProActiveButton()) {
            // Status-only item with an empty click handler, so tapping it leaves the drawer open.
            // The transparent container and muted colours make it read as a label rather than an
            // action.
            NavigationDrawerItem(
                label = { Text("Pro ✓") },
                selected = false,
                onClick = { /* No action needed - already Pro */ },
                icon = { Icon(Icons.Default.CheckCircle, contentDescription = null) },
                colors = NavigationDrawerItemDefaults.colors(
                    unselectedContainerColor = Color.Transparent,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        }
    }
}
