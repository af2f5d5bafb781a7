package ru.ralveno.ui.carddesign.address.alt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.CompoundButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import ru.lantero.Prometheus.databinding.FragmentCardDesignAddressAltBinding
import ru.ralveno.R
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DesignRateModel
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.carddesign.AddressType
import ru.ralveno.ui.carddesign.status.CardDesignStatusFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.ActivityUtils

/**
 * Address and tariff step of the card design order over CardDesignAddressAltPresenter.
 * Fields: etAddress holds the first name, etDesc the last name; ivPick and ivLoader2 reset them.
 * Radio buttons rvServices3, rvServices4, rvServices5 choose registration, living and other address;
 * tvPick submits.
 */
class CardDesignAddressAltFragment :
    BaseFragmentView<CardDesignAddressAltView, CardDesignAddressAltPresenter, FragmentCardDesignAddressAltBinding>(FragmentCardDesignAddressAltBinding::inflate),
    CardDesignAddressAltView {

    override fun createPresenter() = CardDesignAddressAltPresenter(
        arguments?.getParcelable(KEY_DESIGN_MODEL),
        arguments?.getBoolean(KEY_ORDER_CARD_SCENARIO) ?: false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        rvServices3.setOnCheckedChangeListener(addressTypeListener(R.id.radio_registration))
        rvServices4.setOnCheckedChangeListener(addressTypeListener(R.id.radio_living))
        rvServices5.setOnCheckedChangeListener(addressTypeListener(R.id.radio_other))
        checkBox.setOnCheckedChangeListener { _, checked -> presenter?.onAgreementChecked(checked) }
        etAddress.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter?.onFirstNameChanged(s.toString())
            }
        })
        etDesc.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter?.onLastNameChanged(s.toString())
            }
        })
        ivPick.setOnClickListener { presenter?.prefillFirstName() }
        ivLoader2.setOnClickListener { presenter?.prefillLastName() }
        tvPick.setOnClickListener { presenter?.onSubmit() }
        rvServices.layoutManager = LinearLayoutManager(requireContext())
        super.onViewCreated(view, savedInstanceState)
    }

    private fun addressTypeListener(checkedId: Int) = CompoundButton.OnCheckedChangeListener { _, checked ->
        if (checked) presenter?.onAddressTypeChecked(checkedId)
    }

    private fun radioFor(type: AddressType) = when (type) {
        AddressType.REGISTRATION -> binding.rvServices3
        AddressType.LIVE -> binding.rvServices4
        AddressType.CUSTOM -> binding.rvServices5
    }

    /**
     * The presenter calls this for a type whose address is missing, so that type cannot be chosen.
     */
    override fun selectAddressType(type: AddressType) {
        radioFor(type).isEnabled = false
    }

    override fun showCardApplication(cardApplication: CardApplication) {
        val activity = activity ?: return
        CardDesignStatusFragment.start(activity, cardApplication, null, true)
        activity.finish()
    }

    override fun showTariffs(printedForms: List<PrintedFormModel>, rates: List<DesignRateModel>) {
        binding.rvServices.adapter = TariffsAdapter(printedForms, rates) { presenter?.downloadPrintedForm(it) }
    }

    override fun openUrl(url: String) {
        ActivityUtils.openUrl(context, url)
    }

    override fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ActivityUtils.startActivitySafely(requireContext(), intent)
    }

    override fun showAddress(addressType: AddressType, address: String) {
        radioFor(addressType).isChecked = true
        binding.tvAddress.text = address
    }

    override fun showChangesCount(changedCount: Int, overChanges: Boolean) {
        binding.tvSubtitle.text = changedCount.coerceAtLeast(0).toString()
        binding.etAddress.setFieldBg(!overChanges)
        binding.etDesc.setFieldBg(!overChanges)
    }

    override fun showFullName(firstName: String, lastName: String) {
        binding.etAddress.setText(firstName)
        binding.etDesc.setText(lastName)
    }

    override fun dismiss() = activity?.finish()

    /**
     * Registration or living address chosen: the custom address block is hidden.
     */
    override fun showError() {
        binding.llAddress.visibility = View.GONE
    }

    /**
     * Other address chosen: the custom address block is shown.
     */
    override fun showLoading() {
        binding.llAddress.visibility = View.VISIBLE
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding.tvPick.isEnabled = enable
    }

    override fun showSuccess() {
        dialogManager?.showAlertTitle(null, "Дизайн карты сохранён")
    }

    override fun onFirstNameChanged(name: String?, hasChanges: Boolean) {
        name?.let { binding.etAddress.setText(it) }
        binding.ivPick.visibility = if (hasChanges) View.VISIBLE else View.GONE
    }

    override fun onLastNameChanged(name: String?, hasChanges: Boolean) {
        name?.let { binding.etDesc.setText(it) }
        binding.ivLoader2.visibility = if (hasChanges) View.VISIBLE else View.GONE
    }

    companion object {

        private const val KEY_DESIGN_MODEL = "design_model"
        private const val KEY_ORDER_CARD_SCENARIO = "order_card_scenario"

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment = CardDesignAddressAltFragment().apply {
            arguments = args ?: Bundle()
        }

        fun createArguments(designModel: IndividualCardDesign?, orderCardScenario: Boolean) =
            Bundle().apply {
                putParcelable(KEY_DESIGN_MODEL, designModel)
                putBoolean(KEY_ORDER_CARD_SCENARIO, orderCardScenario)
            }

        fun open(context: Context, designModel: IndividualCardDesign?, orderCardScenario: Boolean = false) {
            val intent = LeafHolderActivity.IntentBuilder(context)
                .hideActionBar(true)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(CardDesignAddressAltFragment::class.java, createArguments(designModel, orderCardScenario))
            ActivityUtils.startActivitySafely(context, intent)
        }
    }
}
