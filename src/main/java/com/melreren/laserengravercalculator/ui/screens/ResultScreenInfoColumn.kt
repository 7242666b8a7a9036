/*
 * Draws the body of a notice that the results are only starting points, with a note whose wording
 * depends on machineType and which embeds wattsLabel. The class is a composable lambda over
 * ColumnScope, so it can be passed as a card's content slot. Invoke never uses the received
 * cardScope and lays out its own padded Column.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// FUngsi ngulang untuk menunjukkan warning bahwa hasil ini masih awal
internal class ResultScreenInfoColumn(
    private val machineType: String,
    private val wattsLabel: String
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // The 16dp padding insets the content from the card edges, and 8dp spacing separates the
        // header row from the explanation text.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Places the warning icon and bold title side by side, centred vertically against each
            // other.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Screen readers announce this icon as "Starting Points".
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = "Starting Points",
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = "Starting Points Only",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
            // The when compares exact, case-sensitive strings, so "co2" or an empty machineType
            // falls through to the Diode text. For example, "CO2" with wattsLabel "40W" yields
            // "...for a 40W CO2 Laser with 3mm Baltic Birch. Speed values are in mm/s...".
            Text(
                text = when {
                    machineType == "CO2" -> "These values are calculated starting points based on lookup tables for a $wattsLabel CO2 Laser with 3mm Baltic Birch. Speed values are in mm/s. Always perform a Material Test Grid before your final project."
                    // The Fiber text names no speed unit, unlike the CO2 and Diode texts.
                    machineType == "Fiber" -> "These values are calculated starting points based on lookup tables for a $wattsLabel Fiber Laser with 1mm Stainless Steel. Always perform a Material Test Grid before your final project."
                    else -> "These values are calculated starting points based on lookup tables for a $wattsLabel Diode Laser with 3mm Baltic Birch. Speed values are in mm/min. Always perform a Material Test Grid before your final project."
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }

}
