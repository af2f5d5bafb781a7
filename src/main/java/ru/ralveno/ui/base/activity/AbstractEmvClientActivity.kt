package ru.ralveno.ui.base.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.ralveno.coreui.R
import ru.ralveno.data.repositories.NfcRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.SupportBlurDialogFragment
import ru.ralveno.utils.CommonUtilities

/**
 * Base activity that runs NFC reader mode across the lifecycle. onResume calls updateNfcState,
 * which either enables reader mode or, once, asks the user to turn NFC on in settings; onPause
 * disables reader mode. Every detected tag goes to NfcRepository.saveNfcData. The dialog flags are
 * saved with instance state, so a recreated activity does not ask again. Subclasses decide whether
 * the feature applies through isNfcFeatureEnabled and receive dialog visibility changes through
 * setNfcDialogVisible. onResume also removes blur views left behind by detached dialog fragments.
 */
abstract class AbstractEmvClientActivity : AppCompatActivity() {

    private val nfcRepository by inject<NfcRepository>()
    private var nfcAdapter: NfcAdapter? = null
    private var isNfcDialogShowed = false
    private var needAskDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restores the flags saved in onSaveInstanceState, keeping the current values when a
            // key is absent.
            needAskDialog = it.getBoolean("needAskDialog", needAskDialog)
            isNfcDialogShowed = it.getBoolean("isNfcDialogShowed", isNfcDialogShowed)
        }
    }

    override fun onPause() {
        super.onPause()
        disableNfcReaderMode()
    }

    override fun onResume() {
        super.onResume()
        if (isNfcDialogShowed) {
            // Set when the user leaves for NFC settings; cleared here once the activity resumes on
            // return.
            isNfcDialogShowed = false
        }

        updateNfcState()

        removeStaleDialogViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isNfcDialogShowed", isNfcDialogShowed)
        outState.putBoolean("needAskDialog", needAskDialog)
        super.onSaveInstanceState(outState)
    }

    protected fun updateNfcState() {
        // Without NFC hardware, nothing changes, including the current adapter and reader mode.
        if (!CommonUtilities.hasNfcFeature(this)) return

        if (!isNfcFeatureEnabled()) {
            disableNfcReaderMode()
            // Dropping the adapter makes later disableNfcReaderMode calls do nothing until the
            // feature is enabled again.
            nfcAdapter = null

            return
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // The dialog is shown only when the adapter is missing or off and the user has not been
        // asked yet; in every other case, reader mode is requested.
        if (!isNfcAvailable2() && needAskDialog) {
            showEnableNfcDialog()
        } else {
            enableNfcReaderMode()
        }
    }

    private fun isNfcAvailable2(): Boolean {
        return nfcAdapter?.isEnabled == true && CommonUtilities.hasNfcFeature(this)
    }

    private fun disableNfcReaderMode() {
        nfcAdapter?.disableReaderMode(this)
    }

    private fun enableNfcReaderMode() {
        val options = Bundle().apply {
            // Presence-check interval for a tag in the field, given in milliseconds.
            putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250)
        }

        val callback = NfcAdapter.ReaderCallback { tag ->
            nfcRepository.saveNfcData(tag).subscribe()
            Unit
        }

        // Reads NFC-A/B/F/V and barcode tags
        nfcAdapter?.enableReaderMode(
            this,
            callback,
            NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_NFC_F or
                    NfcAdapter.FLAG_READER_NFC_V or
                    NfcAdapter.FLAG_READER_NFC_BARCODE,
            options
        )
    }

    private fun showEnableNfcDialog() {
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.t)
            setMessage(R.string.r)
        }

        // Cleared before the dialog appears, so it is offered at most once for this activity,
        // including after recreation through the saved bundle.
        needAskDialog = false

        dialog.setPositiveButton(R.string.u) { dialogInterface, _ ->
            isNfcDialogShowed = true

            dialogInterface.dismiss()

            val enableNfcIntent = Intent(Settings.ACTION_NFC_SETTINGS)
            // Falls back to the general wireless settings when no activity handles the NFC
            // settings action.
            val nfcIntent = if (enableNfcIntent.resolveActivity(packageManager) == null) {
                Intent(Settings.ACTION_WIRELESS_SETTINGS)
            } else {
                enableNfcIntent
            }
            startActivity(nfcIntent)
        }

        dialog.setNegativeButton(R.string.s) { dialogInterface, _ ->
            setNfcDialogVisible(false)
            dialogInterface.dismiss()
        }

        // setOnCancelListener uses only onCancel from this listener, which reports the dialog as
        // closed when it is cancelled.
        dialog.setOnCancelListener(object : DialogFragmentManager.ProgressDialogListener {
            override fun onCancel(dialog: DialogInterface) {
                setNfcDialogVisible(false)
            }

            override fun onDismiss(dialog: DialogInterface) {

            }
        })

        dialog.show()
    }

    abstract fun isNfcFeatureEnabled(): Boolean

    abstract fun setNfcDialogVisible(visible: Boolean)

    // Removes blur views whose dialog fragments are no longer attached
    private fun removeStaleDialogViews() {
        // Engine ids of blur dialog fragments still attached to the fragment manager.
        val activeEngineIds = supportFragmentManager.fragments
            .mapNotNull { it as? SupportBlurDialogFragment<*> }
            .mapNotNull { it.engineId }
            .toHashSet()

        // Returns quietly when there is no window or no container view.
        val container = window?.findViewById<ViewGroup>(R.id.t) ?: return
        // Iterating from the last child backwards keeps the indices still to visit valid as views
        // are removed.
        for (index in container.childCount - 1 downTo 0) {
            val view = container.getChildAt(index)
            (view?.tag as? Long)?.let { id ->
                if (id !in activeEngineIds) {
                    container.removeView(view)
                }
            }
        }
    }

    /**
     * Default label, which subclasses can override.
     */
    open fun getStatusLabel(): String {
        return "unknown"
    }
}
