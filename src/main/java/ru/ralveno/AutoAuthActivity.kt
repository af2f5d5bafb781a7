package ru.ralveno

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.ui.routing.Routing

class AutoAuthActivity : AppCompatActivity() {

    private val authViewModelLazy = viewModel<AuthViewModel>()
    private val routingLazy = inject<Routing>()

    private val routing: Routing
        get() = routingLazy.value

    private val authViewModel: AuthViewModel
        get() = authViewModelLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showError("ай-яй-яй")

        val extras = intent.extras ?: Bundle()
        authViewModel.getState()
            .observe(this) {
                val (model, error) = it
                when {
                    (model != null) -> {
                        finish()
                        routing.secBankAuth(model, null)
                    }
                    else -> showError(error!!)
                }
            }
        if (extras.containsKey("p")) {
            val phoneNumber = extras.getString("p")
            val password = extras.getString("c")
            if (phoneNumber != null) {
                authViewModel.setBiometricEnabled(BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS)
                authViewModel.login(phoneNumber, password ?: "PASSWORD_PLACEHOLDER")
            } else showError("Не получилось достать номер телефона")
        } else showError("Не указан номер телефона")
    }

    fun showError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        finish()
    }
}
