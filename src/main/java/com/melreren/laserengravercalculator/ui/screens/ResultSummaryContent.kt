/*
 * Renders a calculation summary as a padded column of text lines. It shows a localized title, then
 * the machine, material, thickness and operation of the given result, then lines that appear only
 * for certain machine and job types. Emphasis rises from body text, to the semibold operation
 * line, to bold secondary-colored conditional lines.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.model.CalculationResult

/**
 * Must be called inside a ColumnScope; its content sits in its own nested Column with lines spaced
 * 8dp apart.
 */
@Composable
internal fun ColumnScope.ResultSummaryContent(
    machineType: String,
    currentResult: CalculationResult,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the title comes from string resources; the detail labels below are fixed English
        // text.
        Text(
            stringResource(R.string.calculation_summary),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )

        Text(
            text = "Machine: $machineType",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Text(
            text = "Material: ${currentResult.calculationData.materialType}",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // The unit is appended straight after the value, so a thickness of 3 shows as Thickness:
        // 3mm.
        Text(
            text = "Thickness: ${currentResult.calculationData.thickness}mm",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Text(
            text = "Operation: ${currentResult.calculationData.jobType}",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
        )

        // Show frequency for Fiber lasers
        if (machineType == "Fiber" && (currentResult.frequency != null)) {
            // Both checks must hold: machineType must equal Fiber exactly, case included, and
            // frequency must be non-null, or the line is left out.
            Text(
                text = "Frequency: ${currentResult.frequency} kHz",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Bold,
            )
        }

        // Show recommended passes for cutting operations
        if (currentResult.calculationData.jobType == "Cutting") {
            // Only jobs whose type is exactly Cutting reach this point. CO2 and Fiber get their
            // own text, and any other machineType, such as Diode, falls to the else branch and
            // shows 2 passes.
            val recommendedPasses = when (machineType) {
                "CO2" -> "Recommended: Single pass"
                "Fiber" -> "Recommended: Multiple loops"
                else -> "Recommended: 2 passes"
            }

            Text(
                text = recommendedPasses,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
