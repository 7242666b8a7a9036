/*
 * Draws the header row of the materials vault screen as an object that callers pass wherever
 * column content is expected. The row holds a back button that pops the navigation stack, a
 * centred title and a right-hand action that depends on subscription state. Without pro access it
 * shows a basic-version note and an upgrade button. With pro access it shows a filter button
 * instead. Dialogs open only by setting the caller's MutableState flags, which this class never
 * resets.
 */
package com.melreren.laserengravercalculator.ui.screens

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.data.SubscriptionManager

/**
 * Implements the composable function type so an instance can stand in for a ColumnScope content
 * lambda; the column receiver is not used.
 */
internal class MaterialVaultCardContent(
    private val navController: NavController,
    private val subscriptionManager: SubscriptionManager,
    private val tag: String,
    private val showSubscriptionDialog: MutableState<Boolean>,
    private val showFilterDialog: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = {
                Log.d(tag, "Navigating back")
                navController.popBackStack()
            }) {
                MaterialVaultBackIcon()
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "Materials Vault",
                    color = SolidBlack,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                // hasProAccess is read again for the right-hand action, so the subtitle and
                // upgrade button appear together only while both reads agree.
                if (!subscriptionManager.hasProAccess()) {
                    Text(
                        text = "Basic Version – Upgrade for full library",
                        color = SolidBlack.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            if (!subscriptionManager.hasProAccess()) {
                Button(
                    onClick = { showSubscriptionDialog.value = true },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SolidWhite)
                ) {
                    MaterialVaultUpgradeLabel()
                }
            } else {
                IconButton(onClick = { showFilterDialog.value = true }) {
                    MaterialVaultFilterIcon()
                }
            }
        }
    }
}
