package com.melreren.laserengravercalculator.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.ui.components.BrandingFooter
import com.melreren.laserengravercalculator.ui.navigation.Screen
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Main content of the input screen, including header, form, and footer.
 *
 *	@param scope Coroutine scope for drawer operations
 *	@param drawerState State of the navigation drawer
 *	@param subscriptionManager Manager for premium subscription
 *	@param prefsManager Manager for user preferences and persistence
 *	@param context Android context
 *	@param showSubscriptionDialog State to control subscription dialog visibility
 *	@param isDarkTheme State for dark mode toggle
 *	@param viewModel Shared ViewModel for calculation data
 *	@param navController Navigation controller
 *	@param keyboardController Controller to manage soft keyboard visibility
 *	@param focusManager Manager to clear input field focus
 *	@param machineExpanded State for machine dropdown expansion
 *	@param machineType Selected machine type
 *	@param machineTypes List of available machine types
 *	@param frequency Entered frequency for Fiber laser (user input)
 *	@param laserWattage Entered laser wattage
 *	@param wattageError State for wattage validation error
 *	@param lensType Selected lens type
 *	@param lensExpanded State for lens dropdown expansion
 *	@param lensTypes List of available lens types
 *	@param frequencyError State for frequency validation error
 *	@param operationExpanded State for operation dropdown expansion
 *	@param operationType Selected operation type
 *	@param operationTypes List of available operation types
 *	@param materialExpanded State for material dropdown expansion
 *	@param materialType Selected material type
 *	@param materialTypes Map of available material types
 *	@param thickness Entered material thickness
 *	@param thicknessError State for thickness validation error
 *	@param tag Logging tag for debugging
 */
@Suppress("LongParameterList")
internal class MainInputScreenContent(
	private val scope: CoroutineScope,
	private val drawerState: DrawerState,
	private val subscriptionManager: SubscriptionManager,
	private val prefsManager: PreferencesManager,
	private val context: Context,
	private val showSubscriptionDialog: MutableState<Boolean>,
	private val isDarkTheme: MutableState<Boolean>,
	private val viewModel: MainViewModel,
	private val navController: NavController,
	private val keyboardController: SoftwareKeyboardController?,
	private val focusManager: FocusManager,
	private val machineExpanded: MutableState<Boolean>,
	private val machineType: MutableState<String>,
	private val machineTypes: List<String>,
	private val frequency: MutableState<String>,
	private val laserWattage: MutableState<String>,
	private val wattageError: MutableState<Boolean>,
	private val lensExpanded: MutableState<Boolean>,
	private val lensType: MutableState<String>,
	private val lensTypes: List<String>,
	private val frequencyError: MutableState<Boolean>,
	private val operationExpanded: MutableState<Boolean>,
	private val operationType: MutableState<String>,
	private val operationTypes: List<String>,
	private val materialExpanded: MutableState<Boolean>,
	private val materialType: MutableState<String>,
	private val materialTypes: Map<String, List<String>>,
	private val thickness: MutableState<String>,
	private val thicknessError: MutableState<Boolean>,
	private val tag: String
) {
	/**
	 * Because this is an operator invoke, an instance can be called like a composable function,
	 * receiving the scaffold's inner padding.
	 */
	@Suppress("MagicNumber", "LongMethod", "CyclomaticComplexMethod")
	@Composable
	operator fun invoke(innerPadding: PaddingValues) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(innerPadding)
		) {
			// The zero corner radius lets the header card run edge to edge as a flat bar in the
			// primary colour.
			Card(
				modifier = Modifier.fillMaxWidth(),
				shape = RoundedCornerShape(0.dp),
				colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary)
			) {
				HeaderContent(
					scope = scope,
					drawerState = drawerState,
					subscriptionManager = subscriptionManager,
					prefsManager = prefsManager,
					context = context,
					showSubscriptionDialog = showSubscriptionDialog,
					isDarkTheme = isDarkTheme,
					navController = navController
				)
			}

			// Only this inner column scrolls, so the header card above it stays in place while the
			// form moves.
			Column(
				modifier = Modifier
					.fillMaxSize()
					.padding(16.dp)
					.verticalScroll(rememberScrollState()),
				verticalArrangement = Arrangement.spacedBy(20.dp)
			) {
				// The border, the clip and the card shape all use the same 12dp corner radius, so
				// the outline lines up with the card's edge.
				Card(
					modifier = Modifier
						.fillMaxWidth()
						.border(
							width = 1.dp,
							color = MaterialTheme.colorScheme.outline,
							shape = RoundedCornerShape(12.dp)
						)
						.clip(RoundedCornerShape(12.dp)),
					shape = RoundedCornerShape(12.dp),
					colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
					elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
				) {
					MainInputCardContent(
						keyboardController = keyboardController,
						focusManager = focusManager,
						machineExpandedState = machineExpanded,
						machineTypeState = machineType,
						machineTypes = machineTypes,
						frequencyState = frequency,
						laserWattageState = laserWattage,
						wattageErrorState = wattageError,
						lensExpandedState = lensExpanded,
						lensTypeState = lensType,
						lensTypes = lensTypes,
						frequencyErrorState = frequencyError,
						operationExpandedState = operationExpanded,
						operationTypeState = operationType,
						operationTypes = operationTypes,
						materialExpandedState = materialExpanded,
						materialTypeState = materialType,
						materialTypes = materialTypes,
						thicknessState = thickness,
						thicknessErrorState = thicknessError
					)(this)
				}

				Button(
					onClick = {
						if (machineType.value.isNotEmpty() &&
							materialType.value.isNotEmpty() &&
							lensType.value.isNotEmpty() &&
							thickness.value.isNotEmpty() &&
							laserWattage.value.isNotEmpty() &&
							operationType.value.isNotEmpty()
						) {
							// toFloatOrNull runs first, so the toFloat call after it never meets
							// an unparsable string. "2.5" passes, while "0", "-3" and "abc" fail.
							val validThickness =
								thickness.value.toFloatOrNull() != null && thickness.value.toFloat() > 0f
							val validWattage =
								laserWattage.value.toFloatOrNull() != null && laserWattage.value.toFloat() > 0f
							// Frequency only matters when the machine type is exactly "Fiber"; any
							// other machine passes this check whatever the frequency field holds.
							// For Fiber it must parse and be above zero, so "20" passes while "",
							// "0" and "abc" fail.
							val validFrequency = machineType.value != "Fiber" || (frequency.value.isNotEmpty() &&
								frequency.value.toFloatOrNull() != null && frequency.value.toFloat() > 0f)

							// Only the first failing check is flagged
							if (!validThickness) {
								thicknessError.value = true
								Log.w(tag, "Validation failed: invalid thickness value")
							} else if (!validWattage) {
								// This is reached only when thickness is valid, so at most one
								// field is flagged per tap.
								wattageError.value = true
								Log.w(tag, "Validation failed: invalid wattage value")
							} else if (!validFrequency) {
								frequencyError.value = true
								Log.w(tag, "Validation failed: invalid frequency value for Fiber laser")
							} else {
								// Every value read here has already passed the checks above, so
								// the toFloat calls cannot fail. powerRange and speedRange are
								// always 50f whatever the user entered. Frequency is null for
								// every machine type other than "Fiber".
								val calculationData = CalculationData(
									machineType = machineType.value,
									materialType = materialType.value,
									thickness = thickness.value.toFloat(),
									lensType = lensType.value,
									laserWattage = laserWattage.value.toFloat(),
									powerRange = 50f,
									speedRange = 50f,
									jobType = operationType.value,
									frequency = if (machineType.value == "Fiber") frequency.value.toFloatOrNull() else null
								)
								// The data goes into the shared ViewModel before navigating, so
								// the result screen can read it from there instead of from route
								// arguments.
								viewModel.setCalculationData(calculationData)
								Log.d(tag, "Navigating to result screen with data: $calculationData")
								navController.navigate(Screen.Result.route)
							}
						} else {
							// Only the thickness and wattage flags are set here, and each is set
							// to whether its field is empty. An empty dropdown selection logs a
							// warning but gets no error flag of its own.
							thicknessError.value = thickness.value.isEmpty()
							wattageError.value = laserWattage.value.isEmpty()
							Log.w(tag, "Validation failed: missing required fields")
						}
					},
					modifier = Modifier.fillMaxWidth(),
					shape = RoundedCornerShape(8.dp),
					colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
				) {
					CalculateLabel()
				}

				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.Top
				) {
					// Both navigation buttons share weight 1f, so each takes half of the row's
					// width.
					Button(
						onClick = {
							Log.d(tag, "Navigating to presets screen")
							navController.navigate(Screen.Presets.route)
						},
						modifier = Modifier.weight(1f),
						shape = RoundedCornerShape(8.dp),
						colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
					) {
						PresetsLabel()
					}
					Button(
						onClick = {
							Log.d(tag, "Navigating to history screen")
							navController.navigate(Screen.History.route)
						},
						modifier = Modifier.weight(1f),
						shape = RoundedCornerShape(8.dp),
						colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
					) {
						HistoryLabel()
					}
				}
				BrandingFooter()
			}
		}
	}
}
