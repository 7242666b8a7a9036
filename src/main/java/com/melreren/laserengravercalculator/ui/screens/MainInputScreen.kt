/*
 * Builds the main input screen for laser engraving settings, with a side drawer, a form area and a
 * subscription dialog. The composable creates and remembers all form values, dropdown-open flags
 * and error flags, then passes them to MainInputScaffold, which reads and writes them. The drawer
 * content and the scaffold share the drawer state and the subscription-dialog flag, so either one
 * can open the dialog. The dialog is drawn last and turns the user's plan choice into either a
 * trial start or a billing purchase flow.
 */
package com.melreren.laserengravercalculator.ui.screens

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.melreren.laserengravercalculator.R
import com.melreren.laserengravercalculator.billing.BillingManager
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.ui.components.SubscriptionPlansDialog
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * Takes the subscription and billing managers as required parameters. The view model defaults to
 * the one scoped to the current owner.
 */
@Composable
fun MainInputScreen(
    navController: NavController,
    viewModel: MainViewModel = viewModel(),
    subscriptionManager: SubscriptionManager,
    billingManager: BillingManager
) {
    // Passed to runInitialCheck and to the scaffold, so both use the same tag.
    val TAG = "MainInputScreen"
    val context = LocalContext.current
    // Wrapped in remember so one PreferencesManager is kept across recompositions instead of being
    // rebuilt on each one.
    val prefsManager = remember { PreferencesManager(context) }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Starts closed. Both the drawer content and the scaffold receive this state and the same
    // coroutine scope, so either can animate the drawer.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)

    // State Variables
    val selectedMachine = remember { mutableStateOf("") }
    // The form values start blank and are only filled through the scaffold's inputs. They are held
    // in remember, so they are lost if the screen leaves composition.
    val selectedMaterial = remember { mutableStateOf("") }
    val laserFrequency = remember { mutableStateOf("") }
    val thickness = remember { mutableStateOf("") }
    val laserWattage = remember { mutableStateOf("") }
    val lensSize = remember { mutableStateOf("") }
    val operationType = remember { mutableStateOf("") }
    // The theme preference is read only once, when this state is first created. Later changes are
    // made through the state object handed to the scaffold.
    val isDarkTheme = remember { mutableStateOf(prefsManager.isDarkTheme()) }
    
    // UI State Variables
    val machineExpanded = remember { mutableStateOf(false) }
    val materialExpanded = remember { mutableStateOf(false) }
    val lensExpanded = remember { mutableStateOf(false) }
    val operationExpanded = remember { mutableStateOf(false) }
    // There is one error flag for each numeric field: thickness, wattage and frequency. The
    // scaffold sets and reads these flags.
    val thicknessError = remember { mutableStateOf(false) }
    val laserWattageError = remember { mutableStateOf(false) }
    val laserFrequencyError = remember { mutableStateOf(false) }
    val showSubscriptionDialog = remember { mutableStateOf(false) }

    // Lists
    val machineList = listOf(
        stringResource(R.string.diode),
        stringResource(R.string.co2),
        stringResource(R.string.fiber)
    )

    // The keys come from string resources, so they follow the device language. The subtype lists
    // are fixed English strings whatever the locale.
    val materialMap = mapOf(
        stringResource(R.string.wood) to listOf("Baltic Birch", "Cherry", "Bass", "Oak", "Pine"),
        stringResource(R.string.acrylic) to listOf("Cast Acrylic", "Extruded Acrylic", "Colored Acrylic", "Clear Acrylic", "Frosted Acrylic"),
        stringResource(R.string.leather) to listOf("Vegetable Tanned", "Chrome Tanned", "Suede", "Nubuck", "Patent Leather"),
        stringResource(R.string.metal) to listOf("Aluminum", "Stainless Steel", "Brass", "Copper", "Titanium"),
        stringResource(R.string.fabric) to listOf("Cotton", "Polyester", "Denim", "Canvas", "Felt")
    )


    // Each size ends with an escaped double quote, so the displayed text reads, for example, 2.0".
    val lensSizes = listOf("1.5\"", "2.0\"", "2.5\"", "3.0\"", "4.0\"", "5.0\"", "6.0\"", "7.5\"", "10.0\"", "12.0\"")

    val operationTypes = listOf("Raster Engraving", "Vector Engraving", "Photo Engraving", "Cutting")

    // Initial check when the user isn't logged in
    LaunchedEffect(Unit) {
        // The check runs only when the saved login flag is false. Because the effect is keyed on
        // Unit, it runs once each time the screen enters composition.
        if (!prefsManager.isLoggedIn()) {
            scope.launch {
                 runInitialCheck(TAG, viewModel)
            }
        }
    }

    // The drawer sheet fills 75 percent of the screen width, and the screen content is placed
    // behind it.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier.fillMaxWidth(0.75f),
                drawerContainerColor = MaterialTheme.colorScheme.surface
            ) {
                MainInputDrawerContent(
                    scope = scope,
                    drawerState = drawerState,
                    subscriptionManager = subscriptionManager,
                    navController = navController,
                    showSubscriptionDialog = showSubscriptionDialog
                )
            }
        }
    ) {
        // The scaffold call returns a composable function, and the trailing () invokes it at once.
        // All of the mutable state above is passed in by reference.
        MainInputScaffold(
            scope = scope,
            drawerState = drawerState,
            subscriptionManager = subscriptionManager,
            prefsManager = prefsManager,
            context = context,
            showSubscriptionDialog = showSubscriptionDialog,
            isDarkTheme = isDarkTheme,
            viewModel = viewModel,
            navController = navController,
            keyboardController = keyboardController,
            focusManager = focusManager,
            machineExpanded = machineExpanded,
            machineType = selectedMachine,
            machineTypes = machineList,
            frequency = laserFrequency,
            laserWattage = laserWattage,
            wattageError = laserWattageError,
            lensExpanded = lensExpanded,
            lensType = lensSize,
            lensTypes = lensSizes,
            frequencyError = laserFrequencyError,
            operationExpanded = operationExpanded,
            operationType = operationType,
            operationTypes = operationTypes,
            materialExpanded = materialExpanded,
            materialType = selectedMaterial,
            materialTypes = materialMap,
            thickness = thickness,
            thicknessError = thicknessError,
            TAG = TAG
        )()
    }

    // The dialog sits outside the drawer, so it appears over the whole screen whenever either the
    // drawer or the scaffold sets the flag.
    if (showSubscriptionDialog.value) {
        SubscriptionPlansDialog(
            onDismiss = { showSubscriptionDialog.value = false },
                onSubscribe = { planType ->
                    showSubscriptionDialog.value = false
                    if (planType == "trial") {
                        subscriptionManager.startTrial()
                    } else {
                        // The purchase flow needs an Activity, so the composition's context is
                        // passed cast to Activity.
                        billingManager.launchPurchaseFlow(context as Activity)
                    }
                }
        )
    }
}
