// Stand-in for the finch debug menu's plain components (com.lorlatec.finch.components.*): rows of a
// menu that is never shown.
package com.lorlatec.finch.components

interface Component

class Divider : Component

class Padding : Component

class Label(val title: String, val type: Type) : Component {
    enum class Type { HEADER }
}
