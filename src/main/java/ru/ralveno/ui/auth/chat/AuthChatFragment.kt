/*
 * Runs the chat-style sign-in screen as the view half of AuthChatPresenter, which it builds from
 * three Koin-injected repositories. The presenter pushes steps, messages, dialogs and input state
 * in through the AuthChatView methods. The fragment sends what the user types or taps, via
 * UserActionView and AuthStepsAdapter callbacks, back to the matching presenter call.
 * onViewCreated builds the adapter, starts the phone login and plays an intro animation. onResume
 * and onPause then attach and detach the scroll controller, input listener and mask watcher as a
 * pair, so these hooks are live only while the screen is resumed.
 */
package ru.ralveno.ui.auth.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.FragmentAuthChatBinding
import ru.ralveno.data.models.AuthStepItem
import ru.ralveno.data.models.chat.AuthStepAction
import ru.ralveno.data.models.chat.message.ChatMessageAction
import ru.ralveno.data.models.chat.useraction.UserAction
import ru.ralveno.data.models.general.BankMeetingOption
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.ui.auth.chat.adapters.AuthStepsAdapter
import ru.ralveno.ui.auth.chat.adapters.OnChatItemActionListener
import ru.ralveno.ui.auth.chat.adapters.OnSimpleRobotMessageListener
import ru.ralveno.ui.auth.chat.utils.AnimUtils
import ru.ralveno.ui.auth.chat.utils.ChatMessageHelper
import ru.ralveno.ui.auth.chat.utils.MaskTextWatcher
import ru.ralveno.ui.auth.chat.utils.RecyclerViewScrollController
import ru.ralveno.ui.auth.chat.widgets.input.UserActionView
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.dialogs.ConfirmActionDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ImageUtil
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.security.disableScreenshotSecurity
import ru.ralveno.utils.security.enableScreenshotSecurity
import ru.ralveno.utils.text.SmsUtils

/**
 * Acts as the presenter's view and as the listener for chat items, plain robot messages and the
 * bottom input widget, so every user event passes through this one class.
 */
class AuthChatFragment : BaseFragmentView<AuthChatView, AuthChatPresenter, FragmentAuthChatBinding>(FragmentAuthChatBinding::inflate), AuthChatView, OnChatItemActionListener, OnSimpleRobotMessageListener, UserActionView.UserActionListener, ColoredStatusBar {
    /**
     * Built once in init and kept for the fragment's life, but bound to the message list only
     * between onResume and onPause.
     */
    private val scrollController: RecyclerViewScrollController
    /**
     * Set in onViewCreated; any view callback or lifecycle method that runs before that would
     * throw on first access.
     */
    private lateinit var adapter: AuthStepsAdapter

    /**
     * Each repository is resolved lazily on first use of its getter, so nothing is fetched from
     * Koin until the presenter is created or the getter is read.
     */
    private val authRepositoryLazy: Lazy<AuthRepository> = inject()
    private val pushRepositoryLazy: Lazy<PushRepository> = inject()
    private val configRepositoryLazy: Lazy<ConfigRepository> = inject()
    private val routingLazy: Lazy<Routing> = inject()

    init {
        this.scrollController = RecyclerViewScrollController()
    }

    private fun getAuthRepository(): AuthRepository {
        return this.authRepositoryLazy.value
    }

    val configRepository: ConfigRepository
        get() = this.configRepositoryLazy.value

    val pushRepository: PushRepository
        get() = this.pushRepositoryLazy.value

    val routing: Routing
        get() = this.routingLazy.value

    /**
     * The presenter gets only repositories; it reaches the UI through the AuthChatView interface
     * this fragment implements.
     */
    override fun createPresenter(): AuthChatPresenter {
        return AuthChatPresenter(getAuthRepository(), this.pushRepository, this.configRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks screenshots while the view exists; onDestroyView lifts the block.
        enableScreenshotSecurity(this)
        this.adapter = AuthStepsAdapter(requireContext())
        binding.viewMessagesList.setAdapter(this.adapter)
        // With no item animator, items added, removed or flagged by the presenter appear at once.
        binding.viewMessagesList.setItemAnimator(null)
        binding.imageView.setOnClickListener { v: View? ->
            this.hideInput()
        }
        this.adapter.setOnChatItemActionListener(this)
        this.adapter.setOnSimpleRobotMessageListener(this)

        // The presenter is nullable here, so if it does not exist yet the login flow silently does
        // not start.
        presenter?.startPhoneLogin()
        hideUserActionView()

        // The start overlay shows for 3000 ms: the bubble and image animate in, start hiding at
        // 2500 ms, and the whole layout is hidden 500 ms later.
        startIntroAnimation()
    }

    private fun startIntroAnimation() {
        val b: FragmentAuthChatBinding = binding
        ViewUtil.show(b.layoutStart)
        AnimUtils.animateViewAppear(b.viewBubble, R.anim.c)
        AnimUtils.animateViewAppear(b.viewImage, R.anim.d)
        b.layoutStart.postDelayed(Runnable {
            AnimUtils.animateViewHide(b.viewBubble, R.anim.e)
            AnimUtils.animateViewHide(b.viewImage, R.anim.f)
        }, 2500)
        b.layoutStart.postDelayed(Runnable { ViewUtil.hideView(b.layoutStart) }, 3000)
    }

    override fun onResume() {
        super.onResume()
        scrollController.attach(binding.viewMessagesList)
        binding.viewUserAction.setUserActionListener(this)
        // The list is emptied on every resume, not only the first, so items shown before a pause
        // do not stay on screen.
        adapter.clearData()
        // Pairs with detachMaskWatcher in onPause so the input mask is never attached twice.
        presenter?.attachMaskWatcher()
    }

    override fun setInputEnabled(isEnabled: Boolean) {
        binding.viewUserAction.inputView.setSendButtonEnabled(isEnabled)
    }

    override fun showRetry() {
        // A picked image goes to the presenter as Base64; a null result, meaning no image, skips
        // the photo step.
        routing.pickImage { bitmap ->
            if (bitmap == null) presenter?.skipPhotoStep()
            else presenter?.sendPhoto(ImageUtil.encodeToBase64(bitmap))
        }
    }

    override fun hideRetry() {
        // Besides hiding the widget, hideUserActionView clears the text and the keyboard, but only
        // if the widget was still visible.
        binding.viewUserAction.visibility = View.GONE
        binding.viewUserAction.hideAllInputs()
        hideUserActionView()
    }

    override fun showPhoneNumber(phone: String) {
        // Asks for confirmation: the positive action submits the given phone, the negative one
        // triggers the activity's back press.
        val dialog: BaseBlurDialogFragment<*> = ConfirmActionDialog.createWithActions(
                "Внимание!", "Вы пытаетесь залогиниться на прод на дебажной сборке. Продолжить?", "ДА",
                { presenter?.submitPhone(phone) },
                "НЕТ"
        ) { activity?.onBackPressed() }
        dialog.show(
                childFragmentManager,
                ConfirmActionDialog::class.java.getSimpleName()
        )
    }

    override fun showUserAction(action: UserAction?, step: AuthStepAction, forceShowInput: Boolean) {
        val b: FragmentAuthChatBinding = binding
        // Editing is allowed when either debug mode is on or the config reports production.
        val canEdit: Boolean = this.configRepository.isDebugEnabled() || this.configRepository.isProduction()
        b.viewUserAction.setVisibility(View.VISIBLE)
        b.viewUserAction.showAction(action, step, forceShowInput, canEdit)
    }

    override fun onPhone(phone: String) {
        presenter?.submitPhone(phone)

        // The request code here must match the one checked in onActivityResult, or the incoming
        // code is ignored.
        pushRepository.registerPushListener(WeakReference(this), 32323)
    }

    override fun onLinkClicked() {
        routing.openLink()
    }

    override fun onPhoneFail(problem: String) {
        presenter?.reportIssue(problem)
    }

    override fun onName(name: String) {
        presenter?.sendName(name)
    }

    override fun showLoading() {
        routing.showLoading()
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.viewUserAction.setEnableButtonBottom(enabled)
    }

    override fun onPan(pan: String) {
        presenter?.sendPan(pan)
    }

    override fun onPassword(password: String) {
        presenter?.sendPassword(password)
    }

    /**
     * Hiding input is done as an activity back press, so its effect depends on how the activity
     * handles back.
     */
    override fun hideInput() {
        activity?.onBackPressed()
    }

    override fun onBirthDate(value: String) {
        presenter?.sendValue(value)
    }

    override fun showMessage(message: String?) {
        binding.inaccessibilityMessage.setText(message)
        // A null message clears the text and hides the view; any non-null string, even empty,
        // shows it.
        ViewUtil.setVisible(binding.inaccessibilityMessage, message != null)
    }

    /**
     * Shows a non-cancelable message whose dismissal triggers a back press through hideInput.
     */
    override fun showProgress() {
        dialogManager?.showTextMessageWithListener(
                getString(R.string.b),
                false,
                object : DialogFragmentManager.SimpleDialogListener() {
                    override fun onDismiss(dialog: DialogInterface) {
                        super.onDismiss(dialog)
                        hideInput()
                    }
                }
        )
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    override fun onOtp(otp: String) {
        presenter?.sendOtp(otp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // All three must hold: OK result, the same request code as the push listener registration,
        // and non-null data.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 32323) && (data != null)) {
            // The extra's key is the push repository's topic; a missing extra becomes an empty
            // string before code extraction.
            val sms: String? = data.getStringExtra(pushRepository.pushTopic)

            val code: String = SmsUtils.extractCode(sms ?: "")
            onCode(code)
        }
    }

    /**
     * The input is cleared and screenshots allowed again before the base class tears down the
     * view.
     */
    override fun onDestroyView() {
        this.hideUserActionView()
        disableScreenshotSecurity(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Reverses onResume step for step, so the scroll controller and input listener never fire
        // while the fragment is paused.
        scrollController.detach(binding.viewMessagesList)
        binding.viewUserAction.setUserActionListener(null)
        this.adapter.refreshData()
        presenter?.detachMaskWatcher()
    }

    override fun onLogin(login: String) {
        presenter?.sendLogin(login)
    }

    /**
     * Hands the presenter the adapter's live item list.
     */
    override fun getSteps(): MutableList<AuthStepItem?> {
        return adapter.getItemList()
    }

    override fun onItemAction(message: ChatMessageAction, position: Int) {
        presenter?.handleMessageAction(message, position)
    }

    /**
     * Calls setFlagged on the adapter rather than scrolling the list, with the same position and
     * animate flag.
     */
    override fun scrollToIndex(position: Int, animate: Boolean) {
        adapter.setFlagged(position, animate)
    }

    /**
     * Calls removeItem on the adapter at the given position rather than scrolling.
     */
    override fun scrollToPosition(position: Int) {
        adapter.removeItem(position)
    }

    override fun onCode(code: String) {
        presenter?.confirmCode(code)
    }

    override fun finishFlow() {
        dialogManager?.showTextMessageWithListener(
                getString(R.string.a),
                false,
                object : DialogFragmentManager.SimpleDialogListener() {
                    override fun onDismiss(dialog: DialogInterface) {
                        super.onDismiss(dialog)
                        hideInput()
                    }
                }
        )
    }

    /**
     * The keyboard is requested 1000 ms later, posted on the input widget.
     */
    override fun showKeyboard() {
        val b: FragmentAuthChatBinding = binding
        b.viewUserAction.postDelayed(Runnable { ViewUtil.showKeyboard(b.viewUserAction, InputMethodManager.SHOW_IMPLICIT) }, 1000)
    }

    override fun onPasswordConfirmation(password: String) {
        presenter?.sendNewPassword(password)
    }

    override fun onPinCode(pinCode: String) {
        // The second argument is true only when the device reports BIOMETRIC_SUCCESS for weak
        // biometrics.
        presenter?.sendPin(
                pinCode,
                BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        )
    }

    override fun statusBarColor(): Int {
        return R.color.c
    }

    /**
     * Public and called from onViewCreated, hideRetry and onDestroyView; it does nothing when the
     * widget is not visible.
     */
    fun hideUserActionView() {
        if (binding.viewUserAction.visibility == View.VISIBLE) {
            binding.viewUserAction.inputView.messageInput.setText("")
            ViewUtil.hideKeyboard(binding.viewUserAction)
        }
    }

    override fun addMaskWatcher(maskTextWatcher: MaskTextWatcher) {
        binding.viewUserAction.inputView.addWatcher(maskTextWatcher)
    }

    override fun removeMaskWatcher(maskTextWatcher: MaskTextWatcher) {
        binding.viewUserAction.inputView.removeWatcher(maskTextWatcher)
    }

    override fun showLoginInfo(model: Dbo2LoginInfoModel?) {
        // The activity is finished first, even when the model is null and the routing call is
        // skipped.
        activity?.finish()
        this.routing.secBankAuth(model ?: return, null)
    }

    override fun addStep(item: AuthStepItem) {
        adapter.addItem(item)
    }

    /**
     * Scrolls smoothly down by the distance ChatMessageHelper reports as left, so the newest item
     * comes into view.
     */
    override fun showTyping() {
        val recyclerView: RecyclerView = binding.viewMessagesList
        val position: Int = ChatMessageHelper.getScrollRemaining(binding.viewMessagesList)
        recyclerView.smoothScrollBy(0, position)
    }

    override fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the meeting options screen with a fixed title, an empty second argument and the office
     * option only.
     */
    override fun clearInput() {
        routing.openMeetingOptions(getString(R.string.l), "", listOf(BankMeetingOption.OFFICE))
    }

    /**
     * Returns the message input inside the bottom widget.
     */
    override fun getInputField(): EditText? {
        return binding.viewUserAction.inputView.messageInput
    }

    override fun onConfirmNotMe() {
        presenter?.clickBigButton()
    }

    companion object {
        /**
         * A null bundle is replaced by an empty one, so arguments are never null after creation.
         */
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = AuthChatFragment()
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }

        fun newBundle(): Bundle {
            return Bundle()
        }

        /**
         * Marked static so Java callers can create the fragment without going through the
         * companion.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }
    }
}
