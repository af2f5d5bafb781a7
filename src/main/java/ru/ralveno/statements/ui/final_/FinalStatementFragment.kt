/*
 * Shows the final screen of a statement order flow using values read from the fragment arguments.
 * createArguments writes the bundle under fixed keys, and the property delegates read the same
 * keys back and check their types. When the view is created, setupContent picks one of two paths
 * by statement type. BALANCE and ERROR fill the title, text, link, buttons and icon from resource
 * IDs held by the Statements value, while every other type builds its header, paragraphs and icon
 * from the ResultScreenConfiguration. Both paths can append a tappable link that hands the chat
 * deeplink pair to Routing.
 */
package ru.ralveno.statements.ui.final_

import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.statements.IconType
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentStatementFinalBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.toClickableSpannable

class FinalStatementFragment :
  BaseMvvmFragment<FragmentStatementFinalBinding>(FragmentStatementFinalBinding::inflate) {

  override val viewModel: FinalStatementViewModel by inject()
  private val routing by inject<Routing>()

  /**
   * statementType is required: a missing key gives null and the final cast fails, so any path that
   * reads statements throws on a bundle without it.
   */
  private val statements by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get("statementType")
    if (value != null && value !is Statements) {
      throw ClassCastException("Property statementType has different class type")
    }
    value as Statements
  }

  private val email by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get("email")
    if (value != null && value !is String) {
      throw ClassCastException("Property email has different class type")
    }
    value
  }

  /**
   * Only the outer Pair type is checked; the element types inside it are cast without a check.
   */
  @Suppress("UNCHECKED_CAST")
  private val copyInChatDeeplink by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get("copyChatDeeplink")
    if (value != null && value !is Pair<*, *>) {
      throw ClassCastException("Property copyChatDeeplink has different class type")
    }
    value as Pair<ReferenceType, List<Parameter>?>?
  }

  /**
   * The key spelling here must stay identical to the one used in createArguments, or the
   * configuration always reads as null.
   */
  private val resultScreenConfiguration by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get("resultSreenConfiguration")
    if (value != null && value !is ResultScreenConfiguration) {
      throw ClassCastException("Property resultSreenConfiguration has different class type")
    }
    value
  }

  private val errorMessage by BundleExtractorDelegate { thisRef: Fragment ->
    val value = thisRef.arguments?.get("errorMessage")
    if (value != null && value !is String) {
      throw ClassCastException("Property errorMessage has different class type")
    }
    value
  }

  /**
   * ERROR goes through the balance layout, so the error text is shown with the resource-driven
   * title, buttons and icon.
   */
  private fun setupContent() = with(binding) {
    when (statements) {
      Statements.BALANCE,
      Statements.ERROR -> setupBalanceLayout()
      else -> setupResultScreen()
    }
  }

  private fun setupBalanceLayout() = with(binding) {
    // A missing resource ID raises Resources.NotFoundException, which is caught here, so every
    // step after the failing one is skipped and the views keep what was set before it.
    try {
      // текст в заголовке
      date.text = getString(statements.finalTitle)

      // Without this movement method the ClickableSpan appended to the subtitle would not receive
      // taps.
      subtitle.movementMethod = LinkMovementMethod.getInstance()

      // описание
      subtitle.text = when (statements == Statements.ERROR) {
        true -> {
          resolveErrorMessage(errorMessage)
        }
        false -> {
          buildDescriptionText()
        }
      }

      // ссылка
      statements.finalLink?.let {
        statementFinalLink.text = getString(it).parseHtml()
      }

      // текст основной кнопки
      orderButtonDone.text = getString(statements.finalButton)

      // текст и действие второстепенной кнопки
      statements.finalSecondButton?.let {
        title.text = getString(it)

        actionButton.visible()
        actionButton.setDebouncedClickListener { viewModel.handleAction(statements.finalSecondButtonAction) }
      }

      // иконка
      setIcon(iconType = if (statements == Statements.ERROR) IconType.ERROR else IconType.SUCCESS)
    } catch (ex: Resources.NotFoundException) {
    }
  }

  private fun setupResultScreen() = with(binding) {
    date.text = resultScreenConfiguration?.header

    // The size is null when either the configuration or its paragraph list is absent, and then the
    // subtitle and its movement method are left unchanged.
    resultScreenConfiguration?.paragraphList?.size?.let {
      subtitle.movementMethod = LinkMovementMethod.getInstance()
      subtitle.text = buildDescription(it)
    }

    // A null configuration gives a null icon type, which setIcon treats the same as any non-ERROR
    // type and shows R.drawable.a.
    setIcon(resultScreenConfiguration?.iconType)
  }

  private fun buildDescription(arraySize: Int): SpannableStringBuilder = SpannableStringBuilder()
    .apply {
      repeat(arraySize) { itemIndex ->
        append(resultScreenConfiguration?.paragraphList?.sortedBy { it.order }?.get(itemIndex)?.text)
        // The link and the trailing newline are added after each paragraph only when a deeplink
        // exists; without one, the paragraphs are joined with no separator.
        copyInChatDeeplink?.let { deeplink ->
          append(" ")
          append(
            (if (statements == Statements.ACCOUNT) getString(R.string.m) else getString(R.string.l)).toClickableSpannable(
              object : ClickableSpan() {
                override fun onClick(widget: View) {
                  routing.openHandleDeeplinkScreen(deeplink)
                }

                // Sets the span color to R.color.a and removes the underline that link spans draw
                // by default.
                override fun updateDrawState(textPaint: TextPaint) {
                  textPaint.color = ContextCompat.getColor(requireContext(), R.color.a)
                  textPaint.isUnderlineText = false
                }
              },
              31
            )
          )
          append('\n')
        }
      }
    }

  private fun buildDescriptionText() = SpannableStringBuilder().apply {
    // finalDescription is formatted with the email as its argument before it is parsed as HTML.
    append(getString(statements.finalDescription, email).parseHtml())
    copyInChatDeeplink?.let { deeplink ->
      append(" ")
      append(
        getString(R.string.l).toClickableSpannable(
          object : ClickableSpan() {
            override fun onClick(widget: View) {
              routing.openHandleDeeplinkScreen(deeplink)
            }

            override fun updateDrawState(textPaint: TextPaint) {
              textPaint.color = ContextCompat.getColor(requireContext(), R.color.a)
              textPaint.isUnderlineText = false
            }
          },
          31
        )
      )
    }
  }

  private fun resolveErrorMessage(errorMessage: String?) = errorMessage ?: getString(statements.finalDescription)

  /**
   * The activity theme is null when the fragment is detached, and then the drawable is loaded
   * without a theme.
   */
  private fun setIcon(iconType: IconType?) = binding.statusIcon.setImageDrawable(
    ResourcesCompat.getDrawable(
      resources,
      if (iconType == IconType.ERROR) R.drawable.d else R.drawable.a,
      activity?.theme
    )
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    // This runs after super so that binding is available to the setup methods.
    setupContent()
    binding.statementFinalLink.setDebouncedClickListener {}
    // The done button closes the hosting activity instead of navigating back within it.
    binding.orderButtonDone.setDebouncedClickListener { finishActivity() }
  }

  // Companion ==================================================================================
  companion object {

    fun createArguments(
      email: String?,
      statements: Statements,
      copyInChatDeeplink: Pair<ReferenceType, List<Parameter>?>?,
      resultScreenConfiguration: ResultScreenConfiguration?,
      errorMessage: String?
    ): Bundle {
      // Each key must match the key read by the matching delegate above. The deeplink pair is
      // stored as a Serializable.
      return Bundle().apply {
        putString("email", email)
        putSerializable("statementType", statements)
        putSerializable("copyChatDeeplink", copyInChatDeeplink)
        putParcelable("resultSreenConfiguration", resultScreenConfiguration)
        putString("errorMessage", errorMessage)
      }
    }

    @JvmStatic
    fun createFragment(arguments: Bundle?): Fragment = newFragment(arguments)

    fun newFragment(extras: Bundle?): Fragment = FinalStatementFragment().apply {
      // A null extras bundle becomes an empty one, so the fragment is created, but reading
      // statements during setup then fails.
      arguments = extras ?: Bundle()
    }

  }
}
