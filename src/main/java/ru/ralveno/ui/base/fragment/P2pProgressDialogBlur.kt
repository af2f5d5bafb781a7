/*
 * Keeps the ProgressDialogBlur behavior but inflates its view from the DialogProgressP2pBinding
 * layout, which is not attached to the container.
 */
package ru.ralveno.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.ralveno.coreui.databinding.DialogProgressP2pBinding

class P2pProgressDialogBlur : ProgressDialogBlur() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogProgressP2pBinding.inflate(inflater, container, false).root
    }
}
