package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.billing.BillingManager
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.data.model.JobCostingData
import kotlin.math.roundToInt

/**
 * Prices a job: labour is hours × rate, the base cost is material + labour, and the profit is the
 * desired percentage of the base. Saved jobs are listed below, newest first.
 */
@Composable
fun ProJobCostingScreen(
    navController: NavController,
    subscriptionManager: SubscriptionManager,
    billingManager: BillingManager
) {
    val context = LocalContext.current
    val prefsManager = remember { PreferencesManager(context) }
    val projectName = remember { mutableStateOf("") }
    val materialCost = remember { mutableStateOf("") }
    val machineTime = remember { mutableStateOf("") }
    val hourlyRate = remember { mutableStateOf("") }
    val desiredProfit = remember { mutableFloatStateOf(30f) }
    val suggestedPrice = remember { mutableStateOf(0.0) }
    val savedCalculations = remember { mutableStateOf(prefsManager.getJobCostingCalculations()) }
    val error = remember { mutableStateOf<String?>(null) }

    val material = materialCost.value.toDoubleOrNull() ?: 0.0
    val hours = machineTime.value.toDoubleOrNull() ?: 0.0
    val rate = hourlyRate.value.toDoubleOrNull() ?: 0.0
    val labor = hours * rate
    val base = material + labor
    val profitAmount = base * desiredProfit.floatValue / 100
    val price = base + profitAmount
    SideEffect { suggestedPrice.value = price }

    ScrollingScreen("Job Costing Calculator", navController) {
        InputField("Project Name", projectName, KeyboardType.Text)
        InputField("Material Cost ($)", materialCost, KeyboardType.Decimal)
        InputField("Machine Time (hours)", machineTime, KeyboardType.Decimal)
        InputField("Hourly Rate ($/h)", hourlyRate, KeyboardType.Decimal)
        Text("Desired Profit: ${desiredProfit.floatValue.roundToInt()}%")
        Slider(
            value = desiredProfit.floatValue,
            onValueChange = { desiredProfit.floatValue = it },
            valueRange = 0f..200f
        )
        Card(modifier = Modifier.fillMaxWidth()) {
            ProJobCostingCardContent(material, hours, rate, labor, base, profitAmount, suggestedPrice, desiredProfit)(this)
        }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = {
                error.value = when {
                    projectName.value.isBlank() -> "Enter a project name"
                    materialCost.value.toDoubleOrNull() == null -> "Material cost must be a number"
                    machineTime.value.toDoubleOrNull() == null -> "Machine time must be a number"
                    hourlyRate.value.toDoubleOrNull() == null -> "Hourly rate must be a number"
                    else -> null
                }
                if (error.value == null) {
                    val job = JobCostingData(
                        projectName = projectName.value.trim(),
                        materialCost = material,
                        machineTime = hours,
                        hourlyRate = rate,
                        desiredProfit = desiredProfit.floatValue.toDouble(),
                        suggestedPrice = suggestedPrice.value
                    )
                    val updated = listOf(job) + savedCalculations.value
                    prefsManager.saveJobCostingCalculations(updated)
                    savedCalculations.value = updated
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Save Calculation") }
        if (savedCalculations.value.isNotEmpty()) {
            Card(modifier = Modifier.fillMaxWidth()) {
                ProJobCostingSavedCalculations(savedCalculations, prefsManager)
            }
        }
    }
}
