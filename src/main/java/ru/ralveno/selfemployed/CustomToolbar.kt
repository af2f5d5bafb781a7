package ru.ralveno.selfemployed

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The constructor is protected.
 */
class CustomToolbar protected constructor(context: Context) : ConstraintLayout(context)
