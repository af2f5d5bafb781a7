/*
 * Builds a Koin module that registers the two OTP screen view models. OtpViewModel receives four
 * repositories that the container resolves by type when the model is created, while
 * OtpHelpViewModel is built without dependencies.
 */
package ru.ralveno.otp.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.otp.ui.help.OtpHelpViewModel
import ru.ralveno.otp.ui.otp.OtpViewModel

val otpModule = module {
    // Each get call fails at creation time if another module has not registered that repository
    // type.
    viewModel {
        OtpViewModel(
            userRepository = get<UserRepository>(),
            pushRepository = get<PushRepository>(),
            settingsRepository = get<SettingsRepository>(),
            resourceRepository = get<ResourceRepository>()
        )
    }

    viewModel {
        OtpHelpViewModel()
    }
}
