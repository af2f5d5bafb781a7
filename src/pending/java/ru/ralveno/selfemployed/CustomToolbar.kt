package ru.ralveno.selfemployed

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout is given a null Context. The constructor is protected.
 */
class CustomToolbar protected constructor() : ConstraintLayout(null)
