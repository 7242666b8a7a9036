package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.CalculationEngine
import com.melreren.laserengravercalculator.data.PreferencesManager

/**
 * The saved results, newest first, with the power and speed they were saved with and the job time.
 */
@Composable
fun CalculationHistoryScreen(navController: NavController) {
    val context = LocalContext.current
    val prefsManager = remember { PreferencesManager(context) }
    val history = remember { mutableStateOf(prefsManager.getCalculationHistory()) }

    Scaffold(topBar = { ScreenTopBar(stringResource(R.string.calculation_history), navController) }) { padding ->
        if (history.value.isEmpty()) {
            EmptyListMessage(stringResource(R.string.no_history), Modifier.padding(padding))
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                itemsIndexed(history.value) { index, result ->
                    val data = result.calculationData
                    val unit = CalculationEngine.speedUnit(data.machineType)
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(data.jobType, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                            Text("${data.machineType} · ${data.materialType} · ${data.thickness}mm")
                            Text("Power: ${(result.adjustedPower ?: result.power).toInt()}% · Speed: ${(result.adjustedSpeed ?: result.speed).toInt()} $unit")
                            result.jobTimeHours?.let { Text("Job time: ${it}h") }
                            if (data.machineType == "Fiber" && result.frequency != null) {
                                Text("Frequency: ${result.frequency} kHz")
                            }
                            OutlinedButton(onClick = {
                                val updated = history.value.toMutableList().also { it.removeAt(index) }
                                prefsManager.saveCalculationHistory(updated)
                                history.value = updated
                            }) { Text(stringResource(R.string.delete)) }
                        }
                    }
                }
            }
        }
    }
}
