package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.melreren.laserengravercalculator.R

/**
 * A read-only field that anchors the menu of its box; choosing an option hands it to [onSelect]
 * and closes the menu.
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.DropdownField(
    label: String,
    value: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    options: List<String>,
    onSelect: (String) -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = {},
        readOnly = true,
        label = { Text(label) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        modifier = Modifier
            .menuAnchor(MenuAnchorType.PrimaryNotEditable)
            .fillMaxWidth()
    )
    ExposedDropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    onSelect(option)
                    onExpandedChange(false)
                }
            )
        }
    }
}

/**
 * Choosing a machine also clears the frequency, which only a Fiber machine uses.
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.MachineTypeItems(
    machineType: String,
    onMachineTypeChange: (String) -> Unit,
    machineExpanded: Boolean,
    onMachineExpandedChange: (Boolean) -> Unit,
    machineTypes: List<String>,
    onFrequencyChange: (String) -> Unit
) {
    DropdownField(stringResource(R.string.machine_type), machineType, machineExpanded, onMachineExpandedChange, machineTypes) {
        onMachineTypeChange(it)
        onFrequencyChange("")
    }
}

@Composable
internal fun ExposedDropdownMenuBoxScope.LensTypeItems(
    lensType: String,
    onLensTypeChange: (String) -> Unit,
    lensExpanded: Boolean,
    onLensExpandedChange: (Boolean) -> Unit,
    lensTypes: List<String>
) {
    DropdownField(stringResource(R.string.lens_type), lensType, lensExpanded, onLensExpandedChange, lensTypes, onLensTypeChange)
}

@Composable
internal fun ExposedDropdownMenuBoxScope.OperationTypeItems(
    operationType: String,
    onOperationTypeChange: (String) -> Unit,
    operationExpanded: Boolean,
    onOperationExpandedChange: (Boolean) -> Unit,
    operationTypes: List<String>
) {
    DropdownField("Operation Type", operationType, operationExpanded, onOperationExpandedChange, operationTypes, onOperationTypeChange)
}

/**
 * Each subtype is offered as "<category> - <subtype>", the key of CalculationEngine's material
 * table.
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.MaterialTypeItems(
    materialType: String,
    onMaterialTypeChange: (String) -> Unit,
    materialExpanded: Boolean,
    onMaterialExpandedChange: (Boolean) -> Unit,
    materialTypes: Map<String, List<String>>
) {
    val options = materialTypes.flatMap { (category, subtypes) -> subtypes.map { "$category - $it" } }
    DropdownField(stringResource(R.string.material_type), materialType, materialExpanded, onMaterialExpandedChange, options, onMaterialTypeChange)
}

@Composable
internal fun LaserWattageLabel() = Text("Laser Wattage (W)")

@Composable
internal fun FrequencyLabel() = Text("Frequency (kHz)")

@Composable
internal fun ThicknessLabel() = Text(stringResource(R.string.material_thickness))

@Composable
internal fun WattageSupportingText(wattageError: Boolean) {
    if (wattageError) Text("Enter a wattage greater than 0", color = MaterialTheme.colorScheme.error)
}

@Composable
internal fun FrequencySupportingText(frequencyError: Boolean) {
    if (frequencyError) Text("Enter a frequency greater than 0", color = MaterialTheme.colorScheme.error)
}

@Composable
internal fun ThicknessSupportingText(thicknessError: Boolean) {
    if (thicknessError) Text(stringResource(R.string.error_invalid_thickness), color = MaterialTheme.colorScheme.error)
}

@Composable
internal fun CalculateLabel() = Text(stringResource(R.string.calculate), fontWeight = FontWeight.Bold)

@Composable
internal fun PresetsLabel() = Text("Presets", color = MaterialTheme.colorScheme.onSecondaryContainer)

@Composable
internal fun HistoryLabel() = Text("History", color = MaterialTheme.colorScheme.onSecondaryContainer)
