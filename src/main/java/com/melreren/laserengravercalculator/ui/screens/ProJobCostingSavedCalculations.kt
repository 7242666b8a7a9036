/*
 * Shows the first five saved job-costing entries as cards, each with its project name, suggested
 * price, rounded profit percentage and machine hours. The list lives in a MutableState owned by
 * the caller, so reading its value here makes this composable recompose when it changes. Each
 * card's delete button builds a copy of the list without that entry. It persists the copy through
 * the preferences manager, then assigns it back to the state.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.model.JobCostingData

import kotlin.math.roundToInt

@Composable
internal fun ColumnScope.ProJobCostingSavedCalculations(savedCalculations: MutableState<List<JobCostingData>>, prefsManager: PreferencesManager) {

    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Saved Calculations", color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)

        // Only the first five entries are drawn, and an empty list leaves just the heading. Later
        // entries stay stored and move into view as earlier ones are deleted.
        savedCalculations.value.take(5).forEach { data ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
                shape = RoundedCornerShape(8.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(data.projectName, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
                        // The first "$" is a literal dollar sign, and the price is formatted to
                        // two places, so 12.5 shows as "$12.50".
                        Text("$${String.format("%.2f", data.suggestedPrice)}", color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        // Profit is rounded to the nearest whole percent, so 33.6 shows as "34%
                        // profit".
                        Text("${data.desiredProfit.roundToInt()}% profit  •  ${data.machineTime}h", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f), fontSize = 12.sp)
                    }
                    // The handler is remembered per entry and manager, but it reads the state's
                    // value at click time, so it always edits the current list.
                    IconButton(onClick = remember(data, prefsManager) { {
                        // remove drops only the first element equal to data, so an equal duplicate
                        // stays.
                        val updated = savedCalculations.value.toMutableList().also { it.remove(data) }
                        prefsManager.saveJobCostingCalculations(updated)
                        savedCalculations.value = updated
                    } }) {
                        Icon(Icons.Default.Delete, "Delete", tint = MaterialTheme.colorScheme.onSurface)
                    }
                }
            }
        }
    }
}
