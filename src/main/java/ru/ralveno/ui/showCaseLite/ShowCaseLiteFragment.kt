/*
 * Displays the items of a ShowCaseLiteResponse passed in the fragment arguments and routes item
 * taps to NavController. An optional phone row, taken from the view model, starts a call flow:
 * first the CALL_PHONE permission request, then a yes/no dialog, then the dial intent. Callers
 * build the arguments with createBundle and the fragment with createFragment or newInstance, so
 * the response sits under KEY_SHOW_CASE before onViewCreated reads it.
 */
package ru.ralveno.ui.showCaseLite

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentShowCaseLiteBinding
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteItem
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteResponse
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.showCaseLite.adapter.ShowCaseLiteViewHolderDelegate
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

class ShowCaseLiteFragment : BaseMvvmFragment<FragmentShowCaseLiteBinding>(
    FragmentShowCaseLiteBinding::inflate
) {

    override val viewModel: ShowCaseLiteViewModel by viewModel()
    private val navController: NavController by inject()
    private val routing: Routing by inject()

    // Reads the response from the fragment arguments; fails if it is missing or of another type
    private val showCaseLiteResponse: ShowCaseLiteResponse by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(KEY_SHOW_CASE)
        if (result != null && result !is ShowCaseLiteResponse) {
            throw ClassCastException("Property $KEY_SHOW_CASE has different class type")
        }
        // A null value also fails here, because the cast is to a non-null type.
        result as ShowCaseLiteResponse
    }
    /**
     * Each item click from the delegate is forwarded to handleItemAction.
     */
    private val showCaseLiteAdapter by IntellijAdapter(
        ShowCaseLiteViewHolderDelegate.creator {
            handleItemAction(it)
        }
    )

    /**
     * The permission is requested before the dialog, so the confirmation is shown only once
     * calling is allowed.
     */
    private fun callToBank(phone: String) {
        requestCallPermission(
            Manifest.permission.CALL_PHONE,
            "Необходимо для совершения телефонного вызова в банк",
            action = { showCallDialog(phone) }
        )
    }
    private fun showCallDialog(phone: String) {
        DialogFragmentManager.create(requireActivity()).askYesNoResources(
            R.string.confirm_call_title,
            R.string.confirm_call_message,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    // ACTION_CALL dials at once without the dialer screen, which is why CALL_PHONE
                    // must already be granted.
                    val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                    startActivity(callIntent)
                }
            })
    }
    private fun handleItemAction(showCaseLiteItem: ShowCaseLiteItem) {
        // Items whose action has no type are ignored; otherwise the type and its parameters are
        // handed to NavController as is.
        showCaseLiteItem.action.type?.let {
            navController.openReference(it, showCaseLiteItem.action.parameters)
        }
    }

    private fun onCallClick(s: String) {
        callToBank(s)
    }

    private fun onCloseClick() {
        requireActivity().finish()
    }

    private fun requestCallPermission(
        permission: String,
        desc: String,
        action: () -> Unit
    ) {
        // The request is tied to this fragment, and each emitted grant result is passed to
        // onPermissionResult.
        RxPermissions(this)
            .request(permission)
            .subscribe { isGranted ->
                onPermissionResult(action, permission, desc, isGranted)
            }
    }

    private fun onPermissionResult(
        action: () -> Unit,
        permission: String,
        desc: String,
        isGranted: Boolean
    ) {
        // If denied and the system says a rationale should be shown, desc appears as a long toast.
        // A denial without a rationale, such as after "don't ask again", does nothing.
        if (isGranted) {
            action()
        } else if (shouldShowRequestPermissionRationale(permission)) {
            Toast.makeText(
                activity,
                desc,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        // Each response item is wrapped for the adapter in its original order.
        showCaseLiteAdapter.submitList(showCaseLiteResponse.items.map { ShowCaseLiteViewHolderDelegate.ShowCaseAdapterType(it) })

        val phone = viewModel.alterPhone
        binding.recyclerView.adapter = showCaseLiteAdapter

        // With no phone configured, the whole call row is hidden. Otherwise it shows the number,
        // and a tap starts the permission, dialog and call sequence.
        if (phone == null) {
            binding.linearLayout.visibility = View.GONE
        } else {
            binding.secondaryTextView.text = phone
            binding.linearLayout.setDebouncedClickListener { onCallClick(phone) }
        }

        // Closing finishes the host activity, not just this fragment.
        binding.imageView.setDebouncedClickListener { onCloseClick() }
    }

    companion object {
        const val KEY_SHOW_CASE = "showCaseLiteResponse"

        @JvmStatic
        fun createFragment(bundle: Bundle?): ShowCaseLiteFragment {
            return newInstance(bundle)
        }

        fun createBundle(showCaseLiteResponse: ShowCaseLiteResponse): Bundle {
            val bundle = Bundle()
            // Stored under the same key the argument delegate reads.
            bundle.putParcelable(KEY_SHOW_CASE, showCaseLiteResponse)
            return bundle
        }

        fun newInstance(extras: Bundle?): ShowCaseLiteFragment {
            val fragment = ShowCaseLiteFragment()
            // Null extras become an empty bundle, so arguments are never null. The response is
            // still missing, though, and its first read in onViewCreated fails.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }
}
