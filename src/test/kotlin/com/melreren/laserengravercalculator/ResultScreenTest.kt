/*
 * Checks the result screen two ways. Most tests reach it through the real main form. The last two
 * host ResultScreen alone in a NavHost inside a plain ComponentActivity, so it can be shown before
 * any calculation data exists. The tests cover the cards, the power controls, copy to clipboard,
 * saving with job-time checks and maintenance hours, and data that arrives after the screen is
 * already shown.
 */
package com.melreren.laserengravercalculator

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.melreren.laserengravercalculator.data.MaintenanceManager
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.ui.navigation.Screen
import com.melreren.laserengravercalculator.ui.screens.ResultScreen
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {
    private lateinit var compose: ComposeDriver
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    /**
     * `also` returns the scenario, so the caller's use block closes it. block fills the form and
     * defaults to the standard inputs.
     */
    private fun calculate(block: () -> Unit = { compose.fillCalculator() }) =
        ActivityScenario.launch(MainActivity::class.java).also {
            compose.waitForMainScreen()
            block()
            compose.click("Calculate")
        }

    @Test
    fun cardsShowTheResultAndTheButtonsAdjustPower() {
        calculate().use {
            // For the default Diode 10 W birch job, the screen shows 40% at 4999 mm/min, with a
            // power range of 20–60%.
            for (text in listOf("Starting Points Only", "Machine: Diode", "Material: Wood - Baltic Birch",
                "Thickness: 3.0mm", "Operation: Raster Engraving", "40%", "4999 mm/min", "Material Test Grid Disclaimer")) {
                assertTrue(text, compose.exists(text))
            }
            assertTrue(compose.texts().any { it.contains("10W Diode Laser") })
            assertTrue(compose.exists("Power Range: 20% – 60%"))

            // The slider moves the adjusted power. Min Power and Max Power jump to the ends of the
            // range, and Reset goes back to the calculated 40%.
            compose.slide(0, 70f)
            assertTrue(compose.exists("70%"))
            compose.click("Min Power")
            assertTrue(compose.exists("20%"))
            compose.click("Max Power")
            assertTrue(compose.exists("60%"))
            compose.click("Reset")
            assertTrue(compose.exists("40%"))
        }
    }

    @Test
    fun copyPutsPowerSpeedAndFiberFrequencyOnTheClipboard() {
        // A Fiber job needs a frequency. The 25 kHz entered here is copied back, and speed goes to
        // the clipboard in mm/s.
        calculate {
            compose.fillCalculator(machine = "Fiber", wattage = "30", thickness = "1")
            compose.type("Frequency (kHz)", "25")
        }.use {
            compose.click("Copy to Clipboard")
            val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
            assertEquals("Power: 35%, Speed: 150 mm/s, Frequency: 25 kHz", clip)
            assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun saveResultsStoresTheResultAndAddsItsWholeHoursToMaintenance() {
        calculate().use {
            // The "1h" chip fills the field with 1.0, and the typed 1.5 then replaces it.
            compose.click("1h")
            assertTrue(compose.exists("1.0"))
            compose.type("Job Time (hours)", "1.5")
            compose.click("SAVE RESULTS")

            val saved = PreferencesManager(context).getCalculationHistory()
            assertEquals(1, saved.size)
            assertEquals(1.5f, saved[0].jobTimeHours)
            assertEquals(40f, saved[0].adjustedPower!!, 0.01f)
            // 1.5 h is 90 minutes, which adds one whole hour to each default task (15, 45, 100 →
            // 16, 46, 101).
            assertEquals(listOf(16, 46, 101), MaintenanceManager(context).getMaintenanceLog().tasks.map { it.currentHours })
            assertEquals("Result saved", ShadowToast.getTextOfLatestToast())
            // After saving, the app shows the toast and returns to the main form.
            assertTrue(compose.exists("Machine Configuration"))
        }
    }

    @Test
    fun saveResultsRefusesAMissingOrNonNumericJobTime() {
        calculate().use {
            // Both an empty and a non-numeric job time give the same error, store nothing, and
            // leave the results on screen.
            compose.click("SAVE RESULTS")
            assertTrue(compose.exists("Enter the job time in hours"))
            compose.type("Job Time (hours)", "abc")
            compose.click("SAVE RESULTS")
            assertTrue(compose.exists("Enter the job time in hours"))
            assertTrue(PreferencesManager(context).getCalculationHistory().isEmpty())
            assertTrue(compose.exists("Results"))
        }
    }

    /** Opens the result screen over a plain main screen, before any calculation; returns its view model. */
    private fun openResultWithoutData(): MainViewModel {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Main navigates to Result only once. When Go Back shows Main again, its LaunchedEffect
        // runs again, and without this flag it would go straight back to Result.
        var opened = false
        lateinit var model: MainViewModel
        activity.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Screen.Main.route) {
                composable(Screen.Main.route) {
                    Text("Main")
                    LaunchedEffect(Unit) { if (!opened) { opened = true; navController.navigate(Screen.Result.route) } }
                }
                // The view model is taken where ResultScreen gets it and handed back, so a test
                // can supply data after the screen is showing.
                composable(Screen.Result.route) { model = viewModel(); ResultScreen(navController, model) }
            }
        }
        compose.settle()
        assertTrue(compose.texts().toString(), compose.exists("No calculation data available"))
        return model
    }

    @Test
    fun dataThatArrivesWhileTheScreenIsShownIsCalculated() {
        // calculationData is Compose State, so setting it recomposes the shown screen with a
        // result.
        openResultWithoutData().setCalculationData(
            CalculationData("Diode", "Wood - Baltic Birch", 3f, "2.0\"", 10f, 50f, 50f, "Raster Engraving"))
        compose.settle()
        assertTrue(compose.texts().toString(), compose.exists("4999 mm/min"))
        assertFalse(compose.exists("No calculation data available"))
    }

    @Test
    fun withoutCalculationDataTheScreenSaysSoAndGoesBack() {
        openResultWithoutData()
        // Go Back pops back to the plain Main destination.
        compose.click("Go Back")
        assertTrue(compose.exists("Main"))
        assertFalse(compose.exists("No calculation data available"))
    }
}
