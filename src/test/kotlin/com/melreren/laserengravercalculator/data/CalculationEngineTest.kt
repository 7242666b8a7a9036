/*
 * Pins CalculationEngine's numeric rules: per-machine baselines, thickness scaling, the 100 %
 * power cap, fiber frequency rescaling, and clamping to each machine's limits and speed units.
 * Every case builds CalculationData through data(), whose defaults are a 3 mm Baltic Birch raster
 * job with a 2.0" lens and a power range of 50. Each test then changes one or two inputs, so each
 * expected value is traced from those baselines.
 */
package com.melreren.laserengravercalculator.data

import com.melreren.laserengravercalculator.data.model.CalculationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CalculationEngineTest {

    /**
     * The 50f passed after powerRange fills CalculationData's next parameter and is the same in
     * every case.
     */
    private fun data(
        machine: String, wattage: Float, job: String = "Raster Engraving", thickness: Float = 3f,
        material: String = "Wood - Baltic Birch", lens: String = "2.0\"", frequency: Float? = null,
        powerRange: Float = 50f
    ) = CalculationData(machine, material, thickness, lens, wattage, powerRange, 50f, job, frequency)

    @Test
    fun baselinesPerMachineAtTheReferenceWattage() {
        val co2 = CalculationEngine.calculate(data("CO2", 60f))
        assertEquals(25f, co2.power, 0.01f)
        assertEquals(400f, co2.speed, 0.01f)

        val diode = CalculationEngine.calculate(data("Diode", 10f))
        assertEquals(40f, diode.power, 0.01f)
        // The diode baseline of 83.33 mm/s becomes 83.33 × 60 ≈ 5000 mm/min.
        assertEquals(83.33f * 60f, diode.speed, 0.1f)   // mm/s baseline shown in mm/min

        val fiber = CalculationEngine.calculate(data("Fiber", 30f, thickness = 1f, material = "Metal - Stainless Steel"))
        assertEquals(35f, fiber.power, 0.01f)
        assertEquals(150f, fiber.speed, 0.01f)
        assertEquals("Fiber", fiber.calculationData.machineType)
    }

    @Test
    fun thicknessScalesPowerUpAndSpeedDownAndTheReverseForThinnerStock() {
        // At 5 mm against the 3 mm default, the expected cutting power applies a 1.15 factor
        // twice: 65 × 1.15 × 1.15 ≈ 85.96.
        val thick = CalculationEngine.calculate(data("CO2", 60f, job = "Cutting", thickness = 5f))
        assertEquals(65f * 1.15f * 1.15f, thick.power, 0.05f)
        assertEquals(5f, thick.speed, 0.01f)

        // 2 mm is thinner than the default, so power is divided by 1.15 (40 → 34.78) and speed by
        // 0.8 (5000 → about 6250 mm/min).
        val thin = CalculationEngine.calculate(data("Diode", 10f, thickness = 2f))
        assertEquals(40f / 1.15f, thin.power, 0.05f)
        assertEquals(83.33f / 0.8f * 60f, thin.speed, 0.5f)
    }

    @Test
    fun powerOverTheCapIsHeldAt100AndSlowsSpeedByTheSameRatio() {
        // 5 W diode cutting: 100 % × (10 / 5) = 200 %, so speed halves.
        val result = CalculationEngine.calculate(data("Diode", 5f, job = "Cutting"))
        assertEquals(100f, result.power, 0.01f)
        // The 6.67 mm/s cutting speed halves to 3.335 mm/s, about 200 mm/min.
        assertEquals(6.67f / 2f * 60f, result.speed, 0.1f)
    }

    @Test
    fun fiberFrequencyAwayFromTheRecommendedOneRescalesPowerAndSpeed() {
        // The raster recommendation is 25 (checked below), so 50 doubles it: power is divided by
        // √2 (35 → 24.75) and speed multiplied by √2 (150 → 212.1).
        val at50 = CalculationEngine.calculate(data("Fiber", 30f, thickness = 1f, frequency = 50f))
        assertEquals(35f * 0.7071f, at50.power, 0.05f)
        assertEquals(150f * 1.4142f, at50.speed, 0.1f)

        assertEquals(30f, CalculationEngine.getRecommendedFrequency(data("Fiber", 30f, job = "Cutting")))
        assertEquals(25f, CalculationEngine.getRecommendedFrequency(data("Fiber", 30f)))
        // A machine other than Fiber gets no recommended frequency.
        assertNull(CalculationEngine.getRecommendedFrequency(data("CO2", 60f)))
    }

    @Test
    fun resultsAreClampedToEachMachinesUnitsAndPowerFloor() {
        // Felt speeds a diode raster past 10000 mm/min.
        assertEquals(10000f, CalculationEngine.calculate(data("Diode", 10f, material = "Fabric - Felt")).speed, 0.01f)
        // 10 mm CO2 cutting falls under 1 mm/s.
        assertEquals(1f, CalculationEngine.calculate(data("CO2", 60f, job = "Cutting", thickness = 10f)).speed, 0.01f)
        // A low power range can't take power under 5 %.
        assertEquals(5f, CalculationEngine.calculate(data("CO2", 60f, powerRange = 1f)).power, 0.01f)

        // Diode speeds are reported per minute and CO2 speeds per second, matching the conversions
        // in the baseline checks.
        assertEquals("mm/min", CalculationEngine.speedUnit("Diode"))
        assertEquals("mm/s", CalculationEngine.speedUnit("CO2"))
        // 5000 mm/min reads as 50 % on the slider, in line with the 10000 mm/min diode ceiling
        // checked above.
        assertEquals(50f, CalculationEngine.speedToSliderPercent(5000f, "Diode"), 0.01f)
    }
}
