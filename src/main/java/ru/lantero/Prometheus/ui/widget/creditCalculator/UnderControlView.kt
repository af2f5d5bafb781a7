/*
 * Shows a block with a label, a description and an enable button, inflated through a view binding.
 * Its content follows one of three UnderControlState values. setUnderControlActive stores the
 * state, and updateViews applies it through three helpers: title, description visibility and
 * button visibility. The state field starts as ACTIVE, but the children keep their inflated look
 * until a state is applied.
 */
package ru.lantero.Prometheus.ui.widget.creditCalculator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import ru.lantero.Prometheus.databinding.ViewUnderControlBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show

class UnderControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr){


    /**
     * attachToParent true adds the inflated layout directly as children of this ConstraintLayout.
     */
    private val binding = ViewUnderControlBinding.inflate(LayoutInflater.from(context), this, true)

    private var state: UnderControlState = UnderControlState.ACTIVE

    private fun setUnderControlActive(newState: UnderControlState) {
        state = newState

        updateViews(state)
    }

    /**
     * The helpers touch disjoint properties. updateTitle sets the description text, while
     * updateDescription only sets its visibility, so their order does not matter.
     */
    private fun updateViews(state: UnderControlState) {
        updateTitle(state)
        updateDescription(state)
        updateEnableButton(state)
    }

    /**
     * The button is visible only in NOT_ACTIVE.
     */
    private fun updateEnableButton(state: UnderControlState) {
        when(state) {
            UnderControlState.ACTIVE,
            UnderControlState.NOT_AVAILABLE   -> binding.enableUnderControlButton.gone()
            UnderControlState.NOT_ACTIVE -> binding.enableUnderControlButton.show()
        }
    }

    /**
     * The description is hidden only for NOT_AVAILABLE, even though updateTitle still sets its
     * text in that state.
     */
    private fun updateDescription(state: UnderControlState) {
        when(state) {
            UnderControlState.ACTIVE,
            UnderControlState.NOT_ACTIVE   -> binding.packageDescription.show()
            UnderControlState.NOT_AVAILABLE -> binding.packageDescription.gone()
        }
    }

    /**
     * ACTIVE gets one label text, label colour and description text. NOT_ACTIVE and NOT_AVAILABLE
     * share a second set.
     */
    private fun updateTitle(state: UnderControlState) {
        when(state) {
            UnderControlState.ACTIVE -> {
                binding.thirdLabel.run {
                    text = resources.getString(2132021058)
                    setTextColor(ContextCompat.getColor(context, 2131100811))
                }
                binding.packageDescription.text = resources.getString(2132021045)
            }
            UnderControlState.NOT_ACTIVE,
            UnderControlState.NOT_AVAILABLE -> {
                binding.thirdLabel.run {
                    text = resources.getString(2132021057)
                    setTextColor(ContextCompat.getColor(context, 2131100759))
                }
                binding.packageDescription.text = resources.getString(2132021044)
            }
        }
    }


    /**
     * Every when in this class lists all three values, so a new value needs a branch in each
     * helper.
     */
    enum class UnderControlState {
        ACTIVE,
        NOT_ACTIVE,
        NOT_AVAILABLE
    }
}
