/*
 * Drives the main calculator form. A valid form opens the result that CalculationEngine computes
 * for the same inputs. Each kind of bad input shows its own error and keeps the user on the form.
 */
package com.melreren.laserengravercalculator

import androidx.test.core.app.ActivityScenario
import com.melreren.laserengravercalculator.data.CalculationEngine
import com.melreren.laserengravercalculator.data.model.CalculationData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var compose: ComposeDriver

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    @Test
    fun calculateOpensTheResultOfTheEngine() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.fillCalculator()
            compose.click("Calculate")

            // The expected values come from the engine itself, with the machine, material,
            // thickness, lens, wattage and operation that fillCalculator enters by default, so the
            // test does not fix particular numbers.
            val expected = CalculationEngine.calculate(
                CalculationData("Diode", "Wood - Baltic Birch", 3f, "2.0\"", 10f, 50f, 50f, "Raster Engraving")
            )
            assertTrue(compose.texts().toString(), compose.exists("Results"))
            // toInt truncates, so a power of 40.7 would be expected as "40%".
            assertTrue(compose.exists("${expected.power.toInt()}%"))
            assertTrue(compose.exists("${expected.speed.toInt()} mm/min"))
        }
    }

    @Test
    fun invalidInputsShowTheirErrorAndStayOnTheForm() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            // An empty thickness and a thickness of "0" give the same message.
            compose.fillCalculator(thickness = "")
            compose.click("Calculate")
            assertTrue(compose.texts().toString(), compose.exists("Enter a thickness greater than 0"))

            compose.type("Material Thickness (mm)", "0")
            compose.click("Calculate")
            assertTrue(compose.exists("Enter a thickness greater than 0"))

            compose.type("Material Thickness (mm)", "3")
            // A non-numeric wattage gets the same error as one that is not greater than 0.
            compose.type("Laser Wattage (W)", "abc")
            compose.click("Calculate")
            assertTrue(compose.exists("Enter a wattage greater than 0"))

            compose.type("Laser Wattage (W)", "30")
            assertFalse(compose.exists("Frequency (kHz)"))
            // Tapping the shown machine value opens its menu. The frequency field appears only
            // after Fiber is picked, and it is then required.
            compose.click("Diode"); compose.click("Fiber")
            assertTrue(compose.exists("Frequency (kHz)"))
            compose.click("Calculate")
            assertTrue(compose.exists("Enter a frequency greater than 0"))
            // While any error is shown, Calculate does not open the results.
            assertFalse(compose.exists("Results"))

            compose.type("Frequency (kHz)", "25")
            compose.click("Calculate")
            assertTrue(compose.texts().toString(), compose.exists("Results"))
        }
    }
}
