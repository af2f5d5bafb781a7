/*
 * Runs the password login screen: it passes button taps and the typed password to a presenter and
 * routing, and shows what the presenter reports back. The presenter gets its dependencies from
 * Koin plus the FROM_CHAT argument. Three presenter callbacks share one child dialog tagged
 * INTRO_DIALOG. showLoading adds it, showSuccessState closes it through the player screen, and
 * showErrorState dismisses it. When the dialog finishes, it calls back into confirmPasswordEntry.
 * The password validator decides whether the submit button is enabled.
 */
package ru.ralveno.ui.auth.bypassword

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.reactivex.functions.Action
import java.util.Calendar
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.FragmentAuthByPasswordBinding
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.intro.presentation.ui.IntroScreenFactory
import ru.ralveno.intro.presentation.ui.player.IntroPlayerScreen
import ru.ralveno.ui.auth.chat.utils.CustomPasswordTransformationMethod
import ru.ralveno.ui.auth.chat.utils.MaskTextWatcher
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator
import ru.ralveno.ui.auth.chat.utils.validators.PasswordValidator
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class AuthByPasswordFragment :
    BaseFragmentView<AuthByPasswordView, AuthByPasswordPresenter, FragmentAuthByPasswordBinding>,
    AuthByPasswordView, ColoredStatusBar {

    private val routingLazy: Lazy<Routing> = inject()
    private val passwordTransformationLazy = lazy { createPasswordTransformation() }
    /**
     * Set by onMapClick and cleared in onPause, so extra taps on the map bar do nothing until the
     * screen is paused.
     */
    private var navigating = false

    constructor() : super(FragmentAuthByPasswordBinding::inflate)

    override fun createPresenter(): AuthByPasswordPresenter = AuthByPasswordPresenter(
        authRepository = get(),
        userRepository = get(),
        pushRepository = get(),
        pushInteractor = get(),
        welcomeInteractor = get(),
        fromChat = arguments?.getBoolean("FROM_CHAT"),
        introInteractor = get()
    )

    override fun onPause() {
        super.onPause()
        // Clearing the flag here lets the map open again once the user comes back to this screen.
        navigating = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            button.setOnClickListener { onBackClick() }
            button2.setOnClickListener { submitPassword() }
            lockScreenHeaderBarChat.setDebouncedClickListener { onHeaderBarClick() }
            // The transformation comes from a lazy field, so this mask and the one restored by
            // togglePasswordVisibility are the same instance.
            viewInput.transformationMethod = getPasswordTransformation()
            // The validator's two Action callbacks enable or disable button2 as the typed text
            // changes.
            viewInput.addTextChangedListener(MaskTextWatcher(createPasswordValidator()))
            textInputLayout.setEndIconOnClickListener { togglePasswordVisibility() }
            headBarMap.setDebouncedClickListener { onMapClick() }
        }
        presenter?.subscribeWelcome()
    }

    override fun navigateToChat() {
        // RESULT_OK is set before finish so the activity that started this one receives it as the
        // result.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun navigateToMain(model: Dbo2LoginInfoModel) {
        getRouting().secBankAuth(model, null)
    }

    override fun showMessageRes(resId: Int) {
        dialogManager?.showMessageDialog(resId, true)
    }

    override fun showUserInfo(imagePath: String, userName: String?) {
        with(binding) {
            // imagePath is a non-null String, so this check only tests for an empty path.
            if (imagePath.isNullOrEmpty().not()) {
                show(viewProfile)
                Glide.with(context)
                    .load(imagePath)
                    .into(viewProfile)
            } else {
                hide(viewProfile)
            }

            // The format string depends on the name. A non-empty userName gives "%s, %s!", as in
            // "greeting, name!". Otherwise it is "%s!", and the extra userName argument is
            // ignored.
            heavyTextView.text = String.format(
                "%s" + if (userName.isNullOrEmpty().not()) ", %s!" else "!",
                getGreeting(),
                userName
            )
        }
    }

    override fun showAttempts(attempts: Int, needShow: Boolean) {
        with(binding) {
            // A positive count is shown as a number. For zero or a negative count, needShow keeps
            // the view visible but empty; otherwise the view is removed from layout.
            when {
                attempts > 0 -> {
                    heavyTextView2.visibility = View.VISIBLE
                    heavyTextView2.text = attempts.toString()
                }
                needShow -> {
                    heavyTextView2.visibility = View.VISIBLE
                    heavyTextView2.text = ""
                }
                else -> heavyTextView2.visibility = View.GONE
            }
        }
    }

    override fun showErrorState() {
        val fragment: DialogFragment? =
            childFragmentManager.findFragmentByTag("INTRO_DIALOG") as? DialogFragment
        fragment?.dismissAllowingStateLoss()
    }

    override fun showSuccessState() {
        // The safe cast means nothing happens when the tagged dialog is not an IntroPlayerScreen.
        val fragment: IntroPlayerScreen? =
            childFragmentManager.findFragmentByTag("INTRO_DIALOG") as? IntroPlayerScreen
        fragment?.onCloseDialog()
    }

    override fun showLoading() {
        // A new dialog is added only when the delegate reports ready and no dialog with this tag
        // exists. This keeps repeated loading calls from stacking dialogs.
        if (isDelegateReady()) {
            val fragment: DialogFragment? =
                childFragmentManager.findFragmentByTag("INTRO_DIALOG") as? DialogFragment
            if (fragment == null) {
                val introDialogFragment: DialogFragment =
                    IntroScreenFactory.createPlayerFragment(::finishIntro)
                introDialogFragment.isCancelable = true
                introDialogFragment.show(childFragmentManager, "INTRO_DIALOG")
            }
        }
    }

    override fun showErrorText(errorMsg: String?) {
        getRouting().showDialog(childFragmentManager, "", errorMsg, getString(R.string.h))
    }

    private fun finishIntro() {
        presenter?.confirmPasswordEntry()
    }

    private fun getGreeting(): String {
        val calendar = Calendar.getInstance()
        // The hour buckets are 0–4, 5–10, 11–18 and 19–23. For example, 18:59 gives hour 18, which
        // picks the third resource, while 19:00 falls to else.
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        return when {
            currentHour < 5 -> getString(R.string.f)
            currentHour in 5..10 -> getString(R.string.e)
            currentHour in 11..18 -> getString(R.string.c)
            else -> getString(R.string.d)
        }
    }

    private fun createPasswordValidator(): MaskedTextValidator {
        val viewInput = binding.viewInput
        return PasswordValidator(
            viewInput,
            Action {
                enableSubmit()
            },
            Action {
                disableSubmit()
            },
            false,
            null
        )
    }

    private fun enableSubmit() {
        binding.button2.isEnabled = true
    }

    private fun disableSubmit() {
        binding.button2.isEnabled = false
    }

    private fun getPasswordTransformation(): CustomPasswordTransformationMethod {
        return passwordTransformationLazy.value
    }

    private fun createPasswordTransformation(): CustomPasswordTransformationMethod =
        CustomPasswordTransformationMethod('*')

    private fun onBackClick(): Unit = getRouting().back()

    private fun submitPassword() {
        presenter?.login(
            binding.viewInput.text?.toString().orEmpty()
        )
    }

    private fun onHeaderBarClick() {
        getRouting().openSupport()
    }

    // Opens the map only once until the fragment is paused again.
    private fun onMapClick(): Unit = if (!navigating) {
        navigating = true
        getRouting().openMap()
    } else {
    }

    private fun togglePasswordVisibility() {
        // A null transformation shows the password as plain text. Setting it back re-applies the
        // '*' mask.
        if (binding.viewInput.transformationMethod != null) {
            binding.viewInput.transformationMethod = null
        } else {
            binding.viewInput.transformationMethod = getPasswordTransformation()
        }
    }

    private fun getRouting(): Routing {
        return routingLazy.value
    }

    override fun statusBarColor(): Int = android.R.color.white

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            val fragment: Fragment = AuthByPasswordFragment()
            // Arguments are never null after this, so createPresenter reads FROM_CHAT as false
            // rather than null when no bundle is given.
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }
    }
}
