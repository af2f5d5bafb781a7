/*
 * Shows one header notification card driven by a stream of HeaderNotification values from the view
 * model. onViewCreated starts observeData, which collects the state while the fragment's view
 * exists and hands each value to bindNotification. bindNotification first resets the card's click
 * listener and text colors, then picks a branch by notification subtype that sets view visibility,
 * texts, background image and click listeners. Each listener goes through a small handler that
 * casts the notification back to its concrete type and calls its buttonAction or closeAction.
 */
package ru.ralveno.ui.header_notification

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.api.model.TechStatusLog
import ru.ralveno.applogger.api.model.TechStatusType
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.domain.model.HeaderNotification
import ru.ralveno.domain.model.HeaderNotification.NotificationCategories
import ru.ralveno.domain.model.HeaderNotification.NotificationClientMigration
import ru.ralveno.domain.model.HeaderNotification.NotificationInvoice
import ru.ralveno.domain.model.HeaderNotification.NotificationMultibonus
import ru.ralveno.domain.model.HeaderNotification.NotificationNone
import ru.ralveno.domain.model.HeaderNotification.NotificationPush
import ru.ralveno.domain.model.HeaderNotification.NotificationReplenishmentDeposit
import ru.ralveno.domain.model.HeaderNotification.NotificationTransferMoney
import ru.ralveno.domain.model.HeaderNotification.NotificationUpdate
import ru.ralveno.stories.databinding.FragmentHeaderNotificationBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.update_app.R
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

/**
 * The generated binding's inflate function is passed to the base class, which owns the binding
 * this fragment reads through the binding property.
 */
internal class HeaderNotificationFragment  :
    BaseMvvmFragment<FragmentHeaderNotificationBinding>(
        FragmentHeaderNotificationBinding::inflate,
    )  {
        
        /**
         * Koin's viewModel delegate resolves the view model lazily on first access, so nothing is
         * created until the state is observed.
         */
        private val viewModelLazy by viewModel<HeaderNotificationViewModel>()
        
        /**
         * Exposes the lazily resolved instance under the property the base class declares.
         */
        override val viewModel: HeaderNotificationViewModel
            get() = viewModelLazy
    
        /**
         * The same views are reused for every emission, so each visible branch sets the visibility
         * of iconView, closeIcon, subtitleView and actionButton and fills the texts it shows.
         * Example: a migration card with titleColor "#FF0000" followed by a push card gets the
         * default title color from the reset below, not red.
         */
        private fun bindNotification(notification: HeaderNotification) = with(binding) {
            // Only the migration branch sets a container click. Clearing it here stops a previous
            // migration's container action from firing on a later card of another type.
            cardView.setOnClickListener(null)
            // Only the migration branch applies custom text colors, so the default is restored here.
            titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_notification_text))
            messageView.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_notification_text))
        
            when (notification) {
                is NotificationInvoice -> {
                    root.show()
                    iconView.hide()
                    closeIcon.show()
                    subtitleView.show()
                    actionButton.show()
                
                    titleView.text = notification.title
                    messageView.text = notification.text
                    subtitleView.text = notification.money
                    actionButton.text = notification.buttonText
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_header_notification,
                        ),
                    )
                
                    // The lambda captures this emission's notification, so a click acts on the
                    // value that was bound when the listener was set.
                    actionButton.setDebouncedClickListener {
                        onInvoiceActionClick(notification)
                    }
                    // The close handler receives the same captured notification and calls its
                    // closeAction rather than changing the card itself.
                    closeIcon.setDebouncedClickListener {
                        onInvoiceCloseClick(notification)
                    }
                }
                is NotificationPush -> {
                    root.show()
                    iconView.hide()
                    closeIcon.show()
                    subtitleView.hide()
                    actionButton.show()
                
                    titleView.text = notification.title
                    messageView.text = notification.text
                    actionButton.text = notification.buttonText
                    // Push, invoice and transfer cards use the fixed background drawable instead
                    // of loading an image from the notification.
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_header_notification,
                        ),
                    )
                
                    actionButton.setDebouncedClickListener {
                        onPushActionClick(notification)
                    }
                    closeIcon.setDebouncedClickListener {
                        onPushCloseClick(notification)
                    }
                
                }
                is NotificationNone -> {
                    // Hides the card and blanks the four texts. The listeners on actionButton and
                    // closeIcon stay on the views until the next visible branch sets new ones.
                    root.hide()
                    titleView.text = ""
                    messageView.text = ""
                    actionButton.text = ""
                    subtitleView.text = ""
                }
                is NotificationCategories -> {
                    root.show()
                    iconView.hide()
                    closeIcon.show()
                    subtitleView.hide()
                    actionButton.show()
                
                    titleView.text = notification.title
                    messageView.text = notification.text
                    actionButton.text = notification.buttonText
                
                    actionButton.setDebouncedClickListener {
                        onCategoriesActionClick(notification)
                    }
                    closeIcon.setDebouncedClickListener {
                        onCategoriesCloseClick(notification)
                    }
                
                    // Categories, multibonus and deposit cards load imageView from
                    // notification.image through IconUtils. They pass the default background
                    // drawable as the third argument.
                    IconUtils.loadRedesignImage(
                        imageView,
                        notification.image,
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_header_notification,
                        ),
                    )
                }
                is NotificationMultibonus -> {
                    root.show()
                    iconView.hide()
                    closeIcon.show()
                    subtitleView.hide()
                    actionButton.show()
                
                    titleView.text = notification.title
                    messageView.text = notification.text
                    actionButton.text = notification.buttonText
                
                    actionButton.setDebouncedClickListener {
                        onMultibonusActionClick(notification)
                    }
                    closeIcon.setDebouncedClickListener {
                        onMultibonusCloseClick(notification)
                    }
                
                    IconUtils.loadRedesignImage(
                        imageView,
                        notification.image,
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_header_notification,
                        ),
                    )
                }
                is NotificationReplenishmentDeposit -> {
                    root.show()
                    iconView.hide()
                    closeIcon.show()
                    subtitleView.hide()
                    actionButton.show()
                
                    titleView.text = notification.title
                    messageView.text = notification.text
                    actionButton.text = notification.buttonText
                
                    actionButton.setDebouncedClickListener {
                        onDepositActionClick(notification)
                    }
                    closeIcon.setDebouncedClickListener {
                        onDepositCloseClick(notification)
                    }
                
                    IconUtils.loadRedesignImage(
                        imageView,
                        notification.image,
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_header_notification,
                        ),
                    )
                }
                is NotificationUpdate -> {
                    // Only hides the card. Texts, images and listeners from the previous emission
                    // are left as they were, unlike the NotificationNone branch, which blanks the
                    // texts.
                    root.hide()
                }
                is NotificationTransferMoney -> {
                    root.show()
                    iconView.hide()
                    closeIcon.show()
                    subtitleView.show()
                    actionButton.show()
                
                    // Like the invoice branch, this one shows subtitleView and fills it. The other
                    // visible branches hide it instead.
                    subtitleView.text = notification.value
                    titleView.text = notification.title
                    messageView.text = notification.text
                    actionButton.text = notification.buttonText
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_header_notification,
                        ),
                    )
                
                    actionButton.setDebouncedClickListener {
                        onTransferActionClick(notification)
                    }
                    closeIcon.setDebouncedClickListener {
                        onTransferCloseClick(notification)
                    }
                }
                
                is NotificationClientMigration -> {
                    // Lists the applicationStatus values whose display is recorded as a view
                    // event.
                    val notificationTypeVisited = listOf(
                        DashboardHeaderNotificationType.MIGRATION_EMPTY.id,
                        DashboardHeaderNotificationType.MIGRATION_NEW.id
                    )
                    
                    // The comparison ignores case, so a status equal to the MIGRATION_NEW id in
                    // any letter case logs a TechStatusLog with the View id. Other statuses are
                    // bound without logging. The log is written on every emission that matches,
                    // not only the first one.
                    if(notificationTypeVisited.any { it.equals(notification.applicationStatus, ignoreCase = true)}) {
                        appLogger.log(TechStatusLog(TechStatusType.View.id))
                    }
                    root.show()
                    
                    iconView.hide()
                    // The migration card hides the close icon and registers no close listener, so
                    // the container and the button are its only tap targets.
                    closeIcon.hide()
                    subtitleView.hide()
                    actionButton.show()

                    titleView.text = notification.title
                    // The server-supplied color string goes through applyTextColor, so an
                    // unparsable value leaves the default text color instead of throwing.
                    applyTextColor(titleView, notification.titleColor, R.color.header_notification_text)
                    messageView.text = notification.text
                    applyTextColor(messageView, notification.textColor, R.color.header_notification_text)
                    actionButton.text = notification.buttonText

                    // The background comes from notification.background through IconUtils, with
                    // the local drawable resource passed as its fallback.
                    IconUtils.loadApplicationSvgWithFallback(
                        imageView,
                        notification.background,
                        R.drawable.bg_header_notification
                    )

                    // The container tap and the button tap both end in buttonAction, so tapping
                    // anywhere on the card behaves like pressing the button.
                    cardView.setDebouncedClickListener {
                        onMigrationContainerClick(notification)
                    }

                    actionButton.setDebouncedClickListener {
                        onMigrationActionClick(notification)
                    }
                }
            }
        }
    
        /**
         * Each handler is registered only from the branch of its matching subtype, with that
         * branch's notification captured. The cast therefore matches the value it receives.
         * Passing any other subtype would throw ClassCastException.
         */
        private fun onInvoiceActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationInvoice
            realClick.buttonAction()
        }
    
        private fun onInvoiceCloseClick(notification: HeaderNotification) {
            val realClick = notification as NotificationInvoice
            realClick.closeAction()
        }
    
        /**
         * Registered only in the NotificationTransferMoney branch. The close handler below pairs
         * with it the same way.
         */
        private fun onTransferActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationTransferMoney
            realClick.buttonAction()
        }
    
        private fun onTransferCloseClick(notification: HeaderNotification) {
            val realClick = notification as NotificationTransferMoney
            realClick.closeAction()
        }

        /**
         * Container handler for the migration card. It calls buttonAction just as the button
         * handler below does.
         */
        private fun onMigrationContainerClick(notification: HeaderNotification) {
            val realClick = notification as NotificationClientMigration
            realClick.buttonAction()
        }

        private fun onMigrationActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationClientMigration
            realClick.buttonAction()
        }
    
        /**
         * Push handlers follow the same cast-and-call pattern, calling buttonAction for the button
         * and closeAction for the close icon.
         */
        private fun onPushActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationPush
            realClick.buttonAction()
        }
    
        private fun onPushCloseClick(notification: HeaderNotification) {
            val realClick = notification as NotificationPush
            realClick.closeAction()
        }
    
        /**
         * Categories handlers are registered from the categories branch alongside its IconUtils
         * image load.
         */
        private fun onCategoriesActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationCategories
            realClick.buttonAction()
        }
    
        private fun onCategoriesCloseClick(notification: HeaderNotification) {
            val realClick = notification as NotificationCategories
            realClick.closeAction()
        }
        
        /**
         * Multibonus handlers mirror the categories pair for their own subtype.
         */
        private fun onMultibonusActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationMultibonus
            realClick.buttonAction()
        }
        
        private fun onMultibonusCloseClick(notification: HeaderNotification) {
            val realClick = notification as NotificationMultibonus
            realClick.closeAction()
        }
        
        /**
         * Deposit handlers serve NotificationReplenishmentDeposit and are named after the deposit
         * card.
         */
        private fun onDepositActionClick(notification: HeaderNotification) {
            val realClick = notification as NotificationReplenishmentDeposit
            realClick.buttonAction()
        }
        
        private fun onDepositCloseClick(notification: HeaderNotification) {
            val realClick = notification as NotificationReplenishmentDeposit
            realClick.closeAction()
        }

        // Falls back to the default color resource when the hex string cannot be parsed
        private fun applyTextColor(textView: TextView, hexImageColor: String, defaultColorRes: Int) {
            // Color.parseColor reads a leading '#' as hex, as in "#1A1A1A" or "#801A1A1A", and
            // otherwise looks the text up as a color name. A string like "1A1A1A" without '#'
            // throws IllegalArgumentException, so the catch takes the default resource. Catching
            // Exception covers any other failure from parsing as well.
            val colorInt = try {
                Color.parseColor(hexImageColor)
            } catch (e: Exception) {
                ContextCompat.getColor(textView.context, defaultColorRes)
            }
            // The parsed or default color is applied in both cases, so every call overwrites
            // whatever color the view had.
            textView.setTextColor(colorInt)
        }

    private fun observeData() {
            // Collecting in the view lifecycle scope cancels collection when the view is
            // destroyed, so bindNotification never runs against a destroyed view's binding while
            // the fragment instance lives on.
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels an unfinished block when a newer value arrives.
                // bindNotification does not suspend, so each emission is bound completely before
                // the next one is taken.
                viewModel.getState().collectLatest { notification ->
                  bindNotification(notification)
                }
            }
        }
    
        /**
         * Observation starts here, after super.onViewCreated, because bindNotification reads
         * binding and viewLifecycleOwner, which are only valid once the view exists.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
        
            // Called once per view creation. A recreated view starts a new collector in the new
            // view lifecycle scope.
            observeData()
        }
    }
