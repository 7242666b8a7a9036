/*
 * Computes a recommended power percentage and speed for a laser job from a CalculationData, using
 * only constant tables and no stored state. `calculate` first picks a baseline (power, speed) pair
 * by machine type and job type. It then scales that pair exponentially by thickness and multiplies
 * it by material and lens factors. Next it rescales power by the machine's reference wattage
 * against the real wattage, corrects for pulse frequency on Fiber machines, and applies the user's
 * power and speed sliders. Last, it clamps speed per machine type. The speed maxima used in those
 * clamps are the same ones `speedToSliderPercent` uses to map a speed back to a 0–100 slider.
 */
package com.melreren.laserengravercalculator.data

import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.data.model.CalculationResult
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object CalculationEngine {

    /**
     * Each CO2 entry is (power percent to speed). `calculate` uses the raster values when the job
     * type is not a key here.
     */
    private val co2LaserBaselines = mapOf(
        "Raster Engraving" to (25f to 400f),
        "Vector Engraving" to (20f to 350f),
        "Photo Engraving" to (15f to 500f),
        "Cutting" to (65f to 20f)
    )

    /**
     * Diode speeds are multiplied by 60 near the end of `calculate`, so the raster 83.33 becomes
     * about 5000 mm/min before clamping.
     */
    private val diodeLaserBaselines = mapOf(
        "Raster Engraving" to (40f to 83.33f),
        "Vector Engraving" to (35f to 75f),
        "Photo Engraving" to (30f to 100f),
        "Cutting" to (100f to 6.67f)
    )

    /**
     * Fiber entries are (power, speed, frequency). The third value is only read by
     * `getRecommendedFrequency`; `calculate` sets its own 30 for Cutting and 25 otherwise.
     */
    private val fiberLaserBaselines = mapOf(
        "Raster Engraving" to Triple(35f, 150f, 25f),
        "Vector Engraving" to Triple(30f, 200f, 25f),
        "Photo Engraving" to Triple(25f, 250f, 25f),
        "Cutting" to Triple(90f, 50f, 30f)
    )

    /**
     * Each factor is applied once per unit of thickness difference. A power factor above 1 and a
     * speed factor below 1 mean thicker stock gets more power and less speed, and thinner stock
     * the reverse.
     */
    private val co2EngravingThicknessScaling = mapOf("power" to 1.10f, "speed" to 0.65f)
    private val co2CuttingThicknessScaling = mapOf("power" to 1.15f, "speed" to 0.50f)
    private val engravingThicknessScaling = mapOf("power" to 1.15f, "speed" to 0.80f)
    private val cuttingThicknessScaling = mapOf("power" to 1.20f, "speed" to 0.55f)

    /**
     * Each lens maps to (power, speed) multipliers, with 2.0" neutral. Longer lenses raise power
     * and lower speed, and an unknown lens falls back to (1, 1).
     */
    private val lensMultipliers = mapOf(
        "1.5\"" to (0.80f to 1.10f),
        "2.0\"" to (1.00f to 1.00f),
        "2.5\"" to (1.12f to 0.92f),
        "3.0\"" to (1.25f to 0.85f),
        "4.0\"" to (1.40f to 0.78f),
        "5.0\"" to (1.55f to 0.72f),
        "6.0\"" to (1.70f to 0.67f),
        "7.5\"" to (1.85f to 0.60f),
        "10.0\"" to (2.00f to 0.55f),
        "12.0\"" to (2.15f to 0.50f)
    )

    /**
     * The first value multiplies power and the second multiplies speed. A material not listed here
     * falls back to (1, 1).
     */
    private val materialMultipliers = mapOf(
        "Wood - Baltic Birch" to (1.00f to 1.00f),
        "Wood - Cherry" to (1.10f to 0.90f),
        "Wood - Bass" to (0.90f to 1.10f),
        "Wood - Oak" to (1.20f to 0.85f),
        "Wood - Pine" to (0.95f to 1.05f),
        "Acrylic - Cast Acrylic" to (1.50f to 0.70f),
        "Acrylic - Extruded Acrylic" to (1.40f to 0.75f),
        "Acrylic - Colored Acrylic" to (1.60f to 0.65f),
        "Acrylic - Clear Acrylic" to (1.45f to 0.72f),
        "Acrylic - Frosted Acrylic" to (1.55f to 0.68f),
        "Leather - Vegetable Tanned" to (0.70f to 1.40f),
        "Leather - Chrome Tanned" to (0.80f to 1.30f),
        "Leather - Suede" to (0.60f to 1.50f),
        "Leather - Nubuck" to (0.65f to 1.45f),
        "Leather - Patent Leather" to (0.85f to 1.25f),
        "Fabric - Cotton" to (0.40f to 2.00f),
        "Fabric - Polyester" to (0.50f to 1.80f),
        "Fabric - Denim" to (0.60f to 1.60f),
        "Fabric - Canvas" to (0.55f to 1.70f),
        "Fabric - Felt" to (0.35f to 2.20f),
        "Metal - Stainless Steel" to (1.00f to 1.00f),
        "Metal - Aluminum" to (0.80f to 1.20f),
        "Metal - Brass" to (1.10f to 0.90f),
        "Metal - Copper" to (1.30f to 0.80f),
        "Metal - Titanium" to (1.50f to 0.70f)
    )

    /**
     * Returns reference wattage divided by actual wattage, so a 20 W diode gets 10/20 = 0.5 and
     * half the power percent. A machine type not listed uses the diode's 10 W.
     */
    private fun getWattageMultiplier(wattage: Float, machineType: String): Float {
        val referenceWattage = when (machineType) {
            "CO2" -> 60f
            "Diode" -> 10f
            "Fiber" -> 30f
            else -> 10f
        }
        return referenceWattage / wattage
    }

    fun calculate(data: CalculationData): CalculationResult {
        var basePower: Float
        var baseSpeed: Float

        // Any machine type other than CO2 or Fiber takes the diode baselines.
        if (data.machineType == "CO2") {
            val baseline = co2LaserBaselines[data.jobType] ?: (25f to 400f)
            basePower = baseline.first; baseSpeed = baseline.second
        } else if (data.machineType == "Fiber") {
            val baseline = fiberLaserBaselines[data.jobType] ?: Triple(35f, 150f, 25f)
            basePower = baseline.first; baseSpeed = baseline.second
        } else {
            val baseline = diodeLaserBaselines[data.jobType] ?: (40f to 83.33f)
            basePower = baseline.first; baseSpeed = baseline.second
        }

        // Fiber baselines assume thickness 1 and the others thickness 3. The signed difference
        // from that baseline is the exponent used below.
        val baselineThickness = if (data.machineType == "Fiber") 1f else 3f
        val thicknessDiff = data.thickness - baselineThickness

        if (thicknessDiff != 0f) {
            // Both CO2 and cutting are checked in the first branch before CO2 alone, so CO2
            // cutting gets its own factors.
            val scalingFactors = when {
                data.machineType == "CO2" && data.jobType == "Cutting" -> co2CuttingThicknessScaling
                data.machineType == "CO2" -> co2EngravingThicknessScaling
                data.jobType == "Cutting" -> cuttingThicknessScaling
                else -> engravingThicknessScaling
            }
            val powerFactor = scalingFactors["power"]!!
            // For a negative difference the inverse factor is raised to the positive difference.
            // Example: CO2 cutting at thickness 6 gives diff 3, so power is 65 × 1.15³ ≈ 98.9 and
            // speed is 20 × 0.5³ = 2.5.
            basePower *= if (thicknessDiff > 0) powerFactor.pow(thicknessDiff)
                         else (1f / powerFactor).pow(-thicknessDiff)
            val speedFactor = scalingFactors["speed"]!!
            baseSpeed *= if (thicknessDiff > 0) speedFactor.pow(thicknessDiff)
                         else (1f / speedFactor).pow(-thicknessDiff)
        }

        val materialMult = materialMultipliers[data.materialType] ?: (1f to 1f)
        basePower *= materialMult.first; baseSpeed *= materialMult.second

        val lensMult = lensMultipliers[data.lensType] ?: (1f to 1f)
        basePower *= lensMult.first; baseSpeed *= lensMult.second

        val wattageMult = getWattageMultiplier(data.laserWattage, data.machineType)
        basePower *= wattageMult
        // When wattage scaling pushes power past 100, speed shrinks by the same overshoot. For
        // example, 150 becomes power 100 with speed divided by 1.5.
        if (basePower > 100f) { baseSpeed /= (basePower / 100f); basePower = 100f }

        if (data.machineType == "Fiber") {
            val recommendedFreq = if (data.jobType == "Cutting") 30f else 25f
            val userFrequency = data.frequency ?: recommendedFreq
            // A missing, zero or matching frequency leaves values unchanged. For example,
            // recommended 25 with user 50 gives ratio 0.5, so power × 0.707 and speed × 1.414.
            if (userFrequency > 0f && userFrequency != recommendedFreq) {
                val freqRatio = recommendedFreq / userFrequency
                basePower *= sqrt(freqRatio); baseSpeed *= (1f / sqrt(freqRatio))
            }
        }

        // Power percentage adjustment (sliderPercent * basePower / 50)
        basePower = min(100f, max(5f, basePower * (data.powerRange / 50f)))

        // Speed percentage adjustment
        baseSpeed = baseSpeed * (data.speedRange / 50f)

        // The caps 10000, 1000 and 500 match `speedToSliderPercent`'s maxima. A slider of 50
        // leaves speed unchanged before this clamp, and 100 doubles it.
        val clampedSpeed: Float
        if (data.machineType == "Diode") {
            // Raw mm/min, clamp 100..10000
            clampedSpeed = max(100f, min(10000f, baseSpeed * 60f))
        } else if (data.machineType == "CO2") {
            // CO2 raw mm/s, clamp 1..1000
            clampedSpeed = max(1f, min(1000f, baseSpeed))
        } else {
            // Fiber raw mm/s, clamp 1..500
            clampedSpeed = max(1f, min(500f, baseSpeed))
        }

        return CalculationResult(
            power = basePower,
            speed = clampedSpeed,
            calculationData = data
        )
    }

    /**
     * Returns null for non-Fiber machines. For Fiber it returns the table's frequency for the job,
     * or 25 for an unknown job type.
     */
    fun getRecommendedFrequency(data: CalculationData): Float? {
        if (data.machineType != "Fiber") return null
        val baseline = fiberLaserBaselines[data.jobType]
        return baseline?.third ?: 25f
    }

    fun speedUnit(machineType: String): String =
        if (machineType == "Diode") "mm/min" else "mm/s"

    /**
     * Maps a native speed onto 0–100 against the machine's cap and clamps out-of-range values. For
     * example, a diode at 5000 mm/min gives 50, and a speed above the cap gives 100.
     */
    fun speedToSliderPercent(nativeSpeed: Float, machineType: String): Float {
        val maxNative = when (machineType) {
            "Diode" -> 10000f
            "CO2" -> 1000f
            else -> 500f
        }
        return min(100f, max(0f, (nativeSpeed / maxNative) * 100f))
    }
}
