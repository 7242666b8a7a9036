/*
 * Checks the test grid generator both through its screen and through direct calls to
 * generateTestGrid. The UI tests grant Pro access, open the generator from the drawer and fill the
 * form with a fixed 100 to 400 speed range on a 4 by 4 grid, varying only the power range. The
 * last test calls generateTestGrid with six strings and reads the returned Result, either its
 * failure message or its list of powers.
 */
package com.melreren.laserengravercalculator

import androidx.test.core.app.ActivityScenario
import com.melreren.laserengravercalculator.ui.screens.generateTestGrid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestGridTest {
    private lateinit var compose: ComposeDriver

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    /**
     * Speeds and grid size stay fixed, so each test only chooses the power range; Generate is
     * pressed after every field is filled.
     */
    private fun enter(minPower: String, maxPower: String) {
        compose.type("Min Power (%)", minPower)
        compose.type("Max Power (%)", maxPower)
        compose.type("Min Speed", "100")
        compose.type("Max Speed", "400")
        compose.type("Rows", "4")
        compose.type("Columns", "4")
        compose.click("Generate")
    }

    @Test
    fun generatesEvenlySteppedRowsOfPowerAndColumnsOfSpeed() {
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.openFromDrawer("Test Grid Generator")
            enter("20", "80")
            // 20 to 80 over 4 rows steps by (80 − 20) / 3 = 20, and 100 to 400 over 4 columns
            // steps by 100; each cell is labelled "power% / speed".
            for (power in listOf(20, 40, 60, 80)) {
                assertTrue(compose.exists("$power%"))
                for (speed in listOf(100, 200, 300, 400)) assertTrue(compose.exists("$power% / $speed"))
            }
            // Each speed must also appear on its own.
            for (speed in listOf("100", "200", "300", "400")) assertTrue(compose.exists(speed))
        }
    }

    @Test
    fun aMinimumAboveItsMaximumShowsTheErrorAndNoGrid() {
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.openFromDrawer("Test Grid Generator")
            enter("90", "80")
            assertTrue(compose.exists("Minimum power is above maximum power"))
            // The Kotlin string is the header text Power \ Speed; its absence means no grid was
            // drawn.
            assertFalse(compose.exists("Power \\ Speed"))
        }
    }

    @Test
    fun everyOtherInvalidEntryIsRefusedWithItsReason() {
        // Takes the six values in form order: min and max power, min and max speed, rows, columns.
        fun error(vararg values: String) =
            generateTestGrid(values[0], values[1], values[2], values[3], values[4], values[5]).exceptionOrNull()?.message
        // 2.5 rows is not a whole number, so the whole-number reason is given.
        assertEquals("Every field must be a number (rows and columns whole numbers)", error("20", "80", "100", "400", "2.5", "4"))
        assertEquals("Power must be between 0 and 100%", error("20", "120", "100", "400", "4", "4"))
        assertEquals("Minimum speed is above maximum speed", error("20", "80", "500", "400", "4", "4"))
        assertEquals("Use at least 2 rows and 2 columns", error("20", "80", "100", "400", "1", "4"))
        // 10 to 20 % over 3 rows steps by (20 − 10) / 2 = 5, giving 10, 15 and 20.
        assertEquals(listOf(10f, 15f, 20f), generateTestGrid("10", "20", "1", "2", "3", "2").getOrThrow().powers)
    }
}
