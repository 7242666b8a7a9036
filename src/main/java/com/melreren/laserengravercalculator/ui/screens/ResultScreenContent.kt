/*
 * Renders the result screen of a laser-settings calculation and carries out its actions: copying
 * the chosen settings to the clipboard, opening the save-preset dialog, and saving the result to
 * history while adding the job time to maintenance tasks. ResultScreenContent is a composable
 * function object whose invoke shows a loading spinner, a missing-data message or the full result
 * layout, chosen from the state holders it is given. Those holders belong to the caller and are
 * both read and written here. RecommendedSettingsCard draws the power and speed readouts with
 * sliders that write straight into the same adjustedPower and adjustedSpeed holders, so the copy
 * and save buttons act on the slider values at the moment of the click. Saving needs a positive
 * job time; otherwise only the error flag is set and the screen stays open.
 */
package com.melreren.laserengravercalculator.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.CalculationEngine
import com.melreren.laserengravercalculator.data.MaintenanceManager
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.data.model.CalculationResult

    /**
     * Implements a composable function type taking the scaffold's inner padding, so an instance
     * can be passed wherever a (PaddingValues) -> Unit content lambda is expected. All mutable
     * inputs are MutableState or MutableFloatState holders created outside. Writes to them (slider
     * moves, dialog flag, job time error) recompose both this screen and any other reader of the
     * same holders.
     */
    class ResultScreenContent(
        private val calculationData: CalculationData?,
        private val isLoading: MutableState<Boolean>,
        private val navController: NavController,
        private val result: MutableState<CalculationResult?>,
        private val context: Context,
        private val adjustedPower: MutableFloatState,
        private val adjustedSpeed: MutableFloatState,
        private val powerRange: MutableFloatState,
        private val speedRange: MutableFloatState,
        private val tag: String,
        private val recommendedFrequency: MutableFloatState,
        private val showSavePresetDialog: MutableState<Boolean>,
        private val jobTimeError: MutableState<Boolean>,
        private val jobTimeHours: MutableState<String>,
        private val prefsManager: PreferencesManager,
        private val maintenanceManager: MaintenanceManager
    ) : @Composable (PaddingValues) -> Unit {
        /**
         * Recomposes whenever any state holder read during composition changes: isLoading, result,
         * jobTimeError, and the power and speed holders read inside RecommendedSettingsCard.
         */
        @Composable
        override fun invoke(innerPadding: PaddingValues) {
            // Branches are tested in order, so the spinner wins even when a result is already set.
            // Missing calculationData wins over a present result. When none of the three
            // conditions holds (not loading, data present, result still null), the when has no
            // else and nothing is drawn inside the padding.
            when {
                // Loading state: a centred spinner only, with no buttons, so no action can run
                // until loading ends.
                isLoading.value -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        // Indeterminate spinner, because this screen has no progress value to show
                        // while loading.
                        CircularProgressIndicator()
                    }
                }

                // calculationData is a constructor value, not state, so this branch can only
                // change if a new instance of the class is built.
                calculationData == null -> {
                    // Fills the padded area and centres the message and the back button.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        // Stacks the message above the back button with 16dp between them.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // A fixed English string is used here, while other labels on this
                            // screen come from string resources.
                            Text(
                                text = "No calculation data available",
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleMedium
                            )
                            // Lets the user leave a screen that has nothing to show.
                            Button(
                                onClick = remember(navController) {
                                    {
                                        // Returns to the previous destination. This is the only
                                        // way out offered in this branch.
                                        navController.popBackStack()
                                    }
                                }
                            ) {
                                // Fixed English label for the back action.
                                Text("Go Back")
                            }
                        }
                    }
                }

                // Main branch. Reached only after the null check above, so calculationData is
                // non-null here and can be passed on as such.
                result.value != null -> {
                    // The non-null assertion holds because the branch condition has just checked
                    // the same state during this composition.
                    val currentResult = result.value!!
                    // machineType steers units, clipboard text format, the speed slider scale and
                    // whether a frequency is saved.
                    val machineType = currentResult.calculationData.machineType
                    // The unit label comes from CalculationEngine for this machine type. It is
                    // used in on-screen text and log lines.
                    val speedUnitLabel = CalculationEngine.speedUnit(machineType)

                    // Padding is applied twice: first the scaffold insets, then a 16dp margin.
                    // verticalScroll comes after both, so the scroll area sits inside the margins.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .padding(16.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Display machine type header
                        val wattageText = "${currentResult.calculationData.laserWattage.toInt()}W"
                        // Header card on primaryContainer. Its wattage text truncates: a
                        // laserWattage of 5.5 shows as "5W".
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer
                            )
                        ) {
                          // The value returned by ResultScreenInfoColumn is invoked directly with
                          // the Card's ColumnScope passed as this.
                          ResultScreenInfoColumn(
                              machineType = machineType,
                              wattsLabel = wattageText
                          )(this)
                        }

                        // Material Details
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surface
                            )
                        ) {
                          // Summary section, fed the whole current result.
                          ResultSummaryContent(
                              machineType = machineType,
                              currentResult = currentResult
                          )
                        }

                        // Recommended Settings
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.secondaryContainer
                            )
                        ) {
                          // Content is a ColumnScope extension declared inside
                          // RecommendedSettingsCard. with brings the instance into scope and the
                          // Card lambda supplies the ColumnScope receiver. A fresh instance is
                          // built on each recomposition; it keeps no state of its own and only
                          // forwards the shared holders.
                          with(RecommendedSettingsCard(
                              machineType = machineType,
                              adjustedPower = adjustedPower,
                              speedUnitLabel = speedUnitLabel,
                              adjustedSpeed = adjustedSpeed
                          )) { Content() }
                        }

                        // Settings Range Card
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surface
                            )
                        ) {
                          // Gets the same adjustedPower and adjustedSpeed holders as the sliders,
                          // so any change it makes to them is visible to the sliders and the
                          // buttons below.
                          SettingsRangeCard(
                              calculationData = calculationData,
                              powerRange = powerRange,
                              speedRange = speedRange,
                              adjustedPower = adjustedPower,
                              adjustedSpeed = adjustedSpeed
                          )
                        }

                        // Copy to Clipboard Button
                        Button(
                            onClick = remember(context, machineType, speedUnitLabel) {
                                {
                                    // The clipboard service is looked up on each click, not kept
                                    // in a field.
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // Floats are truncated toward zero: 57.8 becomes 57. So the
                                    // copied text can differ from the slider's exact position.
                                    val adjustedPowerInt = adjustedPower.floatValue.toInt()
                                    // Same truncation for speed: 1234.9 becomes 1234.
                                    val adjustedSpeedInt = adjustedSpeed.floatValue.toInt()

                                    // The clipboard text uses fixed unit strings per branch
                                    // ("mm/s" for CO2 and Fiber, "mm/min" otherwise), while the
                                    // log lines use speedUnitLabel. The remember keys leave out
                                    // the state holders on purpose: holders are read through
                                    // .floatValue at click time, so the current slider values are
                                    // always used.
                                    when (machineType) {
                                        "CO2" -> {
                                            // CO2: Power%, Speed mm/s
                                            val clip = ClipData.newPlainText(
                                                "Laser Settings",
                                                "Power: ${adjustedPowerInt}%, Speed: ${adjustedSpeedInt} mm/s"
                                            )
                                            // Replaces any existing primary clip with the
                                            // plain-text settings.
                                            clipboard.setPrimaryClip(clip)
                                            // Short toast confirming the copy, with the localized
                                            // message.
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.copied_to_clipboard),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            // The log line includes the recommended frequency even
                                            // in the CO2 branch, where the copied text leaves it
                                            // out.
                                            Log.d(
                                                tag,
                                                "Settings copied — Power: ${adjustedPowerInt}%, Speed: ${adjustedSpeedInt} $speedUnitLabel, Freq: ${recommendedFrequency.floatValue.toInt()} kHz"
                                            )
                                        }

                                        "Fiber" -> {
                                            // Fiber: Power%, Speed mm/s, Frequency kHz
                                            val recommendedFrequencyInt =
                                                recommendedFrequency.floatValue.toInt()
                                            // Only the Fiber format adds a third field. Example:
                                            // power 80.6, speed 1500.2 and frequency 30.9 become
                                            // "Power: 80%, Speed: 1500 mm/s, Frequency: 30 kHz".
                                            val clip = ClipData.newPlainText(
                                                "Laser Settings",
                                                "Power: ${adjustedPowerInt}%, Speed: ${adjustedSpeedInt} mm/s, Frequency: ${recommendedFrequencyInt} kHz"
                                            )
                                            // Same clipboard replacement as the CO2 branch.
                                            clipboard.setPrimaryClip(clip)
                                            // Same confirmation toast as the other branches.
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.copied_to_clipboard),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            // Reuses the already truncated frequency so the log
                                            // matches the copied text.
                                            Log.d(
                                                tag,
                                                "Settings copied — Power: ${adjustedPowerInt}%, Speed: ${adjustedSpeedInt} $speedUnitLabel, Freq: ${recommendedFrequencyInt} kHz"
                                            )
                                        }

                                        else -> {
                                            // Default: Power%, Speed
                                            val clip = ClipData.newPlainText(
                                                "Laser Settings",
                                                "Power: ${adjustedPowerInt}%, Speed: ${adjustedSpeedInt} mm/min"
                                            )
                                            // Covers every machineType other than "CO2" and
                                            // "Fiber", including "Diode".
                                            clipboard.setPrimaryClip(clip)
                                            // Same confirmation toast as the other branches.
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.copied_to_clipboard),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            // As in the CO2 branch, the log line reads the
                                            // frequency although the copied text omits it.
                                            Log.d(
                                                tag,
                                                "Settings copied — Power: ${adjustedPowerInt}%, Speed: ${adjustedSpeedInt} $speedUnitLabel, Freq: ${recommendedFrequency.floatValue.toInt()} kHz"
                                            )
                                        }
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.secondary
                            )
                        ) {
                            // The label comes from a string resource and is resolved during
                            // composition.
                            Text(stringResource(R.string.copy_to_clipboard))
                        }

                        // Save Preset Row
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Save Preset Button
                            OutlinedButton(
                                onClick = remember {
                                    {
                                        // Only raises the flag. The dialog itself must be drawn by
                                        // whoever owns showSavePresetDialog. This remember has no
                                        // keys, so the first lambda is kept for the life of this
                                        // composition.
                                        showSavePresetDialog.value = true
                                        // Logs under the caller-supplied tag, like every other log
                                        // call on this screen.
                                        Log.d(tag, "Opening save preset dialog")
                                    }
                                },
                                modifier = Modifier.weight(1f)
                            ) {
                                // Fixed English label; the button takes all remaining row width
                                // through weight(1f).
                                Text("Save Preset")
                            }
                        }

                        // Job Time Input Card — tinted when the entered job time is invalid
                        // When jobTimeError is set, the card turns errorContainer at 40% alpha.
                        // JobTimeCard gets the same state holders.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = if (jobTimeError.value)
                                    MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.4f)
                                else
                                    MaterialTheme.colorScheme.surface
                            ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                        ) {
                            // Gets the same job time text and error holders that the save button
                            // reads and sets, so typed text reaches the save logic without any
                            // callback.
                            JobTimeCard(
                                jobTimeError = jobTimeError,
                                jobTimeHours = jobTimeHours
                            )
                        }

                        // Save Results Button — centered
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Validates the job time, then saves and leaves. Invalid input only
                            // sets jobTimeError and stays on screen; nothing is written.
                            Button(
                                onClick = remember(currentResult, machineType, prefsManager, maintenanceManager, speedUnitLabel, context, navController) {
                                    {
                                        // Parses the typed text. "1,5", "abc" and "" all give null
                                        // and take the error path.
                                        val jobTime = jobTimeHours.value.toFloatOrNull()
                                        // Zero and negatives are rejected too, so "0" and "-2"
                                        // also tint the card. Nothing in this handler ever sets
                                        // the flag back to false.
                                        if (jobTime == null || jobTime <= 0f) {
                                            // Invalid input — turn card red
                                            jobTimeError.value = true
                                        } else {
                                            // Valid — save result with jobTimeHours, add to maintenance
                                            val updatedResult =
                                                currentResult.copy(
                                                    adjustedPower = adjustedPower.floatValue,
                                                    adjustedSpeed = adjustedSpeed.floatValue,
                                                    jobTimeHours = jobTime,
                                                    frequency = if (machineType == "Fiber") recommendedFrequency.floatValue else null
                                                )
                                            // Add to history
                                            val updatedHistory = prefsManager.getCalculationHistory().toMutableList()
                                            // Inserting at index 0 keeps the history newest-first.
                                            // Duplicates are not checked, so saving the same
                                            // result twice stores two entries.
                                            updatedHistory.add(0, updatedResult) // Add new result at beginning (most recent)
                                            // The whole list is read, changed and written back in
                                            // one pass. A history entry written elsewhere between
                                            // the read and the write is not merged in.
                                            prefsManager.saveCalculationHistory(updatedHistory)
                                            // Add session time to all maintenance tasks as elapsed (used) counter
                                            val jobMinutes = (jobTime * 60).toInt()
                                            // The log is fetched once. Each task id from it is
                                            // then passed to addSessionTimeToTask, which adds the
                                            // same minute count to every task. jobMinutes
                                            // truncates: 1.5h gives 90, 2.25h gives 135, and 0.01h
                                            // gives 0.6, which truncates to 0, so a very short job
                                            // adds nothing.
                                            val log = maintenanceManager.getMaintenanceLog()
                                            log.tasks.forEach { task ->
                                                maintenanceManager.addSessionTimeToTask(task.id, jobMinutes)
                                            }
                                            // Logs the operation type and the truncated power and
                                            // speed that were just saved.
                                            Log.d(tag, "Result saved — Operation: ${updatedResult.calculationData.jobType}, Power: ${adjustedPower.floatValue.toInt()}%, Speed: ${adjustedSpeed.floatValue.toInt()} $speedUnitLabel, JobTime: ${jobTime}h")
                                            // Reports both forms of the duration, e.g. "+1.5h
                                            // (90min)".
                                            Log.d(tag, "Maintenance updated: +${jobTime}h (${jobMinutes}min) to all tasks")
                                            // Confirms the save before the screen is popped, using
                                            // the localized message.
                                            Toast.makeText(context, context.getString(R.string.result_saved), Toast.LENGTH_SHORT).show()
                                            // Only navigate after successful save
                                            navController.popBackStack()
                                        }
                                    }
                                },
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary
                                ),
                            ) {
                                // Fixed English label in a bold large title style, unlike the
                                // resource-based labels elsewhere.
                                Text(
                                    "SAVE RESULTS",
                                    style = MaterialTheme.typography.titleLarge,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        // Disclaimer Card
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.errorContainer
                            )
                        ) {
                          // Disclaimer content on errorContainer, given the same machine type and
                          // wattage label as the header.
                          ResultScreenCardContent(
                              machineType = machineType,
                              wattsLabel = wattageText
                          )
                        }

                        // Leaves without saving anything; the adjusted values and job time are not
                        // stored.
                        Button(
                            onClick = remember(navController) {
                                {
                                    // Navigate back to the main screen for a new calculation
                                    Log.d(tag, "Navigating back to main screen for new calculation")
                                    // Same back-stack pop as the save path and the missing-data
                                    // branch.
                                    navController.popBackStack()
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Fixed English label for this action.
                            Text("New Calculation")
                        }
                    }
                }
            }
        }

    }

/**
 * Content is a PascalCase composable, so the lint rule on function names is silenced for this
 * class.
 */
@Suppress("FunctionName")
internal class RecommendedSettingsCard(
    private val machineType: String,
    private val adjustedPower: MutableFloatState,
    private val speedUnitLabel: String,
    private val adjustedSpeed: MutableFloatState,
) {
    /**
     * Must be called with a ColumnScope receiver, which the Card content lambda in
     * ResultScreenContent supplies. It holds no state; every value shown comes from the two
     * holders, and the sliders write back into them.
     */
    @Composable
    fun ColumnScope.Content() {
        // The outer column spaces its children 16dp apart. The explicit Spacer below adds 8dp
        // more, so the power slider and the speed block sit 16 + 8 + 16 = 40dp apart.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        // Groups the power title, the big number and the bar so they stay centred together.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Localized power title.
            Text(
                text = stringResource(R.string.recommended_power),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )

            // Shows the truncated percent, e.g. 72.9 becomes "72%".
            Text(
                text = "${adjustedPower.floatValue.toInt()}%",
                style = MaterialTheme.typography.displayMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary
            )
            // The bar is power / 100, so 40 gives 0.4. The slider floor is 5, so the bar never
            // drops below 0.05. The progress lambda reads the state only when the bar draws.
            LinearProgressIndicator(
                progress = { adjustedPower.floatValue / 100f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = MaterialTheme.colorScheme.secondary
            )
        }

            // Writes every drag step straight into the shared holder, with no rounding and no step
            // count, so fractional values occur. The range is 5 to 100 percent.
            Slider(
                value = adjustedPower.floatValue,
                onValueChange = { adjustedPower.floatValue = it },
                valueRange = 5f..100f,
                modifier = Modifier.fillMaxWidth()
            )
            // Extra gap between the power slider and the speed section.
            Spacer(Modifier.height(8.dp))
        // Groups the speed title, value and bar, matching the power block above.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title carries the machine's unit label, e.g. "Recommended Speed (mm/s)" when
            // speedUnitLabel is "mm/s".
            Text(
                text = "Recommended Speed ($speedUnitLabel)",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )
            // Truncated speed in native units, e.g. 1234.7 shows as "1234" followed by the unit
            // label.
            Text(
                text = "${adjustedSpeed.floatValue.toInt()} $speedUnitLabel",
                style = MaterialTheme.typography.displayMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary
            )
            // Show progress relative to the machine's speed scale
            LinearProgressIndicator(
                progress = { CalculationEngine.speedToSliderPercent(adjustedSpeed.floatValue, machineType) / 100f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = MaterialTheme.colorScheme.secondary
            )
        }
            // Works in percent space. The thumb position comes from
            // CalculationEngine.speedToSliderPercent, and a move is mapped back linearly: native
            // speed = pct / 100 × the maximum for the machine type (10000 for "Diode", 1000 for
            // "CO2", 500 for anything else). For example, Diode at 25% stores 2500 and CO2 at 25%
            // stores 250. A slider at 0 stores a speed of 0.
            Slider(
                value = CalculationEngine.speedToSliderPercent(adjustedSpeed.floatValue, machineType),
                onValueChange = { pct ->
                    val maxNative = when (machineType) {
                        "Diode" -> 10000f
                        "CO2" -> 1000f
                        else -> 500f
                    }
                    adjustedSpeed.floatValue = (pct / 100f) * maxNative
                },
                valueRange = 0f..100f,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
