package ru.ralveno.poll.presentation.ui.old.poll.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.poll.R
import ru.ralveno.poll.data.models.poll.PollQuestionModel
import ru.ralveno.poll.data.models.poll.PollQuestionType
import ru.ralveno.poll.databinding.ItemPollAnswerBinding
import ru.ralveno.poll.databinding.ItemPollQuestionBinding
import ru.ralveno.poll.databinding.ItemPollRobotMessageBinding
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollCheckboxView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollFinishPollView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollMultipleListView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollQuestionTextView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollRateView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollRobotWritingMessageView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollSliderView
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollTextAnswer
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollYesNoView

/**
 * The poll chat: robot messages (question headers, responses, the finish text and the typing
 * dots) on one side, the user's answers on the other, and the open question with its input
 * widgets and send button. A question row sends its answers keyed by question id.
 */
internal class PollChatAdapter(
    private val onAnswerSubmitted: (PollChatItem, Map<String, List<String>>) -> Unit,
    private val onExitConfirmed: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PollChatItem>()

    fun setItems(newItems: List<PollChatItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItem(item: PollChatItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Removes the first item equal to the given one; nothing happens when there is none.
     */
    fun removeItem(item: PollChatItem) {
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position].chatType) {
        PollChatEntityType.QUESTION -> TYPE_QUESTION
        PollChatEntityType.ANSWER -> TYPE_ANSWER
        else -> TYPE_ROBOT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_QUESTION -> QuestionViewHolder(PollChatQuestionInflater.inflate(inflater, parent, false))
            TYPE_ANSWER -> AnswerViewHolder(PollChatAnswerInflater.inflate(inflater, parent, false))
            else -> RobotMessageViewHolder(PollChatRobotMessageInflater.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is QuestionViewHolder -> holder.bind(item)
            is AnswerViewHolder -> holder.bind(item)
            is RobotMessageViewHolder -> holder.bind(item)
        }
    }

    private inner class RobotMessageViewHolder(
        private val binding: ItemPollRobotMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PollChatItem) {
            val container = binding.frameLayout
            container.removeAllViews()
            val context = container.context
            val question = item.pollChatListQuestions?.firstOrNull()
            val view: View = when (item.chatType) {
                PollChatEntityType.TYPING -> PollRobotWritingMessageView(context)
                PollChatEntityType.FINISH_QUESTION -> PollFinishPollView(context).apply {
                    onSendAction = onExitConfirmed
                }
                PollChatEntityType.FINISH_HEADER -> PollTextAnswer(context).apply {
                    setText(listOfNotNull(item.finishText?.first, item.finishText?.second)
                        .filter { it.isNotEmpty() }
                        .joinToString("\n"))
                }
                PollChatEntityType.QUESTION_RESPONSE -> PollTextAnswer(context).apply {
                    setText(question?.responseValue.orEmpty())
                }
                else -> PollTextAnswer(context).apply {
                    setText(item.pollChatListQuestions.orEmpty()
                        .map { listOfNotNull(it.stepLabel, it.mainLabel, it.label).filter { text -> text.isNotEmpty() } }
                        .flatten()
                        .joinToString("\n"))
                }
            }
            container.addView(view)
        }
    }

    private inner class AnswerViewHolder(
        private val binding: ItemPollAnswerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PollChatItem) {
            val container = binding.linearLayout
            container.removeAllViews()
            item.pollChatListQuestions.orEmpty().forEach { question ->
                val answerText = question.answers.orEmpty()
                    .mapNotNull { it.answer }
                    .filter { it.isNotEmpty() }
                    .joinToString(", ")
                if (answerText.isNotEmpty()) {
                    container.addView(PollTextAnswer(container.context).apply { setText(answerText) })
                }
            }
        }
    }

    private inner class QuestionViewHolder(
        private val binding: ItemPollQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PollChatItem) {
            val container: LinearLayout = binding.linearLayout
            container.removeAllViews()
            val questions = item.pollChatListQuestions.orEmpty()
            val answers = linkedMapOf<String, List<String>>()
            val validators = linkedMapOf<String, ChatAnswerValidator>()

            val stepLabel = questions.firstOrNull()?.stepLabel
            binding.textView.text = stepLabel
            binding.textView.visibility = if (stepLabel.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.button.text = binding.button.context.getString(R.string.poll_success_button)

            fun updateAnswer(questionId: String, values: List<String>) {
                answers[questionId] = values
                validators[questionId]?.answer = values
                binding.button.isEnabled = validators.values.all { it.isValid }
            }

            questions.forEach { question ->
                val questionId = question.questionId.toString()
                validators[questionId] = ChatAnswerValidator(question.required)
                container.addView(createQuestionView(container, question) { values -> updateAnswer(questionId, values) })
            }
            binding.button.isEnabled = validators.values.all { it.isValid }
            binding.button.setOnClickListener {
                onAnswerSubmitted(item, answers.toMap())
            }
        }

        private fun createQuestionView(
            container: ViewGroup,
            question: PollQuestionModel,
            onValue: (List<String>) -> Unit
        ): View {
            val context = container.context
            val values = question.availableValues.orEmpty()
            val answerLength = values.firstOrNull { it.answerLength > 0 }?.answerLength ?: 0
            val currentAnswer = question.getCurrentAnswer().filter { it.isNotEmpty() }
            return when (question.getQuestionType()) {
                PollQuestionType.TEXT -> PollQuestionTextView(context).apply {
                    setLabels(question.stepLabel, question.mainLabel, question.label)
                    updateValueAction = onValue
                    setAdditionalInfoText(answerLength)
                }
                PollQuestionType.LIST2 -> PollYesNoView(context).apply {
                    updateValueAction = onValue
                    setTexts(
                        question.label,
                        values.getOrNull(0)?.value,
                        values.getOrNull(0)?.description,
                        values.getOrNull(1)?.value,
                        values.getOrNull(1)?.description
                    )
                    setCurrentValue(currentAnswer)
                }
                PollQuestionType.STAR -> PollRateView(context).apply {
                    val maxRate = values.mapNotNull { it.value?.toIntOrNull() }.maxOrNull() ?: values.size
                    addRateBar(
                        question.mainLabel.orEmpty(),
                        question.label.orEmpty(),
                        maxRate,
                        question.questionId,
                        true,
                        currentAnswer.firstOrNull()?.toIntOrNull() ?: 0
                    ) { rate -> onValue(listOf(rate)) }
                }
                PollQuestionType.MULTI_CHECKBOX -> PollCheckboxView(context).apply {
                    updateValueAction = { selected, additional -> onValue(withAdditional(selected, additional)) }
                    setItems(question.label, values.map { it.value.orEmpty() to currentAnswer.contains(it.value) }, currentAnswer)
                    setAdditionalInput(answerLength > 0, answerLength, question.getAdditionalCurrentAnswer())
                }
                PollQuestionType.MULTI_BUBBLE -> PollMultipleListView(context).apply {
                    updateValueAction = { selected, additional -> onValue(withAdditional(selected, additional)) }
                    bindData(question.label, values.map { it.value.orEmpty() to currentAnswer.contains(it.value) }, currentAnswer.toMutableList())
                    showAdditionalInputView(answerLength > 0, answerLength, question.getAdditionalCurrentAnswer())
                }
                PollQuestionType.SLIDER -> PollSliderView(context).apply {
                    setSliderTexts(question.label)
                    updateValueAction = onValue
                    if (values.isNotEmpty()) {
                        bindValues(values, currentAnswer, question.required)
                    }
                }
                PollQuestionType.UNKNOWN -> PollTextAnswer(context).apply {
                    setText(question.label.orEmpty())
                }
            }
        }

        // The free text, when entered, is sent after the chosen options.
        private fun withAdditional(selected: List<String>, additional: String): List<String> =
            if (additional.isNotEmpty()) selected + additional else selected
    }

    private companion object {
        const val TYPE_ROBOT = 0
        const val TYPE_QUESTION = 1
        const val TYPE_ANSWER = 2
    }
}
