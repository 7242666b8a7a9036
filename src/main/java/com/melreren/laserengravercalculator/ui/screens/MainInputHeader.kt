package com.melreren.laserengravercalculator.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main screen's header bar: the drawer button, the app name, the upgrade button for a user
 * without pro access, the dark theme switch and the settings button. The theme choice is stored,
 * and MainActivity applies it to the whole app.
 */
@Composable
fun HeaderContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
    subscriptionManager: SubscriptionManager,
    prefsManager: PreferencesManager,
    context: Context,
    showSubscriptionDialog: MutableState<Boolean>,
    isDarkTheme: MutableState<Boolean>,
    navController: NavController
) {
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        IconButton(onClick = { scope.launch { drawerState.open() } }) {
            Icon(Icons.Default.Menu, contentDescription = "Menu", tint = onPrimary)
        }
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier.weight(1f),
            color = onPrimary,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        if (!subscriptionManager.hasProAccess()) {
            TextButton(onClick = { showSubscriptionDialog.value = true }) {
                Text("PRO", color = onPrimary, fontWeight = FontWeight.Bold)
            }
        }
        Switch(
            checked = isDarkTheme.value,
            onCheckedChange = { enabled ->
                isDarkTheme.value = enabled
                prefsManager.setDarkTheme(enabled)
                Log.d("HeaderContent", "Dark theme ${if (enabled) "on" else "off"}")
            },
            modifier = Modifier.semantics { contentDescription = "Dark theme" }
        )
        IconButton(onClick = { navController.navigate(Screen.Settings.route) }) {
            Icon(Icons.Default.Settings, contentDescription = "Settings", tint = onPrimary)
        }
    }
}
