package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.billing.BillingManager
import com.melreren.laserengravercalculator.data.SubscriptionManager

/**
 * The powers of the rows and the speeds of the columns of a test grid, each stepped evenly from
 * its minimum to its maximum.
 */
internal data class TestGrid(val powers: List<Float>, val speeds: List<Float>)

/**
 * Builds the grid from the entered texts, or gives the reason it can't.
 */
internal fun generateTestGrid(
    minPower: String, maxPower: String, minSpeed: String, maxSpeed: String, rows: String, columns: String
): Result<TestGrid> {
    val pMin = minPower.toFloatOrNull()
    val pMax = maxPower.toFloatOrNull()
    val sMin = minSpeed.toFloatOrNull()
    val sMax = maxSpeed.toFloatOrNull()
    val rowCount = rows.toIntOrNull()
    val columnCount = columns.toIntOrNull()
    val error = when {
        pMin == null || pMax == null || sMin == null || sMax == null || rowCount == null || columnCount == null ->
            "Every field must be a number (rows and columns whole numbers)"
        pMin < 0f || pMax > 100f -> "Power must be between 0 and 100%"
        pMin > pMax -> "Minimum power is above maximum power"
        sMin > sMax -> "Minimum speed is above maximum speed"
        rowCount < 2 || columnCount < 2 -> "Use at least 2 rows and 2 columns"
        else -> return Result.success(TestGrid(steps(pMin, pMax, rowCount), steps(sMin, sMax, columnCount)))
    }
    return Result.failure(IllegalArgumentException(error))
}

private fun steps(min: Float, max: Float, count: Int) = List(count) { min + (max - min) * it / (count - 1) }

private fun formatValue(value: Float) = if (value % 1f == 0f) value.toInt().toString() else "%.1f".format(value)

@Composable
fun TestGridGeneratorScreen(
    navController: NavController,
    subscriptionManager: SubscriptionManager,
    billingManager: BillingManager
) {
    val minPower = remember { mutableStateOf("") }
    val maxPower = remember { mutableStateOf("") }
    val minSpeed = remember { mutableStateOf("") }
    val maxSpeed = remember { mutableStateOf("") }
    val rows = remember { mutableStateOf("") }
    val columns = remember { mutableStateOf("") }
    val grid = remember { mutableStateOf<Result<TestGrid>?>(null) }

    ScrollingScreen("Test Grid Generator", navController) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            InputField("Min Power (%)", minPower, KeyboardType.Decimal, Modifier.weight(1f))
            InputField("Max Power (%)", maxPower, KeyboardType.Decimal, Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            InputField("Min Speed", minSpeed, KeyboardType.Decimal, Modifier.weight(1f))
            InputField("Max Speed", maxSpeed, KeyboardType.Decimal, Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            InputField("Rows", rows, KeyboardType.Decimal, Modifier.weight(1f))
            InputField("Columns", columns, KeyboardType.Decimal, Modifier.weight(1f))
        }
        Button(
            onClick = {
                grid.value = generateTestGrid(minPower.value, maxPower.value, minSpeed.value, maxSpeed.value, rows.value, columns.value)
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Generate") }

        grid.value?.onFailure {
            Text(it.message.orEmpty(), color = MaterialTheme.colorScheme.error)
        }?.onSuccess { TestGridTable(it) }
    }
}

@Composable
private fun TestGridTable(grid: TestGrid) {
    Column(Modifier.horizontalScroll(rememberScrollState())) {
        Row {
            GridCell("Power \\ Speed", header = true)
            grid.speeds.forEach { GridCell(formatValue(it), header = true) }
        }
        grid.powers.forEach { power ->
            Row {
                GridCell("${formatValue(power)}%", header = true)
                grid.speeds.forEach { speed -> GridCell("${formatValue(power)}% / ${formatValue(speed)}") }
            }
        }
    }
}

@Composable
private fun GridCell(text: String, header: Boolean = false) {
    Box(
        modifier = Modifier
            .size(width = 84.dp, height = 48.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = if (header) FontWeight.Bold else FontWeight.Normal
        )
    }
}
