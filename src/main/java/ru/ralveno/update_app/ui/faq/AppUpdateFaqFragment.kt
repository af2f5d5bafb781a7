/*
 * Screen that shows FAQ about app updates. On creation it sets a light status bar, subscribes to
 * the view model's state and asks it to load data. Each ShowData state fills the two texts and
 * binds the three buttons to the URLs it carries. The back icon closes the whole activity.
 */
package ru.ralveno.update_app.ui.faq

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.update_app.databinding.FragmentAppUpdateFaqBinding
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.setFragmentStatusBar

internal class AppUpdateFaqFragment : BaseMvvmFragment<FragmentAppUpdateFaqBinding>(
    FragmentAppUpdateFaqBinding::inflate
) {

    override val viewModel: AppUpdateFaqViewModel by inject()

    private val routing: Routing by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        observeData()

        ViewUtil.setOnSafeClickListener(binding.iconImage) {
            finishActivity()
        }

        // If the interactor has no current update, no state is emitted and the texts keep their
        // layout defaults.
        viewModel.loadViewData()
    }

    private fun observeData() {
        viewModel.viewData.observe {
            render(it)
        }
    }

    private fun render(state: AppUpdateFaqViewState) {
        when (state) {
            is ShowData -> {
                binding.sixthText.text = state.title
                binding.fifthText.text = state.subtitle

                // Listeners are set again on every render, so each tap opens the URL from the
                // latest state.
                ViewUtil.setOnSafeClickListener(binding.firstCard) {
                    routing.openUrl(state.installFromWebSiteUrl)
                }
                ViewUtil.setOnSafeClickListener(binding.secondCard) {
                    routing.openUrl(state.installFromStoreUrl)
                }

                ViewUtil.setOnSafeClickListener(binding.moreQuestionsButton) {
                    routing.openUrl(state.descriptionUrl)
                }

            }
        }
    }

    companion object {

        /**
         * Lets Java callers use a static factory. It delegates to create, which attaches the given
         * bundle as arguments, including a null one.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): AppUpdateFaqFragment {
            return create(bundle)
        }

        fun create(bundle: Bundle?): AppUpdateFaqFragment {
            val fragment = AppUpdateFaqFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
