/*
 * Holds shared constant strings: the remote service ID, base URL and users table, plus the
 * preference file and key names.
 */
package com.melreren.laserengravercalculator.data

object Constants {
    const val APP_ID = "YOUR_APP_ID"
    const val BASE_URL = "https://api.lastapp.ai/"
    const val TABLE_USERS = "users"

    const val PREFS_NAME = "laser_engraver_prefs"
    const val KEY_USER_ID = "user_id"
    const val KEY_IS_LOGGED_IN = "is_logged_in"
}
