/*
 * Builds the reference screen texts from the loan application config, turning color markup in
 * captions into colored spans. updateView sets the title from the model caption, the subtitle from
 * the list caption, and the description from every display name in the list; when nothing yields a
 * description, a string resource is parsed instead.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.reference

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.text.ColorsUtils

class GracePeriodsReferencePresenter :
    RxPresenter<IGracePeriodsReferenceView>(), IGracePeriodsReferencePresenter, KoinComponent {

    /**
     * Resolved lazily by Koin on first use.
     */
    val configRepository: ConfigRepository by inject()
    private val userRepository: UserRepository by inject()

    // Turns "[color=<color>]<text>" markup into colored spans; parts without markup are skipped
    private fun parseColorSpans(string: String): List<SpannableString> {
        val list = ArrayList<SpannableString>()
        // For "a[color=#FF0000]Hi[color=blue]there" the split gives "a", "#FF0000]Hi" and
        // "blue]there"; "a" has no ']' and is dropped, the other two become "Hi" colored #FF0000
        // and "there" colored blue.
        val strings = string.split("\\[color=".toRegex())
        if (strings.isNotEmpty()) {
            for (str in strings) {
                if (str.split("]".toRegex()).size > 1) {
                    try {
                        // Only the text up to the next ']' is kept; any further ']' and what
                        // follows it in the part are dropped, and an exception while building the
                        // span also drops the part.
                        val first = str.split("]".toRegex()).toTypedArray()
                        val s = SpannableString(first[1])
                        s.setSpan(ForegroundColorSpan(ColorsUtils.parseColor(first[0], "#000000")), 0, s.length, 0)
                        list.add(SpannableString(SpannableStringBuilder(s)))
                    } catch (ignore: Exception) {
                        // do nothing
                    }
                }
            }
        }
        return list
    }

    /**
     * Spans are appended into a SpannableStringBuilder so colors are kept. A null or empty list gives empty text.
     */
    private fun joinSpans(stringList: List<SpannableString>?): CharSequence {
        val s = SpannableStringBuilder()
        if (!stringList.isNullOrEmpty()) {
            for (span in stringList) {
                s.append(span)
            }
        }
        return s
    }

    override fun updateView() {
        val model = configRepository.getLoanApplicationConfig()
        var mainTitle: CharSequence = ""
        var description: CharSequence = ""
        if (model?.element120DescriptionModel != null) {
            val data = model.element120DescriptionModel
            if (view != null) {
                mainTitle = joinSpans(data?.caption?.let { parseColorSpans(it) })

                // Title and subtitle are only set when the model exists; an empty caption yields
                // empty text, which the view swaps for its stub.
                view?.setTitle(mainTitle)
                if (data?.element120DescriptionList != null) {
                    if (view != null) {
                        view?.setSubtitle(joinSpans(data.element120DescriptionList!!.caption?.let { parseColorSpans(it) }))
                    }
                    if (data.element120DescriptionList!!.displayNames != null && data.element120DescriptionList!!.displayNames!!.isNotEmpty()) {
                        for (content in data.element120DescriptionList!!.displayNames!!) {
                            val line = joinSpans(content.displayName?.let { parseColorSpans(it) })
                            // Each line is followed by a blank line, so two names "A" and "B" give
                            // "A\n\nB\n\n".
                            description = SpannableStringBuilder(description).append(line).append("\n\n")
                        }
                    }
                }
            }
        }
        if (view != null) {
            // Also reached when the config, its model or the list is missing; if the stub holds no
            // color markup, parsing gives empty text and setDescription falls back to the same
            // stub unstyled.
            if (description.isEmpty()) {
                description = joinSpans(parseColorSpans(view!!.getRequiredContext().getString(R.string.service_additional_system_stub)))
            }
            view?.setDescription(description)
        }
    }
}
