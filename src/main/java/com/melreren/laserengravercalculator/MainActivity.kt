package com.melreren.laserengravercalculator

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableStateOf
import com.melreren.laserengravercalculator.billing.BillingManager
import com.melreren.laserengravercalculator.data.Constants
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.ui.navigation.AppNavigation

class MainActivity : ComponentActivity() {

    private lateinit var preferencesManager: PreferencesManager
    private val isDarkTheme = mutableStateOf(false)

    // Held here because SharedPreferences keeps its listeners only weakly.
    private val themeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        isDarkTheme.value = preferencesManager.isDarkTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferencesManager = PreferencesManager(this)
        isDarkTheme.value = preferencesManager.isDarkTheme()
        getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(themeListener)

        val subscriptionManager = SubscriptionManager(this)
        val billingManager = BillingManager(this, subscriptionManager)

        setContent {
            MaterialTheme(colorScheme = if (isDarkTheme.value) darkColorScheme() else lightColorScheme()) {
                AppNavigation(subscriptionManager, billingManager)
            }
        }
    }

    override fun onDestroy() {
        getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(themeListener)
        super.onDestroy()
    }
}
