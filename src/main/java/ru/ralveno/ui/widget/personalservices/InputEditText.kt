package ru.ralveno.ui.widget.personalservices

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

class InputEditText : ConstraintLayout {

    /**
     * Reading before assignment throws; only this class can assign it.
     */
    lateinit var editText: AppCompatEditText
        private set

    protected constructor() : super(null)

}
