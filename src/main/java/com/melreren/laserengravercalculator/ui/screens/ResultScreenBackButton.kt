/*
 * Draws a "Back" text button that logs under the supplied TAG and pops the NavController back
 * stack; instances are called like a composable lambda.
 */
package com.melreren.laserengravercalculator.ui.screens

import android.util.Log
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// FUngsi ngulang untuk kembali ke hasil utama
private class ResultScreenBackButton(
    private val navController: NavController,
    private val TAG: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Popping returns to whichever destination sits below this one on the back stack.
        IconButton(
            onClick = {
                Log.d(TAG, "Navigating back to main screen")
                navController.popBackStack()
            }
        ) {
            Text("Back")
        }
    }

}
