/*
 * Shows a product's current name in an editable field and hands every edit and the confirm tap to
 * ProductRenamePresenter, which owns validation and the rename request. The arguments bundle,
 * built by one of the companion factories, decides which presenter constructor is used: a
 * third-party card container or an account key with contract and card models. In onViewCreated the
 * button listener is attached first, then the field is filled and watched, and only then is the
 * length limit applied. A successful rename ends the screen with RESULT_OK and the new name; a
 * toolbar tap ends it with RESULT_CANCELED.
 */
package ru.ralveno.ui.detailed.rename

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.widget.RxTextView
import ru.lantero.Prometheus.databinding.FragmentProductRenameBinding
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

class ProductRenameFragment : BaseAuthorizedFragmentView<ProductRenameView, ProductRenamePresenter, FragmentProductRenameBinding>(FragmentProductRenameBinding::inflate), ProductRenameView, ColoredStatusBar {
    private fun setupConfirmButton() {
        binding.button.setOnClickListener { submitName() }
    }

    private fun submitName() {
        presenter?.submitRename(binding.editText.text.toString())
    }

    private fun setupNameInput() {
        // The field is filled before the change stream is subscribed, so the first emission
        // carries the stored name, which the presenter treats as unchanged.
        binding.editText.setText(requireArguments().getString("name", ""))
        RxTextView.textChanges(binding.editText.editText)
                .subscribe { presenter?.onNameChanged(it.toString()) }
        // Forces the button off after the initial emission, so it stays disabled until the user
        // types a different, non-empty name.
        setConfirmEnabled(false)
    }

    override fun createPresenter(): ProductRenamePresenter {
        // The "" default also applies when the key is missing or holds null, so the !! cannot fail
        // here.
        val name = requireArguments().getString("name", "")!!
        // Only anotherBankCardArguments sets this flag. A missing or empty bundle falls through to
        // the contract constructor with null parcelables.
        if (requireArguments().getBoolean("is_another_bank_card", false)) {
            val container = requireArguments().getParcelable<ThirdPartyCardContainer>("another_bank_card")
            return ProductRenamePresenter(container, name)
        }
        return ProductRenamePresenter(
                requireArguments().getParcelable("account_key"),
                requireArguments().getParcelable("dbo2_contract"),
                requireArguments().getParcelable("dbo2_card"),
                name
        )
    }

    override fun onRenamed(newName: String) {
        // The caller reads the new name from the "new_name" extra of the RESULT_OK intent.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("new_name", newName))
        requireActivity().onBackPressed()
    }

    override fun showRenameError() {
        dialogManager?.showTextMessage("Не удалось изменить имя продукта. Попробуйте снова")
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        binding.button.isEnabled = isEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reported on every destruction of the fragment, whichever way the screen was left.
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.RENAME_RETURN_BUTTON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupConfirmButton()
        setupNameInput()
        presenter?.applyNameLimit()
        // A toolbar tap leaves without renaming and reports RESULT_CANCELED to the activity.
        binding.toolbar.setOnClickListener {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().onBackPressed()
        }
    }

    // color resource id
    override fun statusBarColor(): Int = 2131100926

    override fun setMaxNameLength(limit: Int) {
        binding.editText.setTextMaxLength(limit)
    }

    companion object {

        fun contractArguments(accountKey: AccountKey?, dbo2Model: ContractDbo2Model, cardDbo2Model: CardDbo2Model?, displayName: String?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("account_key", accountKey)
            bundle.putParcelable("dbo2_contract", dbo2Model)
            bundle.putParcelable("dbo2_card", cardDbo2Model)
            bundle.putString("name", displayName)
            return bundle
        }

        fun anotherBankCardArguments(anotherBankCardContainer: ThirdPartyCardContainer?, displayName: String?): Bundle {
            return Bundle().apply {
                putParcelable("another_bank_card", anotherBankCardContainer)
                putString("name", displayName)
                putBoolean("is_another_bank_card", true)
            }
        }
        
        /**
         * Exposed as a static method so Java callers can create the fragment without going through
         * Companion.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): ProductRenameFragment {
            return newInstance(bundle)
        }

        fun newInstance(args: Bundle?): ProductRenameFragment {
            val fragment = ProductRenameFragment()
            // A null bundle becomes an empty one, so requireArguments never throws and the
            // contract path is taken.
            fragment.arguments = if (args != null) args else Bundle()
            return fragment
        }
    }
}
