/*
 * Shows a registration form filled from an EbsRegistrationFormModel that is passed as a Parcelable
 * in the fragment arguments, and sends the edited model to the parent fragment on submit. Email,
 * registration address and editText12 stay editable only while the model has no value for them,
 * and the personal-data fields are always read-only. The submit button is enabled only when
 * checkBox2 is ticked and the registration date is complete; both of their listeners recompute
 * this from regDateValid and the checkbox. Callers build the bundle with buildArguments and create
 * the fragment through createFragment or instantiate before the view is created.
 */
package ru.ralveno.ui.ebs.registration

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEbsRegistationFormBinding
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.ui.ebs.EbsFragmentView
import ru.ralveno.utils.view.binding.viewBinding

class EbsRegistrationFormFragment : Fragment(R.layout.fragment_ebs_registation_form) {

    /**
     * Written only by updateRegDateValidity and read by the checkBox2 listener, so either event
     * yields the same enabled state.
     */
    private var regDateValid = false
    private val binding: FragmentEbsRegistationFormBinding by viewBinding(FragmentEbsRegistationFormBinding::bind)
    /**
     * The model is read from the arguments on first access in populateForm, and that one instance
     * is then changed by each submitForm call.
     */
    private val formModel by lazy { extractFormModel() }

    /**
     * Only afterTextChanged does work, so validity is rechecked once per completed edit.
     */
    private inner class RegDateTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // не используется
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // не используется
        }

        override fun afterTextChanged(s: Editable) {
            updateRegDateValidity()
        }
    }

    private fun setupClickListeners() {
        // Основная кнопка
        binding.button.setOnClickListener {
            submitForm()
        }
    }

    /**
     * requireArguments throws when there are no arguments, and requireNotNull throws when the key
     * is missing or the value is not this type.
     */
    private fun extractFormModel(): EbsRegistrationFormModel {
        fun getFormModelFromArguments(): EbsRegistrationFormModel? {
            val args = requireArguments()
            return if (args.containsKey("ARGUMENT_FORM_VIEW_MODEL")) {
                // API 33 and later use the typed overload; older versions use the untyped call
                // with an as? cast, which gives null for another type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(
                        "ARGUMENT_FORM_VIEW_MODEL",
                        EbsRegistrationFormModel::class.java
                    )
                } else {
                    @Suppress("deprecation")
                    args.getParcelable("ARGUMENT_FORM_VIEW_MODEL") as? EbsRegistrationFormModel
                }
            } else {
                null
            }
        }
        return requireNotNull(getFormModelFromArguments())
    }

    private fun submitForm() {
        formModel.email = binding.editText3.text.toString()
        formModel.snils = binding.editText12.text.toString()
        formModel.regDate = binding.editText9.text.toString()
        formModel.regAddress = binding.editText10.text.toString()
        // When checkBox1 is ticked, editText11 is hidden and the current registration address is
        // sent as the residence address.
        formModel.residAdress = if (binding.checkBox1.isChecked) {
            binding.editText10.text.toString()
        } else {
            binding.editText11.text.toString()
        }
        // Unticking fires the listener from populateForm, which disables the button until consent
        // is given again.
        binding.checkBox2.isChecked = false
        (parentFragment as EbsFragmentView?)?.submitRegistrationForm(formModel)
    }

    private fun populateForm() {
        // This is reset before the listener is attached, so it does not change the button here.
        binding.checkBox2.isChecked = false
        binding.checkBox2.setOnCheckedChangeListener { _, isChecked ->
            binding.button.isEnabled = isChecked && regDateValid
        }

        val serviceInfoRaw = Html.fromHtml(resources.getString(R.string.ebs_service_info))
        val text = SpannableStringBuilder(serviceInfoRaw)
        val urls = text.getSpans(0, text.length, URLSpan::class.java)[0]
        val start = text.getSpanStart(urls)
        val end = text.getSpanEnd(urls)
        val flags = text.getSpanFlags(urls)
        // Only the first link is replaced; unlike the instruction screen, this one moves the
        // parent to the FINISH phase.
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (requireParentFragment() as EbsFragmentView).onPrintFormsPhase(
                    PrintFormsPhase.FINISH
                )
            }
        }
        text.setSpan(clickable, start, end, flags)
        text.removeSpan(urls)
        binding.textView1.setTextIsSelectable(true)
        binding.textView1.text = text
        binding.textView1.movementMethod = LinkMovementMethod.getInstance()

        val email = formModel.email
        binding.editText3.setText(email)
        // A prefilled email is locked, and an empty one can be typed in.
        binding.editText3.isEnabled = TextUtils.isEmpty(email)

        // адрес регистрации и адрес проживания
        val regAddress = formModel.regAddress
        binding.editText10.setText(regAddress)
        binding.editText10.isEnabled = TextUtils.isEmpty(regAddress)
        val residAdress = formModel.residAdress
        binding.editText11.setText(residAdress)
        // For example, with both addresses set to the same text, the box is ticked and the
        // residence field is hidden. With an empty residence address, the field is shown even when
        // the registration address is also empty.
        if (!TextUtils.isEmpty(residAdress) && residAdress == regAddress) {
            binding.checkBox1.isChecked = true
            setResidAddressVisible(false)
        } else {
            binding.checkBox1.isChecked = false
            setResidAddressVisible(true)
        }
        // This is attached after the initial state is set, so the programmatic tick above does not
        // copy the address.
        binding.checkBox1.setOnCheckedChangeListener { _, isChecked ->
            setResidAddressVisible(!isChecked)
            if (isChecked) {
                // This is a one-time copy made when the box is ticked. While hidden, submitForm
                // sends the current registration address instead.
                binding.editText11.setText(binding.editText10.text)
            }
        }
        // A complete value under this mask is 10 characters (two digits, dot, two digits, dot,
        // four digits), which matches the length check in updateRegDateValidity.
        binding.editText9.setInputMask("[00].[00].[0000]")
        binding.editText9.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        binding.editText9.setTextChangeListener(RegDateTextWatcher())

        // ПДн: ФИО, ДР, место рождения, пасспорт
        binding.editText4.setText(formModel.fullName)
        // The name, birth and passport fields are shown for reference only and can never be edited
        // here.
        binding.editText4.isEnabled = false
        binding.editText1.setText(formModel.birthDate)
        binding.editText1.isEnabled = false
        binding.editText2.setText(formModel.birthPlace)
        binding.editText2.isEnabled = false
        binding.editText8.setText(formModel.passportNum)
        binding.editText8.isEnabled = false
        binding.editText5.setText(formModel.passportIssueDate)
        binding.editText5.isEnabled = false
        binding.editText6.setText(formModel.passportIssueId)
        binding.editText6.isEnabled = false
        binding.editText7.setText(formModel.passportIssuedBy)
        binding.editText7.isEnabled = false
        val snils = formModel.snils
        binding.editText12.setText(snils)
        // This uses the same rule as email: editable only when the model has no value.
        binding.editText12.isEnabled = TextUtils.isEmpty(snils)
    }

     private fun setResidAddressVisible(visible: Boolean) {
        binding.editText11.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateRegDateValidity() {
        val maskedDate = binding.editText9.text
        // Only the length is checked, so "12.05.2010" (10) is valid, "12.05.201" (9) is not, and a
        // null text is not.
        val newRegDateValid = maskedDate?.length == 10
        regDateValid = newRegDateValid
        binding.button.isEnabled = binding.checkBox2.isChecked && regDateValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        // populateForm is the first access to formModel, so the arguments are read here.
        populateForm()
    }

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle): Fragment {
            // Delegates to instantiate; @JvmStatic lets Java callers use it without the Companion
            // reference.
            return this.instantiate(args)
        }

        fun instantiate(args: Bundle): Fragment {
            return EbsRegistrationFormFragment().apply {
                arguments = args
            }
        }

        fun buildArguments(formViewModel: EbsRegistrationFormModel): Bundle {
            val bundle = Bundle()
            // The key must match the one read in extractFormModel, or that method throws.
            bundle.putParcelable("ARGUMENT_FORM_VIEW_MODEL", formViewModel)
            return bundle
        }
    }
}
