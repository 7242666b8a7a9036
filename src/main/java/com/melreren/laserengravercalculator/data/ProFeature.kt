package com.melreren.laserengravercalculator.data

/**
 * Features that need pro access.
 */
enum class ProFeature {
    MATERIAL_VAULT_BASIC,
    JOB_COSTING_CALCULATOR,
    MAINTENANCE_LOG
}
