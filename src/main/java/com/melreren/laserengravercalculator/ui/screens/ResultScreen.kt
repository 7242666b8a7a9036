package com.melreren.laserengravercalculator.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.CalculationEngine
import com.melreren.laserengravercalculator.data.MaintenanceManager
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.data.model.CalculationResult
import com.melreren.laserengravercalculator.data.model.SavedPreset
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel
import java.util.UUID

private val JOB_TIME_SUGGESTIONS = listOf("0.25", "0.5", "1", "2", "4", "8")

/**
 * Result screen that displays calculation results for laser engraver
 * Shows recommended power and speed settings based on material and machine parameters.
 * Shows recommended laser frequency when available.
 * Lets the user save the current settings as a preset.
 */
@Composable
fun ResultScreen(
    navController: NavController,
    viewModel: MainViewModel = viewModel()
) {
    val TAG = "ResultScreen"  // Logcat TAG
    val context = LocalContext.current
    
    // Persist global settings
    val prefsManager = remember { PreferencesManager(context) }
    // Maintenance tips persistence
    val maintenanceManager = remember { MaintenanceManager(context) }

    // Get calculation data from viewModel
    val calculationData = viewModel.calculationData.value
    var result by remember { mutableStateOf<CalculationResult?>(null) }
    // Starts true so the first frame shows the loading view instead of reading a result that has
    // not been calculated yet.
    var isLoading by remember { mutableStateOf(true) }

    // Adjusted power and speed values after user tweaks
    var adjustedPower by remember { mutableFloatStateOf(0f) }
    var adjustedSpeed by remember { mutableFloatStateOf(0f) }
    
    // Preserve ranges from input screen
    var powerRange by remember { mutableFloatStateOf(50f) }
    // These 50 defaults apply only until the effect copies the ranges from calculationData.
    var speedRange by remember { mutableFloatStateOf(50f) }
    
    // Recommended frequency (for informational display)
    var recommendedFrequency by remember { mutableFloatStateOf(0f) }

    // Preset name input state
    var showSavePresetDialog by remember { mutableStateOf(false) }
    var presetName by remember { mutableStateOf("") }

    // Job time input (hours)
    var jobTimeHours by remember { mutableStateOf("") }
    var jobTimeError by remember { mutableStateOf(false) }

    // Perform calculation when screen loads or data changes
    LaunchedEffect(calculationData) {
        // The effect is keyed on calculationData. New data recalculates and overwrites any power
        // or speed the user adjusted for the previous data.
        if (calculationData != null) {
            Log.d(TAG, "Calculating result for data: $calculationData")
            
            val calculatedResult = CalculationEngine.calculate(calculationData)
            val frequency = CalculationEngine.getRecommendedFrequency(calculationData)
            
            // Update the calculated result with frequency
            result = calculatedResult.copy(recommendedFrequency = frequency)
            
            // Initialize adjusted values with calculated results
            adjustedPower = calculatedResult.power
            // Adjusted values start equal to the calculation, so reset and the min/max buttons
            // measure from the same base.
            adjustedSpeed = calculatedResult.speed
            
            // Preserve ranges from input screen
            powerRange = calculationData.powerRange
            speedRange = calculationData.speedRange
            
            // Store recommended frequency for informational purposes only
            recommendedFrequency = frequency ?: 0f
            // Cleared only after result is assigned, so the result branch below sees a calculated
            // result.
            isLoading = false
            
            // The speed unit depends on the machine type, so the log matches what the screen
            // shows.
            Log.d(TAG, "Calculation complete — Power: ${calculatedResult.power}%, Speed: ${calculatedResult.speed} ${CalculationEngine.speedUnit(calculationData.machineType)}, Frequency: ${frequency ?: "N/A"} kHz")
        } else {
            // No data available
            Log.w(TAG, "No calculation data available")
            // Cleared even without data so the screen does not stay on the loading view.
            isLoading = false
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.result_title)) },
                navigationIcon = {
                    IconButton(onClick = { 
                        Log.d(TAG, "Back button clicked, navigating to calculation")
                        navController.navigate(Screen.Calculation.route) 
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { paddingValues ->
        when {
            // Checked before isLoading, so missing data always shows the no-result view whatever
            // the loading flag holds.
            calculationData == null -> {
                NoResultContent(onNavigateBack = {
                    Log.d(TAG, "No data - navigating back to calculation")
                    navController.navigate(Screen.Calculation.route)
                })
            }
            isLoading -> {
                LoadingContent()
            }
            else -> {
                // Only reached with non-null data and loading cleared. Power buttons scale the
                // calculated power by the range: power 60 with range 50 gives 30 minimum and 90
                // maximum, while power 80 gives 120, clamped to 100. Manual power is clamped to
                // 0–100 and speed to at least 0.1. An empty job time is not an error; "abc" is.
                // Quick-set minutes become hours, so 30 gives "0.5" and 90 gives "1.5".
                ResultContent(
                    result = result!!,
                    calculationData = calculationData,
                    adjustedPower = adjustedPower,
                    adjustedSpeed = adjustedSpeed,
                    powerRange = powerRange,
                    speedRange = speedRange,
                    recommendedFrequency = recommendedFrequency,
                    contentPadding = paddingValues,
                    jobTimeHours = jobTimeHours,
                    jobTimeError = jobTimeError,
                    onJobTimeChange = { newValue ->
                        // Allow empty or any numeric including decimals (e.g., 0.5, 1.25, 2.02)
                        jobTimeHours = newValue
                        jobTimeError = jobTimeHours.toDoubleOrNull() == null && jobTimeHours.isNotEmpty()
                    },
                    onQuickSetTime = { minutes ->
                        // Fill the job time input from a quick preset given in minutes
                        val targetHours = minutes / 60.0
                        jobTimeHours = targetHours.toString()
                        jobTimeError = false

                        Log.d(TAG, "onQuickSetTime: Set job time: ${minutes} minutes (${targetHours}h)")
                    },
                    onSavePreset = {
                        Log.d(TAG, "Save preset clicked")
                        showSavePresetDialog = true
                    },
                    onPowerChange = { newValue ->
                        // Adjust power level (percentage)
                        adjustedPower = newValue.coerceIn(0f, 100f)
                        Log.d(TAG, "Power adjusted to ${adjustedPower.toInt()}%")
                    },
                    onSpeedChange = { newValue ->
                        // Adjust speed
                        adjustedSpeed = newValue.coerceAtLeast(0.1f)
                        Log.d(TAG, "Speed adjusted to $adjustedSpeed ${CalculationEngine.speedUnit(calculationData.machineType)}")
                    },
                    onResetToCalculated = {
                        // Reset adjusted values to calculated values
                        adjustedPower = result!!.power
                        adjustedSpeed = result!!.speed
                        Log.d(TAG, "Reset to calculated values: ${adjustedPower.toInt()}%, $adjustedSpeed ${CalculationEngine.speedUnit(calculationData.machineType)}")
                    },
                    onUseMinimumPower = {
                        // Set to minimum power based on ±range
                        val minPower = (result!!.power * (1f - powerRange / 100f)).coerceAtLeast(0f)
                        adjustedPower = minPower
                        Log.d(TAG, "Set to minimum power: ${adjustedPower.toInt()}%")
                    },
                    onUseMaximumPower = {
                        // Set to maximum power based on ±range
                        val maxPower = (result!!.power * (1f + powerRange / 100f)).coerceAtMost(100f)
                        adjustedPower = maxPower
                        Log.d(TAG, "Set to maximum power: ${adjustedPower.toInt()}%")
                    },
                    prefsManager = prefsManager,
                    maintenanceManager = maintenanceManager
                )
            }
        }
    }

    // Dialog to input preset name
    if (showSavePresetDialog) {
        // A blank name makes Save do nothing, and the dialog stays open until a name is typed or
        // it is dismissed.
        AlertDialog(
            onDismissRequest = { showSavePresetDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    if (presetName.isNotBlank() && calculationData != null) {
                        // Save current input selection as a preset
                        val id = UUID.randomUUID().toString()
                        // Use calculationData as current input; apply current ranges
                        val updated = calculationData.copy(
                            powerRange = powerRange,
                            speedRange = speedRange
                        )
                        // A fresh random id per save means saving the same name twice stores two
                        // separate presets, not a replacement.
                        val preset = SavedPreset(id = id, name = presetName, data = updated)
                        // The whole preset list is read, changed and written back. The new preset
                        // goes to index 0, so the newest is listed first.
                        val list = prefsManager.getPresets().toMutableList()
                        list.add(0, preset)
                        prefsManager.savePresets(list)
                        Toast.makeText(context, context.getString(R.string.preset_saved), Toast.LENGTH_SHORT).show()
                        Log.d(TAG, "Preset saved: $presetName")
                        // Name is cleared only after a successful save. Cancelling keeps the typed
                        // text for the next time the dialog opens.
                        showSavePresetDialog = false
                        presetName = ""
                    }
                }) { Text(stringResource(R.string.save)) }
            },
            dismissButton = {
                TextButton(onClick = { showSavePresetDialog = false }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.save_preset)) },
            text = {
                OutlinedTextField(
                    value = presetName,
                    onValueChange = { presetName = it },
                    label = { Text(stringResource(R.string.preset_name)) },
                    placeholder = { Text(stringResource(R.string.preset_name_placeholder)) },
                    singleLine = true
                )
            }
        )
    }
}
