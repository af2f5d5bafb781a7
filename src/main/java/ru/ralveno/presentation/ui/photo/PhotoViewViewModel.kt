/*
 * View model for the photo screen; it adds nothing to BaseViewModel.
 */
package ru.ralveno.presentation.ui.photo

import ru.ralveno.ui.base.mvvm.BaseViewModel

class PhotoViewViewModel : BaseViewModel()
