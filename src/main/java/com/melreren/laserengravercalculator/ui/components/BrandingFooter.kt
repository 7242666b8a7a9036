package com.melreren.laserengravercalculator.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.melreren.laserengravercalculator.R

/**
 * The app name and tagline at the foot of the main screen.
 */
@Composable
fun BrandingFooter() {
    Text(
        text = "${stringResource(R.string.app_name)} · ${stringResource(R.string.tagline)}",
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center
    )
}
