// Stand-in for Yandex MapKit's user location layer (com.yandex.mapkit.user_location.UserLocationLayer):
// shown or not, it draws nothing.
package com.yandex.mapkit.user_location

class UserLocationLayer {
    var isVisible = false
}
