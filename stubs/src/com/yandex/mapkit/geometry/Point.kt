// Stand-in for Yandex MapKit's geographic point (com.yandex.mapkit.geometry.Point).
package com.yandex.mapkit.geometry

class Point(val latitude: Double, val longitude: Double)
