/*
 * Renders the laser job input form (machine, wattage, lens, optional frequency, operation,
 * material and thickness) as column content driven entirely by state holders that the caller owns
 * and passes in. Each MutableState is bound to a private delegated property, so reading it during
 * invoke makes the UI recompose when it changes, and assigning it writes straight back to the
 * caller's holder. The four dropdowns are rendered by helper composables that report user choices
 * through change callbacks. The three numeric text fields share one pattern: edits are stored as
 * raw text, and the field's error flag is cleared on every keystroke. This code only ever clears
 * the error flags; it never sets them.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

class MainInputCardContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    machineExpandedState: MutableState<Boolean>,
    machineTypeState: MutableState<String>,
    private val machineTypes: List<String>,
    frequencyState: MutableState<String>,
    laserWattageState: MutableState<String>,
    wattageErrorState: MutableState<Boolean>,
    lensExpandedState: MutableState<Boolean>,
    lensTypeState: MutableState<String>,
    private val lensTypes: List<String>,
    frequencyErrorState: MutableState<Boolean>,
    operationExpandedState: MutableState<Boolean>,
    operationTypeState: MutableState<String>,
    private val operationTypes: List<String>,
    materialExpandedState: MutableState<Boolean>,
    materialTypeState: MutableState<String>,
    private val materialTypes: Map<String, List<String>>,
    thicknessState: MutableState<String>,
    thicknessErrorState: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    /**
     * Delegation works through the imported getValue and setValue. Every property here is a live
     * view of its holder, not a copy, so changes made by the caller show up on the next
     * recomposition.
     */
    private var machineExpanded by machineExpandedState
    private var machineType by machineTypeState
    private var frequency by frequencyState
    private var laserWattage by laserWattageState
    private var wattageError by wattageErrorState
    private var lensExpanded by lensExpandedState
    private var lensType by lensTypeState
    private var frequencyError by frequencyErrorState
    private var operationExpanded by operationExpandedState
    private var operationType by operationTypeState
    private var materialExpanded by materialExpandedState
    private var materialType by materialTypeState
    private var thickness by thicknessState
    private var thicknessError by thicknessErrorState

    /**
     * The content builds its own Column with 20dp padding and 20dp vertical spacing, so it nests
     * inside the caller's column as a single child.
     */
    @Composable override fun invoke(columnScope: ColumnScope) {
Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Machine Configuration Section
            Text(
                text = "Machine Configuration",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            
            // Machine Type Dropdown
            ExposedDropdownMenuBox(
                expanded = machineExpanded,
                onExpandedChange = { machineExpanded = !machineExpanded }
            ) {
                // The expanded-change callback above flips the current value instead of using the
                // value it is given. MachineTypeItems also receives a setter for frequency, which
                // makes it the only dropdown here that can change another field's state.
                MachineTypeItems(
                    machineType = machineType,
                    onMachineTypeChange = { machineType = it },
                    machineExpanded = machineExpanded,
                    onMachineExpandedChange = { machineExpanded = it },
                    machineTypes = machineTypes,
                    onFrequencyChange = { frequency = it }
                )
            }

            // Every edit stores the raw text and resets wattageError, so a flagged error stays
            // visible only until the user next types. The Decimal keyboard only suggests a layout
            // and does not filter what is entered. The text field's own outline is transparent in
            // both its focused and unfocused colors, so the frame the user sees is the fixed 1dp
            // outline-colored border added in the modifier.
            OutlinedTextField(
                value = laserWattage,
                onValueChange = {
                    laserWattage = it
                    wattageError = false 
                },
                label = { LaserWattageLabel() },
                supportingText = {
                    WattageSupportingText(wattageError = wattageError)
                },
                isError = wattageError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
                    .onFocusChanged {
                        // This also hides the keyboard when focus moves away by a tap, not only
                        // through the Done action, which both hides the keyboard and clears focus.
                        if (!it.isFocused) {
                            keyboardController?.hide()
                        }
                    },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                )
            )
            
            // Lens Type Dropdown
            ExposedDropdownMenuBox(
                expanded = lensExpanded,
                onExpandedChange = { lensExpanded = !lensExpanded }
            ) {
                // The lens dropdown only changes lensType and lensExpanded; it has no effect on
                // any other field.
                LensTypeItems(
                    lensType = lensType,
                    onLensTypeChange = { lensType = it },
                    lensExpanded = lensExpanded,
                    onLensExpandedChange = { lensExpanded = it },
                    lensTypes = lensTypes
                )
            }
            
            // Frequency Input (Only for Fiber machines)
            if (machineType == "Fiber") {
                // The field exists only while machineType is exactly "Fiber", a case-sensitive
                // match. Hiding it does not reset anything: if the user types "30" and then
                // switches away from "Fiber", frequency keeps "30" and frequencyError keeps its
                // last value.
                OutlinedTextField(
                    value = frequency,
                    onValueChange = {
                        frequency = it
                        frequencyError = false
                    },
                    label = { FrequencyLabel() },
                    supportingText = {
                        FrequencySupportingText(frequencyError = frequencyError)
                    },
                    isError = frequencyError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
                        .onFocusChanged {
                            // Same keyboard-hiding rule as the wattage field, so losing focus by
                            // tapping elsewhere also closes the keyboard.
                            if (!it.isFocused) {
                                keyboardController?.hide()
                            }
                        },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    )
                )
            }
            
            // Operation Selection Section
            ExposedDropdownMenuBox(
                expanded = operationExpanded,
                onExpandedChange = { operationExpanded = !operationExpanded }
            ) {
                // The selected operationType also chooses the description text shown just below
                // this dropdown.
                OperationTypeItems(
                    operationType = operationType,
                    onOperationTypeChange = { operationType = it },
                    operationExpanded = operationExpanded,
                    onOperationExpandedChange = { operationExpanded = it },
                    operationTypes = operationTypes
                )
            }
            
            // Operation Type Description
            val operationDescription = when (operationType) {
                "Vector Engraving" -> "Optimized for line-based designs and text. Uses precise power control for clean edges. For deeper engraving, consider using a Cross-Hatch pattern."
                "Photo Engraving" -> "Specialized settings for high-quality photo reproduction with detailed grayscale control."
                "Raster Engraving" -> "Optimized for photo engraving and filled areas. Uses variable power for grayscale effects."
                "Cutting" -> "Optimized for cutting through materials. Uses high power and slower speeds for complete cuts."
                else -> "Select an operation type to see optimization details."
            }
            
            // The description is chosen by exact string match. Any other value, including an empty
            // selection or a differently spelled name, falls through to the prompt text.
            Text(
                text = operationDescription,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            
            // Material Selection Section
            ExposedDropdownMenuBox(
                expanded = materialExpanded,
                onExpandedChange = { materialExpanded = !materialExpanded }
            ) {
                // materialTypes is passed to MaterialTypeItems unchanged, as a map of string
                // lists, and only materialType and materialExpanded are written back.
                MaterialTypeItems(
                    materialType = materialType,
                    onMaterialTypeChange = { materialType = it },
                    materialExpanded = materialExpanded,
                    onMaterialExpandedChange = { materialExpanded = it },
                    materialTypes = materialTypes
                )
            }
            
            // Thickness follows the same pattern as wattage: raw text is stored, thicknessError is
            // cleared on each edit, the Done action hides the keyboard and clears focus, and the
            // visible frame is the modifier border.
            OutlinedTextField(
                value = thickness,
                onValueChange = {
                    thickness = it
                    thicknessError = false 
                },
                label = { ThicknessLabel() },
                supportingText = {
                    ThicknessSupportingText(thicknessError = thicknessError)
                },
                isError = thicknessError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
                    .onFocusChanged {
                        // Losing focus hides the keyboard here too, matching the other two numeric
                        // fields.
                        if (!it.isFocused) {
                            keyboardController?.hide()
                        }
                    },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                )
            )
        }
    }
}
