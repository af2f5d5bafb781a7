/*
 * Hosts the biometric antifraud fragment in an activity that has no layout of its own.
 * createIntent packs the operation id, the operation type and two flags into extras, and onCreate
 * reads them back under the same string keys, so a key renamed in one place must be renamed in the
 * other. The values are turned into fragment arguments by BiometryAntifraudHelper, and the
 * fragment is added over the activity's content view.
 */
package ru.ralveno.antifraud.presentation.ui.wrapper

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.biometry.utils.BiometryAntifraudHelper
import ru.ralveno.core.entities.AntifraudOperationType

class AntiFraudWrapperActivity : AppCompatActivity() {

    companion object {
        fun createIntent(
            context: Context,
            operationId: String,
            operationType: AntifraudOperationType,
            hideExplanation: Boolean = false,
            saveAnyPhoto: Boolean = false
        ): Intent = Intent(context, AntiFraudWrapperActivity::class.java)
            .putExtra("EXTRA_ID", operationId)
            .putExtra("EXTRA_TYPE", operationType)
            .putExtra("HIDE_EXPLANATION", hideExplanation)
            .putExtra("SAVE_ANY_PHOTO", saveAnyPhoto)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // If EXTRA_ID is absent this is null, and it is passed on unchanged.
            val operationId = intent.getStringExtra("EXTRA_ID")
            // The intent must carry EXTRA_TYPE, or this non-null cast throws; createIntent always
            // sets it.
            val operationType = intent.getSerializableExtra("EXTRA_TYPE") as AntifraudOperationType
            val hideExplanation = intent.getBooleanExtra("HIDE_EXPLANATION", false)
            val saveAnyPhoto = intent.getBooleanExtra("SAVE_ANY_PHOTO", false)
            val args = BiometryAntifraudHelper.createArgsWithOptions(operationId, operationType, hideExplanation, saveAnyPhoto)
            val fragment = BiometryAntifraudFragment.newFragment(args)
            // android.R.id.content is the activity's root content container, so the fragment fills
            // the screen without an inflated layout.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }

    }

}
