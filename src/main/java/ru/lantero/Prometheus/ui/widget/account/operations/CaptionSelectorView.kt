/*
 * Shows one value picked from a list of AvailableValueModel items in a field-like view and lets
 * the user change it with a click. A click opens either a plain AlertDialog list, when
 * setShowNativeDialog(true) was called, or an AvailableValueModelFragment picker. Both report the
 * picked model to listener and then pass its index in mItems to applySelection. applySelection
 * keeps selectItem, the shown title and the caption styling in step, so setItemsWithPrompt sets
 * mItems before calling it. setNumericItems wraps plain numbers as JSON objects with a "value"
 * field, which is the shape indexOfValue reads back.
 */
package ru.lantero.Prometheus.ui.widget.account.operations

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.RowDepositDialogBinding
import ru.lantero.Prometheus.databinding.ViewCaptionSpinnerLikeTextBinding
import ru.lantero.Prometheus.ui.fragment.screen.common.AvailableValueModelFragment
import ru.lantero.Prometheus.ui.widget.account.operations.paymentoptions.BaseSelectorView
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.extensions.ViewUtil

open class CaptionSelectorView(
    context: Context, attrs: AttributeSet?
) : BaseSelectorView(context, attrs) {
    /**
     * Caption text size used once a valid item is selected; initView sets it to 12.
     */
    private var captionTextSize = 0f
    /**
     * Index of the current item in mItems, kept even when out of range, for example -1 when
     * nothing is selected.
     */
    var selectItem = 0
    private var prompt: CharSequence? = null
    private var valueSelected = false
    private var showNativeDialog = false
    lateinit var binding: ViewCaptionSpinnerLikeTextBinding
    var needGrayBg = false
    var mItems: List<AvailableValueModel> = ArrayList()

    init {
        orientation = VERTICAL
    }


    /**
     * binding is lateinit and is only assigned here, so every method that uses binding fails until
     * this has run.
     */
    override fun setupLayout(context: Context) {
        binding = ViewCaptionSpinnerLikeTextBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    override fun initView() {
        super.initView()
        captionTextSize = 12f
        setOnClickListener {
            // With no items there is nothing to pick, so the click is ignored.
            if (mItems.isEmpty()) return@setOnClickListener
            if (showNativeDialog) {
                showListDialog()
                return@setOnClickListener
            }
            // The view's context must be a FragmentActivity, because its fragment manager shows
            // the picker; otherwise this cast throws.
            val fragmentActivity = context as FragmentActivity
            val wrappers = ArrayList<AvailableValueModelFragment.AvailableValueWrapper>()
            for (item in mItems) {
                wrappers.add(
                    AvailableValueModelFragment.AvailableValueWrapper(
                        item.displayName, "", item.description, item
                    )
                )
            }
            // selectItem is passed so the picker can mark the current item. The callback maps the
            // chosen wrapper's model back to its index in mItems. A null wrapper or model gives
            // index -1, so applySelection clears the display.
            AvailableValueModelFragment.newInstance(
                prompt.toString(), wrappers, selectItem
            ) { w: AvailableValueModelFragment.AvailableValueWrapper? ->
                val model = w?.getModel()
                if (listener != null && model != null) listener?.onAvailableValueSelected(model)
                applySelection(mItems.indexOf(model))
            }
                .show(fragmentActivity.supportFragmentManager, "AvailableValueModelFragment")
        }
    }

    /**
     * Linear search for the first item whose JSON value has a "value" field equal to intValue; it
     * returns that item's index, or -1 if none matches. Each item's value must be a JsonObject
     * with a numeric "value" field, as setNumericItems builds, or the cast or asInt throws.
     * Example: items built from [3, 6, 12] give indexOfValue(6) = 1.
     */
    fun indexOfValue(intValue: Int): Int {
        for (value in mItems) {
            val jsonElement = (value.value as JsonObject)["value"]
            if (intValue == jsonElement.asInt) {
                // indexOf scans again from the start and returns the first equal item, which
                // matters if the list holds duplicates.
                val index = mItems.indexOf(value)
                return index
            }
        }
        return -1
    }

    private fun hasCaption() = !mCaptionView?.text.isNullOrEmpty()

    /**
     * In read-only mode the plain row replaces the editable container, and textSix shows the
     * caption only when a caption is set.
     */
    override fun setReadonly(readOnly: Boolean) {
        binding.rowTwo.visibility = if (readOnly) VISIBLE else GONE
        binding.containerLayout.visibility = if (readOnly) GONE else VISIBLE
        binding.textSix.visibility = if (readOnly && hasCaption()) VISIBLE else GONE
    }

    fun setShowNativeDialog(showNativeDialog: Boolean) {
        this.showNativeDialog = showNativeDialog
    }

    fun rotateImage(rotation: Int) {
        binding.iconView.setImageBitmap(
            ImageUtils.rotateDrawable(
                binding.iconView.drawable, rotation
            )
        )
    }

    /**
     * A valid position marks the value as selected and valid and shows the item's title. It also
     * moves the caption to the top at captionTextSize and passes the subtitle on as the
     * description. Any other position, such as -1, clears the title and shows the caption centred,
     * in multi-line mode at textFour's text size.
     */
    fun applySelection(position: Int) {
        selectItem = position
        if (position >= 0 && position < mItems.size) {
            valueSelected = true
            setValueIsValid(true)
            // Takes the item's second and third components in constructor order. For items built
            // by setNumericItems these are the "$s $suffix" label and an empty string.
            val (_, title, subtitle) = mItems[position]
            binding.textFour.text = title
            mCaptionView?.gravity = Gravity.TOP
            mCaptionView?.textSize = captionTextSize
            mCaptionView?.maxLines = 2
            mCaptionView?.setSingleLine(true)
            setDescription(subtitle)
        } else {
            binding.textFour.text = ""
            mCaptionView?.setSingleLine(false)
            mCaptionView?.maxLines = 2
            mCaptionView?.gravity = Gravity.CENTER_VERTICAL
            mCaptionView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, binding.textFour.textSize
            )
        }
    }

    /**
     * Disabled with needGrayBg: the icon is hidden, the title stays visible and the background is
     * gray. Disabled without needGrayBg: textFour is hidden and the background is white. In both
     * disabled cases textSeven shows the copied title. Enabled: textSeven is hidden and the
     * background is white.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            // The title is copied only at the moment of disabling, so a later applySelection while
            // disabled does not update textSeven.
            binding.textSeven.text = binding.textFour.text
        }
        binding.iconView.visibility = if (needGrayBg && !enabled) View.GONE else View.VISIBLE
        binding.textSeven.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.textFour.visibility = if (!enabled && !needGrayBg) View.GONE else View.VISIBLE
        binding.containerLayout.setBackgroundResource(
            if (needGrayBg && !enabled) ThemeUtils.getResourceIdFromAttr(
                context, R.attr.bgGrayField
            ) else ThemeUtils.getResourceIdFromAttr(context, R.attr.bgWhite)
        )
    }

    fun isValidPosition(position: Int): Boolean {
        return position > -1 && position < mItems.size
    }

    /**
     * Keeps textSix, which is shown in read-only mode, in step with the caption.
     */
    override fun setCaption(caption: CharSequence?) {
        super.setCaption(caption)
        binding.textSix.text = caption
    }

    open fun setItemsWithPrompt(
        items: List<AvailableValueModel>, prompt: CharSequence?, defaultPosition: Int
    ) {
        mItems = items
        this.prompt = prompt
        applySelection(defaultPosition)
    }

    /**
     * Each number is truncated to Int and becomes a JSON value plus a label with the suffix.
     * Example: [3, 6.7] with suffix "months" give {"value":3} labelled "3 months" and {"value":6}
     * labelled "6 months". The field is enabled only when there is more than one item to choose
     * from.
     */
    fun setNumericItems(
        items: List<Number>, suffix: String, prompt: CharSequence, selectedItem: Int
    ) {
        val drmItems = ArrayList<AvailableValueModel>()
        for (i in items) {
            val s = i.toInt().toString()
            drmItems.add(
                AvailableValueModel(
                    JsonParser().parse("{\"value\":$s}").asJsonObject, "$s $suffix", ""
                )
            )
        }
        setItemsWithPrompt(drmItems, prompt, selectedItem)
        isEnabled = !items.isEmpty() && items.size > 1
    }

    /**
     * The adapter takes mItems as it is at click time. Tapping a row reports that item to
     * listener, applies it by its index and dismisses the dialog.
     */
    private fun showListDialog() {
        val alertDialog: AlertDialog
        val adapterDialog = ListAdapterDialog(context, mItems)
        alertDialog = AlertDialog.Builder(context).setAdapter(
            adapterDialog
        ) { dialog, which ->
            val item = adapterDialog.getItem(which)
            if (listener != null) listener?.onAvailableValueSelected(item)
            applySelection(mItems.indexOf(item))
            dialog.dismiss()
        }.create()
        alertDialog.show()
    }

    /**
     * Rows are inflated from row_deposit_dialog and reused through the ViewHolder kept in each
     * row's tag.
     */
    inner class ListAdapterDialog(
        context: Context, private val listData: List<AvailableValueModel>
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val holder: CaptionSelectorView.ListAdapterDialog.ViewHolder
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.row_deposit_dialog, parent, false)
                holder = ViewHolder(
                    RowDepositDialogBinding.bind(convertView)
                )
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.binding.textView.text = listData[position].displayName
            // Only the last row hides its divider, so dividers appear only between items.
            holder.binding.dividerView.visibility =
                if (position >= listData.size - 1) View.GONE else View.VISIBLE
            return convertView
        }

        override fun getItem(position: Int): AvailableValueModel {
            return listData[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return listData.size
        }

        inner class ViewHolder(val binding: RowDepositDialogBinding)
    }

    companion object
}
