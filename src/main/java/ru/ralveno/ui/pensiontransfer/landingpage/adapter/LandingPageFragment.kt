/*
 * Renders one page of the pension transfer landing. The PAGE_NUM and NON_PENS arguments choose the
 * layout in onCreateView. onViewCreated wires the page-4 card and swaps texts for the nonPens
 * variant. showParams then writes amounts from PensionTransferLandingPageParams into pages 0, 2, 3
 * and 4. Pages 1 and 5 get no values, and progress is delegated to the parent fragment.
 */
package ru.ralveno.ui.pensiontransfer.landingpage.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import ru.ralveno.ui.base.mvp.IView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.ralveno.R
import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams
import ru.ralveno.ui.base.mvp.FragmentViewWithoutBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * One page of the pension transfer landing
 */
class LandingPageFragment : FragmentViewWithoutBinding<LandingPageView, LandingPageFragmentPresenter>(), LandingPageView {

    override fun createPresenter() = LandingPageFragmentPresenter()

    // A landing page is one page of PensionTransferLandingPageFragment, so progress is shown there.
    override fun showProgress() {
        (parentFragment as? IView)?.showProgress()
    }

    override fun hideProgress() {
        (parentFragment as? IView)?.hideProgress()
    }

    override fun showParams(params: PensionTransferLandingPageParams) {
        // Groups thousands with French symbols and drops fractions: 1234567 becomes "1 234 567",
        // and fractional parts are rounded with DecimalFormat's default HALF_EVEN mode.
        val decimalFormat =
            DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.FRANCE))

        val nonPens = arguments?.getBoolean("NON_PENS") ?: false
        // Null when there are no arguments, in which case the when below matches nothing and no
        // view is touched.
        val pageNum = arguments?.getInt("PAGE_NUM")

        when(pageNum){
            // Pages 0 and 3 share a view id, but each page inflates its own layout, so the two
            // values never collide.
            0 -> ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_term_values).text =
                decimalFormat.format(params.getTotalIncomeSum()) + " ₽"
            2 -> {
                // The nonPens flag only switches the template string; both variants receive the
                // same formatted purchase sum.
                if (nonPens)
                ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                    String.format(getString(R.string.landing_index_text_nonpens),decimalFormat.format(params.mirSumPurchases))
                else
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                        String.format(getString(R.string.landing_index_text), decimalFormat.format(params.mirSumPurchases))
                ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_sum).text =
                    decimalFormat.format(params.mirDiscount) + " ₽"
            }
            3 -> ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_term_values).text =
                decimalFormat.format(params.comissionDiscount) + " ₽"
            // additionalRate is passed to the template unformatted, unlike the amounts above.
            4 -> ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_rate_text).text =
                String.format(getString(R.string.landing_subscribe_text), params.additionalRate)
        }

    }
    /**
     * Set in onCreateView, so showParams or onViewCreated must not run before it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentView = inflater.inflate(
            when(arguments?.getInt("PAGE_NUM")){
                0 -> R.layout.landing_page_levels
                1 -> R.layout.landing_page_test
                2 -> R.layout.landing_page_mir
                3 -> R.layout.landing_page_comission
                4 -> R.layout.landing_page_regular
                5 -> R.layout.landing_page_friend
                else -> R.layout.landing_page_1_welcome
            }
        ,container,false)
        return currentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so currentView is already set for anything that writes into it.
        presenter?.loadLandingPageParams()
        // Only page 4 gets the click listener. On other pages takeIf returns null, and on layouts
        // without the card findViewById returns null; either way the safe call skips setup.
        currentView.findViewById<View>(R.id.fragment_landing_page_card)
            .takeIf { arguments?.getInt("PAGE_NUM") == 4  }
            ?.setDebouncedClickListener { openPensionSite() }

        // Replaces static layout texts for the nonPens variant. requireViewById throws
        // IllegalArgumentException if a page's layout lacks the named view, so these ids must
        // exist in the matching layouts.
        if (arguments?.getBoolean("NON_PENS") == true){
            when(arguments?.getInt("PAGE_NUM")){
                0 -> {
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                        "Узнайте, как ваш близкий может получить до"
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_title).text =
                        "Листайте вниз, чтобы посмотреть, что будет, если он сделает это"
                }
                1 -> {
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                        "Ваш близкий перевёл пенсию в Финплюс"
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_description).text =
                        "Теперь для него бесплатны:"
                }
                // Page 2 changes only its title here; its index text is set later in showParams.
                2 -> {
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_discount_title).text =
                        "Его скидка составила:"
                }
                3 -> {
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                        "Каждый пенсионер Финплюса может оплачивать ЖКХ, связь, интернет и телевидение без комиссии!"
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_bank_helper).text =
                        "Банк помогает сэкономить"
                }
                4 -> {
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                        "Кроме того, каждому пенсионеру Финплюса доступны:"
                }
                5 -> {
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_index_text).text =
                        "Хотите, чтобы ваш близкий получал прибавку и привилегии каждый месяц?"
                    ViewCompat.requireViewById<TextView>(currentView, R.id.fragment_landing_page_bank_helper_description).text =
                        "Расскажите ему о преимуществах перевода пенсии в Финплюс"
                }
            }

        }
    }

    private fun openPensionSite() {
        // Hands the fixed address to an app that handles ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.bank.example/service/pensioneram")
        startActivity(intent)
    }

    companion object {

        /**
         * Lets Java callers use it as a static method.
         */
        @JvmStatic
        fun createFragment(arguments: Bundle): LandingPageFragment {
            return LandingPageFragment().apply { this.arguments = arguments }
        }

        /**
         * The keys written here are the ones the fragment reads; positions 0 to 5 map to the six
         * layouts chosen in onCreateView.
         */
        fun createArguments(pageNumber: Int, nonPens: Boolean): Bundle {
            return Bundle().also {
                it.putInt("PAGE_NUM", pageNumber)
                it.putBoolean("NON_PENS", nonPens)
            }
        }
    }
}
