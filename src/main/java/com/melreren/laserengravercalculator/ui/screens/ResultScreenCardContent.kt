/*
 * Builds the body of a disclaimer card that sits among the results. A bold title is followed by
 * one of three warning paragraphs, chosen by machineType, with wattsLabel placed inside the text.
 * Both texts use the theme's onErrorContainer color.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Disclaimer / Material Test Grid card inside the results
@Composable
fun ResultScreenCardContent(machineType: String, wattsLabel: String) {
    // The title and the paragraph are stacked and left-aligned, with 16dp padding on every side
    // and 8dp between them.
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Material Test Grid Disclaimer",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onErrorContainer
        )

        // The match on machineType is exact and case-sensitive, and only "CO2" and "Fiber" have
        // their own text. Any other value, such as "Diode", "co2" or an empty string, gets the
        // Diode text for 3mm Baltic Birch. wattsLabel is inserted as given, so the caller must
        // include any unit. For example, machineType "Fiber" with wattsLabel "30W" reads "...for a
        // 30W Fiber Laser with 1mm Stainless Steel." Only the Fiber text adds frequency to the
        // combinations to test.
        val disclaimerText = when (machineType) {
            "CO2" -> "These calculations provide starting points based on lookup tables for a $wattsLabel CO2 Laser with 3mm Baltic Birch. " +
                    "Due to variations in machine setup, material quality, environmental conditions, and other factors, results may vary significantly. " +
                    "ALWAYS perform a Material Test Grid on scrap material before your final project. " +
                    "Test different power and speed combinations to find optimal settings for your specific setup. " +
                    "The app developers are not responsible for any damage to materials, equipment, or injury that may result from using these calculations."

            "Fiber" -> "These calculations provide starting points based on lookup tables for a $wattsLabel Fiber Laser with 1mm Stainless Steel. " +
                    "Due to variations in machine setup, material quality, environmental conditions, and other factors, results may vary significantly. " +
                    "ALWAYS perform a Material Test Grid on scrap material before your final project. " +
                    "Test different power, speed, and frequency combinations to find optimal settings for your specific setup. " +
                    "The app developers are not responsible for any damage to materials, equipment, or injury that may result from using these calculations."

            else -> "These calculations provide starting points based on lookup tables for a $wattsLabel Diode Laser with 3mm Baltic Birch. " +
                    "Due to variations in machine setup, material quality, environmental conditions, and other factors, results may vary significantly. " +
                    "ALWAYS perform a Material Test Grid on scrap material before your final project. " +
                    "Test different power and speed combinations to find optimal settings for your specific setup. " +
                    "The app developers are not responsible for any damage to materials, equipment, or injury that may result from using these calculations."
        }

        // The paragraph uses bodySmall, a smaller style than the titleMedium heading above it.
        Text(
            text = disclaimerText,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}
