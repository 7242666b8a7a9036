/*
 * Saves presets and history entries through the real calculator flow, then checks their order,
 * loading, deletion and persistence. calculateAndGoBack returns to the form after each save, so
 * the loop can calculate again. before compares positions of shown texts to check newest-first
 * order.
 */
package com.melreren.laserengravercalculator

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.melreren.laserengravercalculator.data.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PresetsHistoryTest {
    private lateinit var compose: ComposeDriver
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    /**
     * The save action may already leave the result screen. New Calculation is tapped only if the
     * results are still showing.
     */
    private fun ComposeDriver.calculateAndGoBack(thickness: String, save: () -> Unit) {
        fillCalculator(thickness = thickness)
        click("Calculate")
        save()
        if (exists("Results")) click("New Calculation")
    }

    /**
     * True only if first is present and comes before second. If second is missing, its index is -1
     * and the range is empty, so this gives false.
     */
    private fun before(first: String, second: String) = compose.texts().let { it.indexOf(first) in 0 until it.indexOf(second) }

    @Test
    fun presetsAreListedNewestFirstLoadedAndDeleted() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.click("Presets")
            assertTrue(compose.exists("No saved presets yet"))
            compose.click("Back")

            // Thick birch is saved second, so it should be listed first.
            for ((name, thickness) in listOf("Thin birch" to "2", "Thick birch" to "6")) {
                compose.calculateAndGoBack(thickness) {
                    compose.click("Save Preset")
                    compose.type("Preset Name", name)
                    compose.click("Save")
                }
            }
            compose.click("Presets")
            assertTrue(compose.texts().toString(), before("Thick birch", "Thin birch"))
            assertTrue(compose.exists("Diode · Wood - Baltic Birch · 6.0mm"))

            // Loading the 6 mm preset opens a result with that thickness.
            compose.click("Load")   // the first, newest preset
            assertTrue(compose.exists("Thickness: 6.0mm"))
            compose.click("Back")
            compose.click("Presets")
            // The top Delete removes Thick birch, the newest entry.
            compose.click("Delete")
            assertFalse(compose.exists("Thick birch"))
            assertTrue(compose.exists("Thin birch"))
        }
        // A new activity reads the presets from storage, which shows that the deletion was
        // persisted.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.click("Presets")
            assertFalse(compose.exists("Thick birch"))
            assertTrue(compose.exists("Thin birch"))
        }
    }

    @Test
    fun historyListsSavedResultsNewestFirstAndDeletes() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.click("History")
            assertTrue(compose.exists("No saved results yet"))
            compose.click("Back")

            // Job times "0.5" and "2" are listed as 0.5h and 2.0h, with the later save on top.
            for ((thickness, hours) in listOf("2" to "0.5", "6" to "2")) {
                compose.calculateAndGoBack(thickness) {
                    compose.type("Job Time (hours)", hours)
                    compose.click("SAVE RESULTS")
                }
            }
            compose.click("History")
            assertTrue(compose.texts().toString(), before("Job time: 2.0h", "Job time: 0.5h"))
            assertTrue(compose.exists("Diode · Wood - Baltic Birch · 6.0mm"))

            compose.click("Delete")
            assertFalse(compose.exists("Job time: 2.0h"))
            assertTrue(compose.exists("Job time: 0.5h"))
            // Storage keeps only the older entry, matching what the screen shows after the top
            // entry is deleted.
            assertEquals(listOf(0.5f), PreferencesManager(context).getCalculationHistory().map { it.jobTimeHours })
        }
    }
}
