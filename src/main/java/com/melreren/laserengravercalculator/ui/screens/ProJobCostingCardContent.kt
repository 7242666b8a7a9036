/*
 * Renders a read-only price summary as a composable function object, usable wherever a ColumnScope
 * content lambda is expected. The six Double amounts are fixed at construction, while the price
 * and profit percentage are read from Compose state during invoke, so changes to those two redraw
 * the card. invoke lays out a heading, the large price and a divider, then hands each cost line to
 * InfoRow.
 */
package com.melreren.laserengravercalculator.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

// Card content showing the suggested retail price and its cost breakdown.
internal class ProJobCostingCardContent(
    private val material: Double,
    private val hours: Double,
    private val rate: Double,
    private val labor: Double,
    private val base: Double,
    private val profitAmount: Double,
    private val suggestedPrice: MutableState<Double>,
    private val desiredProfit: MutableFloatState,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "SUGGESTED RETAIL PRICE",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
            // The first dollar sign is literal and the second starts the template, so 12.5 shows
            // as "$12.50"; format follows the default locale, which may use a comma separator.
            Text(
                "$${"%.2f".format(suggestedPrice.value)}",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            )
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )
            InfoRow("Material Cost", "$${"%.2f".format(material)}")
            // Hours print via Double toString, so 2.0 shows as "2.0h". Labor is passed in rather
            // than computed here, so it shows whatever the caller supplied even if it differs from
            // hours times rate.
            InfoRow("Labor Cost (${hours}h × $${"%.2f".format(rate)})", "$${"%.2f".format(labor)}")
            InfoRow("Base Cost", "$${"%.2f".format(base)}")
            // The float percentage is rounded for the label only, so 22.6 shows as 23%.
            InfoRow("Profit (${desiredProfit.floatValue.roundToInt()}%)", "$${"%.2f".format(profitAmount)}")
        }
    }

    @Composable
    private fun InfoRow(label: String, value: String) {
        // SpaceBetween pins the label left and the value right; Top alignment keeps both level at
        // the top if the label wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(label, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f))
            Text(value, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
        }
    }
}
