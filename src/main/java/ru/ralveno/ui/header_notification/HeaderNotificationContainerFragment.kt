/*
 * Switches between two notification containers based on the view model's notification list. On
 * view creation it starts collecting that list in the view lifecycle scope, registers itself as a
 * window-focus listener and requests session notifications. The first time the window gains focus
 * afterwards, it unregisters and asks for a refresh.
 */
package ru.ralveno.ui.header_notification

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.domain.model.HeaderNotification
import ru.ralveno.stories.databinding.FragmentHeaderNotificationContainerBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.ViewUtil

class HeaderNotificationContainerFragment :
    BaseMvvmFragment<FragmentHeaderNotificationContainerBinding>(
        FragmentHeaderNotificationContainerBinding::inflate
    ), ViewTreeObserver.OnWindowFocusChangeListener {
    override val viewModel: HeaderNotificationContainerViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        view.viewTreeObserver?.addOnWindowFocusChangeListener(this)
        // Получаем сообщения при открытии приложения
        viewModel.checkSessionNotifications()
    }

    private fun observeData() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.getNotificationsFlow().collectLatest {
            if (it.isNotEmpty()) {
                // Only the newest item decides the layout: a trailing NotificationUpdate shows
                // firstContainer, and any other type shows secondContainer; an empty list hides
                // both.
                if (it.last() is HeaderNotification.NotificationUpdate) {
                    ViewUtil.show(binding.firstContainer)
                    ViewUtil.hide(binding.secondContainer)
                } else {
                    ViewUtil.hide(binding.firstContainer)
                    ViewUtil.show(binding.secondContainer)
                }
            } else {
                ViewUtil.hide(binding.secondContainer)
                ViewUtil.hide(binding.firstContainer)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The listener removes itself before refreshing, so only the first focus gain after
            // view creation triggers a refresh.
            view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
            // Получаем сообщения при возвращение в приложение
            viewModel.refresh()
        }
    }

    override fun onDestroyView() {
        // The isAlive check is needed because ViewTreeObserver throws when listeners are removed
        // from an observer that is no longer alive.
        view?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnWindowFocusChangeListener(this)
        super.onDestroyView()
    }
}
