/*
 * Shows whether SMS notifications are on for one product, named by an agreement id from the
 * fragment arguments, and lets the user switch them. On each start the presenter is asked to load
 * the state. It answers through showSmsInfo or showNoSmsInfo, which set the texts, unlock the
 * button and record the state in connected. A button tap opens a yes/no dialog, and only a
 * confirmation reaches the presenter. The presenter then reports through updateSmsState, whose
 * alert either finishes the activity or loads the state again.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.smsinfo

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSmsInfoBinding
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.client_setting.SmsInfoModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.text.DateUtils

class CardSmsInfoFragment : BaseAuthorizedFragmentView<CardSmsInfoView,
        CardSmsInfoPresenter, FragmentSmsInfoBinding>(FragmentSmsInfoBinding::inflate), CardSmsInfoView, FragmentBackPressed {

    /**
     * Holds the last state the presenter reported: true after showSmsInfo, false after
     * showNoSmsInfo. It decides which confirmation dialog the button opens. It starts false, but
     * the button stays disabled until the first report sets it.
     */
    private var connected = false

    /**
     * Each branch acts only through the dialog's positive callback, so declining or dismissing the
     * dialog leaves the state and the presenter untouched.
     */
    private fun setupConnectionButton() {
        ViewUtil.setSafeOnClickListener(binding.connectionButton) {
            if (connected) {
                dialogManager?.showYesNoDefault(
                    "Внимание!",
                    "Вы уверены, что хотите отключить СМС информирование?",
                    object : DialogFragmentManager.SimpleDialogListener() {
                        override fun onPositive(dialog: DialogInterface?) {
                            super.onPositive(dialog)
                            presenter?.enableSmsInfo()
                        }
                    }
                )
            } else {
                dialogManager?.showYesNoDefault(
                    "Внимание!",
                    "Вы уверены, что хотите подключить СМС информирование?",
                    object : DialogFragmentManager.SimpleDialogListener() {
                        override fun onPositive(dialog: DialogInterface?) {
                            super.onPositive(dialog)
                            presenter?.disableSmsInfo()
                        }
                    }
                )
            }
        }
    }


    override fun createPresenter(): CardSmsInfoPresenter {
        // requireArguments throws if no Bundle was set; newFragment always sets one. A missing or
        // null id reaches the presenter as an empty string.
        return CardSmsInfoPresenter(requireArguments().getString(AGREE_ID) ?: "")
    }

    /**
     * Null or empty text leaves the banner as it was, so a banner already shown keeps its earlier
     * text. This method never hides the banner.
     */
    fun showBanner(text: String?) {
        text?.takeIf { it.isNotEmpty() }?.let {
            binding.bannerView.visibility = View.VISIBLE
            binding.bannerView.setBannerText(it)
        }
    }

    /**
     * Finishes the whole host activity rather than popping this fragment; does nothing once the
     * fragment is detached.
     */
    fun closeScreen() {
        activity?.let {
            requireActivity().finish()
        }
    }

    override fun showSmsInfo(model: SmsInfoModel) {
        binding.descriptionView.text = "У вас подключено СМС информирование по данному продукту."
        binding.titleView.text = "ВКЛ."
        binding.titleView.setTextColor(resources.getColor(R.color.green))
        binding.connectionButton.text = "ОТКЛЮЧИТЬ"
        binding.connectionButton.isEnabled = true
        try {
            // A free service shows its price; otherwise (or if the amount is not a number) the next charge date
            if (model.amount.toDouble() == 0.0) {
                val textBanner = """Cтоимость услуги составляет ${model.amount} рублей в месяц."""
                showBanner(textBanner)
            } else {
                // Both fee branches format the last day of the current month as
                // day.month.four-digit-year.
                val format = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
                val lastDay = DateUtils.lastDayOfMonth(Date())
                showBanner("${getString(R.string.month_fee)} Дата следующего списания: ${format.format(lastDay)}")
            }

        } catch (e: NumberFormatException) {
            Log.d(BaseFragmentView.TAG, e.message.toString())
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
            val lastDay = DateUtils.lastDayOfMonth(Date())
            showBanner("${getString(R.string.month_fee)} Дата следующего списания: ${format.format(lastDay)}")
        }

        // Set after the banner, so the next tap opens the dialog that asks about turning
        // notifications off.
        connected = true

    }

    /**
     * Back and home are handled the same way: both log the same tap event and finish the activity.
     */
    override fun onBackPressed(): Boolean {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                "AddChildFinal",
                "btnBack",
                userRepository.getUserId()
            )
        )
        closeScreen()
        return false
    }

    override fun onHomePressed(): Boolean {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                "AddChildFinal",
                "btnBack",
                userRepository.getUserId()
            )
        )
        closeScreen()
        return false
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in onViewCreated refreshes the state each time the screen
        // returns to the foreground.
        presenter?.loadSmsInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupConnectionButton()
        // Blocks taps until the first presenter result; showSmsInfo and showNoSmsInfo re-enable
        // the button.
        binding.connectionButton.isEnabled = false
        appLogger.log(AppLogMessageBuilder("AddChildFinal", null).setName("Load").setErrorCode(0).setError(false).build())
    }

    override fun showNoSmsInfo() {
        binding.descriptionView.text = "Подключите услугу информирования и получайте уведомления об операциях по карте на Ваш телефон в режиме онлайн."
        binding.titleView.text = "ВЫКЛ."
        binding.titleView.setTextColor(resources.getColor(R.color.red))
        val text = getString(R.string.enable)
        binding.connectionButton.text = text
        binding.connectionButton.isEnabled = true
        showBanner(getString(R.string.turn_on_sms_info_banner))
        connected = false
    }

    /**
     * The message is chosen first by isSuccess, then by isOn. For example, isSuccess=true with
     * isOn=false gives the switch-off wording, while isSuccess=false ignores isOn. Every way the
     * alert can end (positive, negative, cancel, dismiss) runs the same step: finish when isExit
     * is true, otherwise reload the state.
     */
    override fun updateSmsState(isSuccess: Boolean, isExit: Boolean, isOn: Boolean) {
        val message = if (isSuccess) {
            if (isOn) {
                "СМС информирование будет подключено в течение нескольких минут."
            } else {
                "СМС информирование будет отключено в течение нескольких минут."
            }
        } else {
            "Что-то пошло не так… Пожалуйста, повторите операцию через некоторое время"
        }
        dialogManager?.showAlertTitle(
            "Внимание!",
            message,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    if (isExit) {
                        closeScreen()
                    } else {
                        presenter?.loadSmsInfo()
                    }
                }

                override fun onNegative(dialog: DialogInterface?) {
                    super.onNegative(dialog)
                    if (isExit) {
                        closeScreen()
                    } else {
                        presenter?.loadSmsInfo()
                    }
                }

                override fun onCancel(dialog: DialogInterface) {
                    super.onCancel(dialog)
                    if (isExit) {
                        closeScreen()
                    } else {
                        presenter?.loadSmsInfo()
                    }
                }

                override fun onDismiss(dialog: DialogInterface) {
                    super.onDismiss(dialog)
                    if (isExit) {
                        closeScreen()
                    } else {
                        presenter?.loadSmsInfo()
                    }
                }
            }
        )
    }

    companion object {
        private const val AGREE_ID = "AGREE_ID"

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment {
            return newFragment(args)
        }

        fun newFragment(args: Bundle?): Fragment {
            val fragment = CardSmsInfoFragment()
            // A null Bundle is replaced by an empty one so that requireArguments in
            // createPresenter does not throw.
            fragment.arguments = args ?: Bundle()
            return fragment
        }

        /**
         * Builds the Bundle that createPresenter reads under AGREE_ID. A null agreeId is stored as
         * null and becomes an empty string there.
         */
        fun createArguments(agreeId: String?): Bundle {
            val args = Bundle()
            args.putString(AGREE_ID, agreeId)
            return args
        }
    }
}
