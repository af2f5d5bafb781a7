/*
 * Shows the user's tariff history as a vertical list and acts as the view that TariffPresenter
 * drives through the TariffArchiveView callbacks. When the view is created, the fragment logs the
 * screen opening, sets up the toolbar and adapter, and then asks the presenter to refresh. The
 * refresh pushes the progress state and the sorted list, or a pending error, back into this
 * fragment. Progress is shown by a blurred dialog fragment held in the activity's fragment manager
 * under a fixed tag, so a recreated fragment finds the same dialog again. Dismissing the error
 * dialog finishes the host activity.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffarchive

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellTariffArchiveBinding
import ru.lantero.Prometheus.databinding.FragmentTariffsArchiveBinding
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.activetariff.TariffActiveModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.fragment.ProgressDialogBlur
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.text.FontUtils

class TariffArchiveFragment :
        BaseAuthorizedFragmentView<TariffArchiveView, TariffPresenter, FragmentTariffsArchiveBinding>(FragmentTariffsArchiveBinding::inflate),
        TariffArchiveView,
        FragmentBackPressed,
        ColoredStatusBar {

    /**
     * This is set lazily by showProgress and looked up again by tag in onCreate, so a dialog that
     * is still attached after recreation is reused and a second one is not stacked on top.
     */
    private var progressDialog: ProgressDialogBlur? = null

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: Adapter? = null

    /**
     * This must run before presenter refresh in onViewCreated, because showTariffs goes through
     * adapter?. and does nothing while adapter is still null.
     */
    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    /**
     * The host activity must be an AppCompatActivity, or the cast throws; the fragment's toolbar
     * becomes the activity's action bar with an up arrow.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }

            binding.toolbar.setNavigationIcon(R.drawable.ic_back)
            requireActivity().title = "ИСТОРИЯ ТАРИФ. ПЛАНОВ"
        }
    }

    override fun createPresenter(): TariffPresenter = TariffPresenter()

    /**
     * Before initRecyclerView has run, adapter is null and the list is dropped.
     */
    override fun showTariffs(tariffs: List<TariffActiveModel>) {
        adapter?.setTariffs(tariffs)
    }

    /**
     * Once the user dismisses the request-error dialog, the whole activity is closed rather than
     * left on an empty list.
     */
    override fun showError(error: RequestError?) {
        dialogManager?.showRequestError(error, object : DialogFragmentManager.SimpleDialogListener() {
            override fun onDismiss(dialog: DialogInterface) {
                super.onDismiss(dialog)
                requireActivity().finish()
            }
        })
    }

    /**
     * This logs a tap on a button with id "btnBack"; the screen name and user id are null if there
     * is no presenter, and the method always returns false.
     */
    override fun onBackPressed(): Boolean {
        appLogger.log(UserLogMessageBuilder(presenter?.logScreenName, null)
                .setAction(Action.TAP)
                .setElementType(ElementType.BUTTON)
                .setElementId("btnBack")
                .setUserId(presenter?.userId)
                .build())
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This restores the reference to a progress dialog that survived recreation, so a later
        // showProgress(false) can still dismiss it.
        progressDialog = activityFragmentManager.findFragmentByTag(PROGRESS_TAG) as ProgressDialogBlur?
    }

    /**
     * The toolbar up arrow goes through the same logging path as the system back button.
     */
    override fun onHomePressed() = onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This logs the screen opening with error code 0; with no presenter, toString() turns the
        // null screen name into the text "null".
        appLogger.log(AppLogMessageBuilder(presenter?.logScreenName.toString(), null)
                .setUserId(presenter?.userId)
                .setErrorCode(0)
                .setError(false)
                .setName(presenter?.logScreenName)
                .build())


        setupToolbar()
        initRecyclerView()

        // Refresh comes last so that the adapter exists when the presenter calls showTariffs.
        presenter?.refresh()
    }

    /**
     * The dialog is created once and cannot be cancelled by the user. show is called only when the
     * dialog is not already showing, so repeated true calls do not stack dialogs. Dismissal allows
     * state loss so it does not throw after onSaveInstanceState.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            if (null == progressDialog) {
                progressDialog = ProgressDialogBlur()
                progressDialog?.isCancelable = false
            }

            if (progressDialog?.dialog == null || progressDialog?.dialog?.isShowing != true) {
                progressDialog?.show(activityFragmentManager, PROGRESS_TAG)
            }
        } else if (progressDialog != null) {
            progressDialog?.dismissAllowingStateLoss()
        }
    }

    override fun statusBarColor(): Int {
        return R.color.colorPrimary
    }

    companion object {

        private val TAG = TariffArchiveFragment::class.java.simpleName
        /**
         * For example, this gives "TariffArchiveFragment:progressDialog".
         */
        private val PROGRESS_TAG = "$TAG:progressDialog"

        fun newInstance(arguments: Bundle?): TariffArchiveFragment {
            val fragment = TariffArchiveFragment()

            // A null argument becomes an empty Bundle, so arguments is never null after creation.
            fragment.arguments = arguments ?: Bundle()

            return fragment
        }

        /**
         * Java callers see this as a static method, without going through Companion.
         */
        @JvmStatic
        fun createFragment(arguments: Bundle?) = newInstance(arguments)
    }

    /**
     * The adapter starts empty and shows whatever list was last passed to setTariffs.
     */
    class Adapter : RecyclerView.Adapter<TariffViewHolder>() {

        private var tariffs: List<TariffActiveModel?> = ArrayList<TariffActiveModel>()

        override fun getItemCount() = tariffs.size

        override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
            // Entries must be non-null; a null element throws when its row is bound.
            holder.bind(tariffs[position]!!)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
            val binding = parent.createBinding(CellTariffArchiveBinding::inflate)

            return TariffViewHolder(binding)
        }

        fun setTariffs(tariffs: List<TariffActiveModel?>) {
            this.tariffs = tariffs

            // Every row is rebound, because the list is replaced whole rather than changed item by
            // item.
            notifyDataSetChanged()
        }
    }

    /**
     * The view named name shows the tariff date, and the view named description shows the tariff
     * name.
     */
    class TariffViewHolder(private val binding: CellTariffArchiveBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TariffActiveModel) {
            binding.description.text = model.tariffName
            // The date is shown as day.month.year, with a two-digit day and month.
            binding.name.text = DateUtils.Format.formatWithPattern("dd.MM.yyyy", model.tariffDate)

            // Each tariff type maps to its own shield icon.
            when (model.tariffType) {
                TariffActiveModel.TariffType.ACTIVE -> binding.logo.setImageResource(R.drawable.ic_shield_mono)
                TariffActiveModel.TariffType.BASE -> binding.logo.setImageResource(R.drawable.ic_shield_light)
                TariffActiveModel.TariffType.OTHER -> binding.logo.setImageResource(R.drawable.ic_shield_gray)
            }
        }

        /**
         * The title typeface is set once per holder, not on every bind, since recycled holders
         * keep it.
         */
        init {
            binding.description.typeface = FontUtils.titleTypeface
        }
    }
}
