/*
 * Opens the material vault as a pro user and checks its cards, the category filter, and that Back
 * returns to the main calculator.
 */
package com.melreren.laserengravercalculator

import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialVaultTest {
    private lateinit var compose: ComposeDriver

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    @Test
    fun listsTheMaterialsAndFiltersThemByCategory() {
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.openFromDrawer("Material Vault")
            assertTrue(compose.exists("Materials Vault"))
            // With the purchase recorded, no upgrade prompt appears.
            assertFalse(compose.exists("Upgrade"))
            assertTrue(compose.exists("Baltic Birch Plywood"))
            assertTrue(compose.exists("Engrave: Power 25% · Speed 400 · Frequency 1000"))
            assertTrue(compose.exists("Cut: Power 80% · Speed 300 · Frequency 500"))

            // The filter menu replaces the full list. With Glass picked, ten nodes show "Glass",
            // ten say cutting settings are not listed, and none shows "Wood".
            compose.click("Filter")
            compose.click("Glass")
            assertFalse(compose.exists("Baltic Birch Plywood"))
            assertEquals(10, compose.count("Glass"))
            assertEquals(10, compose.count("Cutting settings not listed"))
            assertEquals(0, compose.count("Wood"))

            compose.click("Filter")
            // "All" brings back the unfiltered list.
            compose.click("All")
            assertTrue(compose.exists("Baltic Birch Plywood"))

            compose.click("Back")
            assertTrue(compose.exists("Machine Configuration"))
        }
    }
}
