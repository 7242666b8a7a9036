/*
 * Drives the job costing screen through the UI and checks both what it shows and what it saves
 * through PreferencesManager. Each test grants pro access before the activity starts, waits
 * through the splash, and opens the screen from the drawer. The helper enterJob fills the four
 * inputs. After each step, `saved` reads storage again, so the on-screen list can be compared with
 * what was actually kept.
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
class JobCostingTest {
    private lateinit var compose: ComposeDriver
    /**
     * A getter rather than a stored value, so each read loads the list again and sees saves and
     * deletes made by the taps before it.
     */
    private val saved get() = PreferencesManager(ApplicationProvider.getApplicationContext<Context>()).getJobCostingCalculations()

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    private fun enterJob(name: String, material: String, hours: String, rate: String) {
        compose.type("Project Name", name)
        compose.type("Material Cost ($)", material)
        compose.type("Machine Time (hours)", hours)
        compose.type("Hourly Rate ($/h)", rate)
    }

    @Test
    fun pricesSavesListsAndDeletesJobs() {
        // Without a recorded purchase the pro screens do not open, so this has to come before
        // launch.
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.openFromDrawer("Job Costing Calculator")
            enterJob("Coasters", "10", "2", "25")
            // The first slider on this screen sets the profit percentage, which the "Profit (50%)"
            // row confirms.
            compose.slide(0, 50f)
            // The amounts fit the labels: labor 2 h × $25 = $50, plus $10 material gives $60, a
            // 50% profit on that is $30, and the price is $90.
            for (text in listOf("$90.00", "$50.00", "$60.00", "$30.00", "Labor Cost (2.0h × $25.00)", "Profit (50%)")) {
                assertTrue(text, compose.exists(text))
            }

            compose.click("Save Calculation")
            assertTrue(compose.exists("Coasters"))
            assertTrue(compose.exists("50% profit  •  2.0h"))
            // After saving, the price shows on the form and again on the new list entry.
            assertEquals(2, compose.count("$90.00"))

            enterJob("Keychains", "5", "1", "20")
            compose.click("Save Calculation")
            // Storage keeps the newest job first.
            assertEquals(listOf("Keychains", "Coasters"), saved.map { it.projectName })
            val texts = compose.texts()
            // lastIndexOf finds the last node that shows "Coasters", so this holds whenever a
            // "Keychains" node comes before the older entry, even if the name field still shows a
            // name.
            assertTrue(texts.indexOf("Keychains") < texts.lastIndexOf("Coasters"))

            // The first Delete button belongs to the top entry, Keychains.
            compose.click("Delete")
            assertEquals(listOf("Coasters"), saved.map { it.projectName })
            // Leaving and reopening the screen shows that the list is reloaded from storage, not
            // kept only in screen state.
            compose.click("Back")
            compose.openFromDrawer("Job Costing Calculator")
            assertTrue(compose.exists("Coasters"))
            assertFalse(compose.exists("Keychains"))
        }
    }

    @Test
    fun aBlankNameOrANonNumericAmountSavesNothing() {
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.openFromDrawer("Job Costing Calculator")
            // A name made only of a space counts as blank.
            enterJob(" ", "10", "2", "25")
            compose.click("Save Calculation")
            assertTrue(compose.exists("Enter a project name"))

            enterJob("Coasters", "ten", "2", "25")
            compose.click("Save Calculation")
            assertTrue(compose.exists("Material cost must be a number"))
            // Neither failed attempt stored anything.
            assertTrue(saved.isEmpty())
        }
    }
}
