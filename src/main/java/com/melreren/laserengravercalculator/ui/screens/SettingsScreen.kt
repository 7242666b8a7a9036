package com.melreren.laserengravercalculator.ui.screens

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.data.PreferencesManager

/**
 * App settings: the job type card, showing the stored choice.
 */
@Composable
fun SettingsScreen(navController: NavController) {
    val context = LocalContext.current
    val prefsManager = remember { PreferencesManager(context) }
    val jobType = remember { mutableStateOf(prefsManager.getJobType()) }
    val jobTypeExpanded = remember { mutableStateOf(false) }
    val jobTypes = listOf("Raster Engraving", "Vector Engraving", "Photo Engraving", "Cutting")

    Scaffold(topBar = { ScreenTopBar("Settings", navController) }) { padding ->
        Card(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            JobTypeSettingsContent(jobTypeExpanded, jobType, jobTypes, prefsManager, "SettingsScreen")(this)
        }
    }
}

/**
 * The job type menu: choosing a type shows it, stores it and closes the menu.
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.JobTypeDropdownContent(
    jobType: MutableState<String>,
    jobTypeExpanded: MutableState<Boolean>,
    jobTypes: List<String>,
    prefsManager: PreferencesManager,
    tag: String
) {
    DropdownField("Job Type", jobType.value, jobTypeExpanded.value, { jobTypeExpanded.value = it }, jobTypes) {
        jobType.value = it
        prefsManager.setJobType(it)
        Log.d(tag, "Job type set to $it")
    }
}
