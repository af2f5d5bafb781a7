/*
 * Shows the confirmation screen after a template, autopayment or regular payment is saved, and
 * handles leaving it. The companion's builders write the bundle that createPresenter reads back
 * into TemplateSaveFinalPresenter. onViewCreated asks the presenter for a summary, and the
 * presenter calls back into one of the show methods. Back presses and animation clicks go through
 * close() to the presenter, which calls navigateAfterSave. Clicks on the bottom text go straight
 * to routing.openMain() and skip the presenter.
 */
package ru.ralveno.ui.payments.current.templates.edit.finalsave

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentTemplateSaveFinalBinding
import ru.lantero.Prometheus.databinding.ItemGroupBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.templates.adapter.TemplateGroupViewHolder
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.view.ViewUtils

/**
 * Экран завершения сохранения шаблона/автоплатежа/регулярного платежа.
 */
class TemplateSaveFinalFragment :
    BaseAuthorizedFragmentView<TemplateSaveFinalView, TemplateSaveFinalPresenter, FragmentTemplateSaveFinalBinding>(
        FragmentTemplateSaveFinalBinding::inflate
    ), TemplateSaveFinalView, FragmentBackPressed {

    /**
     * Koin resolves this lazily on first use, which here is the first tap on finalText.
     */
    private val routing by inject<Routing>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {
        // @JvmStatic exposes this as a static method to Java callers. The Kotlin body just
        // delegates to newInstance.
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newInstance(bundle)

        fun newInstance(extras: Bundle?): Fragment {
            // A null bundle becomes an empty one, so requireArguments() in createPresenter never
            // throws. A key that is absent then reads as null or false.
            val fragmentExtras = extras ?: Bundle()
            return TemplateSaveFinalFragment().apply { arguments = fragmentExtras }
        }

        // putStringArrayList needs an ArrayList, so the list is copied into one.
        fun createGroupArgs(templateName: String?, groupIds: List<String>): Bundle = Bundle().apply {
            putString(INNER_TEMPLATE_NAME, templateName)
            putStringArrayList(INNER_GROUP_IDS, ArrayList(groupIds))
        }

        fun createAutoPaymentArgs(autoPayment: AutoPayment?): Bundle = Bundle().apply {
            putParcelable(INNER_AUTOPAYMENT, autoPayment)
        }

        fun createRegularPaymentArgs(regularPayment: RegularPayment?): Bundle = Bundle().apply {
            putParcelable(INNER_REGULAR_PAYMENT, regularPayment)
        }

        // Hosts this fragment in LeafHolderActivity with the leaf animation and no action bar.
        // extras become the fragment's arguments.
        fun launch(context: Context, extras: Bundle?) {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(TemplateSaveFinalFragment::class.java, extras)
            )
        }

        // The same bundle as createRegularPaymentArgs, with template_exists explicitly false. The
        // other builders leave the key unset, and a missing key also reads as false.
        fun createNewTemplateArgs(regularPayment: RegularPayment?): Bundle =
            createRegularPaymentArgs(regularPayment).apply { putBoolean(INNER_TEMPLATE_EXISTS, false) }

        // The keys are private, so only the builders above write these arguments and only
        // createPresenter reads them.
        private const val INNER_TEMPLATE_NAME : String = "name"
        private const val INNER_GROUP_IDS : String = "group_ids"
        private const val INNER_REGULAR_PAYMENT : String = "regular_payment"
        private const val INNER_AUTOPAYMENT : String = "auto_payment"
        private const val INNER_TEMPLATE_EXISTS : String = "template_exists"
    }

    private fun initBackButton() {
        // The label of finalText comes from setReturnButtonText, but a tap always opens the main
        // screen, whichever label is shown.
        binding.finalText.setOnClickListener { onRoutingClick(it) }
    }

    private fun onRoutingClick(view: View) {
        routing.openMain()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.background)
        initBackButton()
        // loadSummary calls the show methods synchronously, and they write into binding, so this
        // must run after the views are inflated.
        presenter?.loadSummary()
        // A tap on the animation leaves the screen the same way the back button does, through the
        // presenter.
        binding.finalAnimation.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        close()
    }

    private fun close() {
        presenter?.onFinishRequested()
    }

    override fun onHomePressed(): Boolean = false
    /**
     * Back is routed into close(). Returning true reports the press as handled by this fragment.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    /**
     * The order of arguments must match the presenter's constructor. Missing keys give null for
     * name, ids and payments, and false for template_exists.
     */
    override fun createPresenter(): TemplateSaveFinalPresenter {
        return TemplateSaveFinalPresenter(
            requireArguments().getString(INNER_TEMPLATE_NAME),
            requireArguments().getStringArrayList(INNER_GROUP_IDS),
            requireArguments().getParcelable(INNER_REGULAR_PAYMENT),
            requireArguments().getParcelable(INNER_AUTOPAYMENT),
            requireArguments().getBoolean(INNER_TEMPLATE_EXISTS, false),
        )
    }

    override fun setReturnButtonText(returnToDashboard: Boolean) {
        // true shows "На главную" and false shows "Назад".
        binding.finalText.text = if (returnToDashboard) "На главную" else "Назад"
    }

    override fun navigateAfterSave(returnToDashboard: Boolean) {
        // false finishes the host activity. true, or no attached activity, starts MainActivity
        // showing DividedProductsFragment.
        if (!returnToDashboard && activity != null) {
            requireActivity().finish()
        } else {
            MainActivity.start(
                requireContext(),
                DividedProductsFragment::class.java,
                null
            )
        }
    }

    override fun showAutoPaySubtitle(autoPaySubtitle: String) {
        // The title comes from a fixed resource. The subtitle is the amount text already built by
        // the presenter.
        binding.titles.setText(R.string.template_save_final_autopayment_created)
        binding.subtitle.text = autoPaySubtitle
    }

    override fun showRegularPaySubtitle(templateExists: Boolean, regularPaySubtitle: String) {
        val templateCreatedStringId =
            R.string.template_save_final_regular_payment_updated
        // The same "updated" resource is used whatever the value of templateExists.
        binding.titles.setText(templateCreatedStringId)
        binding.subtitle.text = regularPaySubtitle
    }

    override fun showGroups(name: String?, templateGroupList: List<TemplateGroup>?) {
        // A null or empty name falls back to the generic title without quotes.
        binding.titles.text = if (!name.isNullOrEmpty())
            "Шаблон \"$name\" успешно сохранен"
        else
            "Шаблон успешно сохранен"

        // Only a non-null empty list hides the subtitle. A null list takes the else branch, and
        // its adapter reports zero items.
        if (templateGroupList?.isEmpty() == true)
            binding.subtitle.visibility = View.GONE
        else {
            binding.subtitle.text = "в группы:"
            binding.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text))
            // The groups are laid out in one horizontal row.
            binding.paymentTool.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.paymentTool.adapter = GroupsAdapter(templateGroupList)
        }
    }

    /**
     * Горизонтальный список групп, в которые сохранен шаблон.
     */
    private class GroupsAdapter(
        private val templateGroups: List<TemplateGroup>?
    ) : RecyclerView.Adapter<TemplateGroupViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateGroupViewHolder {
            return TemplateGroupViewHolder(ViewUtil.createBinding(parent, ItemGroupBinding::inflate))
        }

        /**
         * get is called only when templateGroups is non-null, because a null list makes
         * getItemCount 0.
         */
        override fun onBindViewHolder(holder: TemplateGroupViewHolder, position: Int) {
            holder.bind(templateGroups?.get(position), true, null)
        }

        override fun getItemCount(): Int = templateGroups?.size ?: 0
    }
}
