package com.melreren.laserengravercalculator

/** Fills the main calculator's form the way a user does: the menus by tapping, the fields by typing. */
fun ComposeDriver.fillCalculator(
    machine: String = "Diode",
    wattage: String = "10",
    lens: String = "2.0\"",
    operation: String = "Raster Engraving",
    material: String = "Wood - Baltic Birch",
    thickness: String = "3"
) {
    click("Machine Type"); click(machine)
    type("Laser Wattage (W)", wattage)
    click("Lens Type"); click(lens)
    click("Operation Type"); click(operation)
    click("Material Type"); click(material)
    type("Material Thickness (mm)", thickness)
}

/** Waits through the splash to the main calculator. */
fun ComposeDriver.waitForMainScreen() = waitFor("Calculate")

/** Records a completed purchase the way billing does, so that the pro screens open. */
fun grantProAccess() =
    com.melreren.laserengravercalculator.data.SubscriptionManager(
        androidx.test.core.app.ApplicationProvider.getApplicationContext()
    ).recordPurchase("test-purchase-token")

/** Opens the drawer from the main screen and taps [item]. */
fun ComposeDriver.openFromDrawer(item: String) {
    click("Menu")
    click(item)
}
