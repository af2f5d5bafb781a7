/*
 * Shows a date parameter as an input that opens a DatePickerDialog when clicked. The holder is the
 * dialog's callback. onDateSet formats the picked date as a string and emits it on dateSubject.
 * The subscription made in bind stores that string in the bound wrapper, refreshes the input and
 * notifies the listener.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import android.app.DatePickerDialog
import android.widget.DatePicker
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.GregorianCalendar
import ru.lantero.Prometheus.databinding.FragmentFocusedDateBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.DateFocusedWrapper
import ru.ralveno.utils.text.DateUtils

class DateFocusedViewHolder(private val binding: FragmentFocusedDateBinding) :
        BaseFocusedViewHolder<DateFocusedWrapper>(binding.root),
        DatePickerDialog.OnDateSetListener {
    /**
     * Routes the single dialog callback to whichever wrapper was bound last.
     */
    private val dateSubject: PublishSubject<String> = PublishSubject.create()
    private var dateDisposable: Disposable? = null

    override fun onFocusGained() {
        hideKeyboard()
    }

    override fun bind(wrapper: DateFocusedWrapper, listener: FocusedChildListener) {
        val input = binding.dateInput
        input.bind(wrapper.parameter, wrapper.isFocused, false)
        input.setValue(wrapper.value)
        input.setOnClickListener { showDatePicker(wrapper) }

        // Only the newest subscription stays alive, so a picked date reaches only the current
        // wrapper.
        dateDisposable?.dispose()
        dateDisposable = dateSubject.subscribe { value ->
            wrapper.value = ValueWrapper(value)
            input.setValue(wrapper.value)
            listener.onWrapperChanged(wrapper)
        }
    }

    fun showDatePicker(wrapper: DateFocusedWrapper) {
        // The dialog opens on today unless the wrapper already holds a value, which is parsed to
        // preset it.
        val calendar: Calendar = Calendar.getInstance()
        wrapper.value?.value?.let {
            calendar.time = DateUtils.Parse.parseAny(it.toString())
        }
        DatePickerDialog(itemView.context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The month is zero-based, as the dialog supplies it and GregorianCalendar expects, so
        // month 0 is January.
        val date = GregorianCalendar(year, month, dayOfMonth).time
        val dateString = DateUtils.Format.formatShortRu(date)
        dateSubject.onNext(dateString)
    }
}
