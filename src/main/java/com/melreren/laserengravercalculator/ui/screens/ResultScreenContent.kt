package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.data.CalculationEngine

/**
 * Content is a composable, so it keeps the capitalised name despite the function naming rule.
 */
@Suppress("FunctionName")
internal class ResultScreenContent(
    private val machineType: String,
    private val adjustedPower: MutableFloatState,
    private val speedUnitLabel: String,
    private val adjustedSpeed: MutableFloatState,
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.recommended_power),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )

            // toInt truncates rather than rounds, so 37.9 shows as 37%.
            Text(
                text = "${adjustedPower.floatValue.toInt()}%",
                style = MaterialTheme.typography.displayMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary
            )
            // Reading the state inside the lambda lets the bar follow slider drags as they happen.
            LinearProgressIndicator(
                progress = { adjustedPower.floatValue / 100f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = MaterialTheme.colorScheme.secondary
            )
        }

            // Power is stored directly as a percentage, and dragging can't set it below 5. The bar
            // above divides by 100, so 100 fills it.
            Slider(
                value = adjustedPower.floatValue,
                onValueChange = { adjustedPower.floatValue = it },
                valueRange = 5f..100f,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Recommended Speed ($speedUnitLabel)",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer
            )
            // Truncated the same way as power: 499.6 shows as 499.
            Text(
                text = "${adjustedSpeed.floatValue.toInt()} $speedUnitLabel",
                style = MaterialTheme.typography.displayMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary
            )
            // Show progress relative to the machine's speed scale
            LinearProgressIndicator(
                progress = {
                    val pct = CalculationEngine.speedToSliderPercent(adjustedSpeed.floatValue, machineType)
                    pct / 100f
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = MaterialTheme.colorScheme.secondary
            )
        }
            // Converts the slider's 0–100 percent back to native speed: Diode tops out at 10000,
            // CO2 at 1000, and any other machineType string at 500. For example, 50% on CO2 stores
            // 500. The displayed position comes from CalculationEngine.speedToSliderPercent, so
            // dragging and then reading back depends on that scale.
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
