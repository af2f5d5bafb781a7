// Stand-in for the finch debug menu's special components (com.lorlatec.finch.components.special.*):
// rows of a menu that is never shown.
package com.lorlatec.finch.components.special

import com.lorlatec.finch.components.Component

class Header(val title: String, val packageName: String, val version: String) : Component

class AnimationSpeed : Component

class AppInfo : Component

class DesignOverlay : Component

class DeveloperOptions : Component

class DeviceInfo : Component

class ForceCrash : Component

class LifecycleLogs : Component

class Logs : Component

class NetworkLogs : Component

class ScreenCaptureToolbox : Component
