package com.melreren.laserengravercalculator.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.CalculationEngine
import com.melreren.laserengravercalculator.data.MaintenanceManager
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.data.model.CalculationResult
import com.melreren.laserengravercalculator.data.model.SavedPreset
import com.melreren.laserengravercalculator.ui.navigation.Screen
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
    val result = remember { mutableStateOf<CalculationResult?>(null) }
    // Starts true so the first frame shows the loading view instead of reading a result that has
    // not been calculated yet.
    val isLoading = remember { mutableStateOf(true) }

    // Adjusted power and speed values after user tweaks
    val adjustedPower = remember { mutableFloatStateOf(0f) }
    val adjustedSpeed = remember { mutableFloatStateOf(0f) }
    
    // Preserve ranges from input screen
    val powerRange = remember { mutableFloatStateOf(50f) }
    // These 50 defaults apply only until the effect copies the ranges from calculationData.
    val speedRange = remember { mutableFloatStateOf(50f) }
    
    // Recommended frequency (for informational display)
    val recommendedFrequency = remember { mutableFloatStateOf(0f) }

    // Preset name input state
    val showSavePresetDialog = remember { mutableStateOf(false) }
    var presetName by remember { mutableStateOf("") }

    // Job time input (hours)
    val jobTimeHours = remember { mutableStateOf("") }
    val jobTimeError = remember { mutableStateOf(false) }

    // Perform calculation when screen loads or data changes
    LaunchedEffect(calculationData) {
        // The effect is keyed on calculationData. New data recalculates and overwrites any power
        // or speed the user adjusted for the previous data.
        if (calculationData != null) {
            Log.d(TAG, "Calculating result for data: $calculationData")
            
            val calculatedResult = CalculationEngine.calculate(calculationData)
            val frequency = CalculationEngine.getRecommendedFrequency(calculationData)
            
            // Update the calculated result with frequency
            result.value = calculatedResult.copy(frequency = frequency)
            
            // Initialize adjusted values with calculated results
            adjustedPower.floatValue = calculatedResult.power
            // Adjusted values start equal to the calculation, so reset and the min/max buttons
            // measure from the same base.
            adjustedSpeed.floatValue = calculatedResult.speed
            
            // Preserve ranges from input screen
            powerRange.floatValue = calculationData.powerRange
            speedRange.floatValue = calculationData.speedRange
            
            // Store recommended frequency for informational purposes only
            recommendedFrequency.floatValue = frequency ?: 0f
            // Cleared only after result is assigned, so the result branch below sees a calculated
            // result.
            isLoading.value = false
            
            // The speed unit depends on the machine type, so the log matches what the screen
            // shows.
            Log.d(TAG, "Calculation complete — Power: ${calculatedResult.power}%, Speed: ${calculatedResult.speed} ${CalculationEngine.speedUnit(calculationData.machineType)}, Frequency: ${frequency ?: "N/A"} kHz")
        } else {
            // No data available
            Log.w(TAG, "No calculation data available")
            // Cleared even without data so the screen does not stay on the loading view.
            isLoading.value = false
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.result_title)) },
                navigationIcon = {
                    IconButton(onClick = { 
                        Log.d(TAG, "Back button clicked, navigating to calculation")
                        navController.navigate(Screen.Main.route) 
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
        // Loading, missing data and the result are all drawn by ResultScreenContent, which takes
        // the state holders so that its cards write straight back into this screen's state.
        ResultScreenContent(
            calculationData = calculationData,
            isLoading = isLoading,
            navController = navController,
            result = result,
            context = context,
            adjustedPower = adjustedPower,
            adjustedSpeed = adjustedSpeed,
            powerRange = powerRange,
            speedRange = speedRange,
            tag = TAG,
            recommendedFrequency = recommendedFrequency,
            showSavePresetDialog = showSavePresetDialog,
            jobTimeError = jobTimeError,
            jobTimeHours = jobTimeHours,
            prefsManager = prefsManager,
            maintenanceManager = maintenanceManager
        )(paddingValues)
    }

    // Dialog to input preset name
    if (showSavePresetDialog.value) {
        // A blank name makes Save do nothing, and the dialog stays open until a name is typed or
        // it is dismissed.
        AlertDialog(
            onDismissRequest = { showSavePresetDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    if (presetName.isNotBlank() && calculationData != null) {
                        // Save current input selection as a preset
                        val id = UUID.randomUUID().toString()
                        // Use calculationData as current input; apply current ranges
                        val updated = calculationData.copy(
                            powerRange = powerRange.floatValue,
                            speedRange = speedRange.floatValue
                        )
                        // A fresh random id per save means saving the same name twice stores two
                        // separate presets, not a replacement.
                        val preset = SavedPreset(id = id, name = presetName, calculationData = updated)
                        // The whole preset list is read, changed and written back. The new preset
                        // goes to index 0, so the newest is listed first.
                        val list = prefsManager.getPresets().toMutableList()
                        list.add(0, preset)
                        prefsManager.savePresets(list)
                        Toast.makeText(context, context.getString(R.string.preset_saved), Toast.LENGTH_SHORT).show()
                        Log.d(TAG, "Preset saved: $presetName")
                        // Name is cleared only after a successful save. Cancelling keeps the typed
                        // text for the next time the dialog opens.
                        showSavePresetDialog.value = false
                        presetName = ""
                    }
                }) { Text(stringResource(R.string.save)) }
            },
            dismissButton = {
                TextButton(onClick = { showSavePresetDialog.value = false }) {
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

/**
 * The settings-range card: the power and speed ranges around the calculated result, with buttons
 * that set the power to either end of its range or reset both values to the calculated ones.
 * Power 60 with range 50 gives 30 minimum and 90 maximum, while power 80 gives 120, clamped to 100.
 */
@Composable
internal fun SettingsRangeCard(
    calculationData: CalculationData,
    powerRange: MutableFloatState,
    speedRange: MutableFloatState,
    adjustedPower: MutableFloatState,
    adjustedSpeed: MutableFloatState
) {
    val TAG = "ResultScreen"
    val result = remember(calculationData) { CalculationEngine.calculate(calculationData) }
    val speedUnit = CalculationEngine.speedUnit(calculationData.machineType)
    val minPower = (result.power * (1f - powerRange.floatValue / 100f)).coerceAtLeast(0f)
    val maxPower = (result.power * (1f + powerRange.floatValue / 100f)).coerceAtMost(100f)
    val minSpeed = result.speed * (1f - speedRange.floatValue / 100f)
    val maxSpeed = result.speed * (1f + speedRange.floatValue / 100f)

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("${stringResource(R.string.power_range)}: ${minPower.toInt()}% – ${maxPower.toInt()}%")
        Text("${stringResource(R.string.speed_range)}: ${minSpeed.toInt()} – ${maxSpeed.toInt()} $speedUnit")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = {
                // Set to minimum power based on ±range
                adjustedPower.floatValue = minPower
                Log.d(TAG, "Set to minimum power: ${adjustedPower.floatValue.toInt()}%")
            }) { Text("Min Power") }
            OutlinedButton(onClick = {
                // Set to maximum power based on ±range
                adjustedPower.floatValue = maxPower
                Log.d(TAG, "Set to maximum power: ${adjustedPower.floatValue.toInt()}%")
            }) { Text("Max Power") }
            OutlinedButton(onClick = {
                // Reset adjusted values to calculated values
                adjustedPower.floatValue = result.power
                adjustedSpeed.floatValue = result.speed
                Log.d(TAG, "Reset to calculated values: ${adjustedPower.floatValue.toInt()}%, ${adjustedSpeed.floatValue} $speedUnit")
            }) { Text("Reset") }
        }
    }
}

/**
 * The job-time card: the hours the job took, typed or set from a quick suggestion. An empty job
 * time is not an error; "abc" is.
 */
@Composable
internal fun JobTimeCard(
    jobTimeError: MutableState<Boolean>,
    jobTimeHours: MutableState<String>
) {
    val TAG = "ResultScreen"
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        OutlinedTextField(
            value = jobTimeHours.value,
            onValueChange = { newValue ->
                // Allow empty or any numeric including decimals (e.g., 0.5, 1.25, 2.02)
                jobTimeHours.value = newValue
                jobTimeError.value = jobTimeHours.value.toDoubleOrNull() == null && jobTimeHours.value.isNotEmpty()
            },
            label = { Text("Job Time (hours)") },
            supportingText = { if (jobTimeError.value) Text("Enter the job time in hours") },
            isError = jobTimeError.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            JOB_TIME_SUGGESTIONS.forEach { suggestion ->
                // Quick-set minutes become hours, so 30 gives "0.5" and 90 gives "1.5".
                val minutes = (suggestion.toDouble() * 60).toInt()
                SuggestionChip(
                    onClick = {
                        // Fill the job time input from a quick preset given in minutes
                        val targetHours = minutes / 60.0
                        jobTimeHours.value = targetHours.toString()
                        jobTimeError.value = false

                        Log.d(TAG, "onQuickSetTime: Set job time: ${minutes} minutes (${targetHours}h)")
                    },
                    label = { Text("${suggestion}h") }
                )
            }
        }
    }
}
