package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.ui.navigation.Screen
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel

/**
 * The saved presets, newest first. Load hands a preset's inputs to the shared view model and opens
 * the result screen, which calculates them.
 */
@Composable
fun PresetsScreen(navController: NavController, viewModel: MainViewModel) {
    val context = LocalContext.current
    val prefsManager = remember { PreferencesManager(context) }
    val presets = remember { mutableStateOf(prefsManager.getPresets()) }

    Scaffold(topBar = { ScreenTopBar("Presets", navController) }) { padding ->
        if (presets.value.isEmpty()) {
            EmptyListMessage(stringResource(R.string.no_presets), Modifier.padding(padding))
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(presets.value, key = { it.id }) { preset ->
                    val data = preset.calculationData
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(preset.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                            Text("${data.machineType} · ${data.materialType} · ${data.thickness}mm")
                            Text(data.jobType, style = MaterialTheme.typography.bodySmall)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Button(onClick = {
                                    viewModel.setCalculationData(data)
                                    navController.navigate(Screen.Result.route)
                                }) { Text(stringResource(R.string.load_preset)) }
                                OutlinedButton(onClick = {
                                    val updated = presets.value.filter { it.id != preset.id }
                                    prefsManager.savePresets(updated)
                                    presets.value = updated
                                }) { Text(stringResource(R.string.delete)) }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun EmptyListMessage(message: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
