package com.melreren.laserengravercalculator.data.model

/**
 * Data model for storing job costing information
 */
data class JobCostingData(
    val projectName: String,
    val materialCost: Double,
    val machineTime: Double,
    val hourlyRate: Double,
    val desiredProfit: Double,
    val suggestedPrice: Double,
    val timestamp: Long = System.currentTimeMillis()
)
