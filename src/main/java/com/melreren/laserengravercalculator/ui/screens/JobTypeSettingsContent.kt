/*
 * Renders the job type settings section as a composable lambda that a card can call with its
 * ColumnScope. It reads and writes shared MutableState objects: the dropdown box toggles the
 * expanded flag, and the current jobType value picks the description shown below it. That text
 * therefore recomposes whenever jobType changes. The preferences manager and tag are only passed
 * on to JobTypeDropdownContent.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melreren.laserengravercalculator.data.PreferencesManager

// Card content for the job type settings: title, dropdown and description of the selected type
internal class JobTypeSettingsContent(
    private val jobTypeExpanded: MutableState<Boolean>,
    private val jobType: MutableState<String>,
    private val jobTypes: List<String>,
    private val prefsManager: PreferencesManager,
    private val tag: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                "Job Type Settings",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )

            ExposedDropdownMenuBox(
                expanded = jobTypeExpanded.value,
                onExpandedChange = { jobTypeExpanded.value = !jobTypeExpanded.value }
            ) {
                // Receives the same state objects, so any write to them inside it updates this box
                // and the description below.
                JobTypeDropdownContent(jobType, jobTypeExpanded, jobTypes, prefsManager, tag)
            }

            // Matching is exact and case-sensitive; any other value falls through to the prompt.
            val description = when (jobType.value) {
                "Cutting" -> "Optimized for cutting through materials. Uses high power and slower speeds for complete cuts."
                "Raster Engraving" -> "Optimized for photo engraving and filled areas. Uses variable power for grayscale effects."
                "Vector Engraving" -> "Optimized for line-based designs and text. Uses precise power control for clean edges."
                else -> "Select a job type to see optimization details."
            }

            Text(
                description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
