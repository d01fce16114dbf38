/*
 * Lists the HTTP headers the client uses, each with its wire name and a flag that is set for
 * response headers.
 */
package ru.quarolor.funlover

enum class ApiHttpHeader(val headerName: String, val responseHeader: Boolean) {
    AUTHORIZATION("Authorization", false),
    APP_VER("Dating-App-Ver", false),
    APP_PLATFORM("Dating-App-Platform", false),
    LOCATION_DATA("Dating-Location-Data", false),
    PROFILE_DATE("Dating-Profile-Date", true),
    UNREAD_THREADS_COUNTER("Dating-Unread-Threads", true),
    FL_POINTS("Dating-FL-Points", true),
    ;
}
