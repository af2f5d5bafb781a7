/*
 * Shows ParcelInfo items in a RecyclerView, grouped by runs of equal statusType. A row whose
 * status differs from the row above uses the first layout and also shows its status as a heading;
 * a row that repeats the previous status uses the second layout. The constructor installs its own
 * LinearLayoutManager on the given RecyclerView. setParcels and removeParcel change the single
 * backing list and then rebind everything. Each ViewHolder fills in texts, forwards clicks to the
 * delete and element listeners set from outside, and loads an image through ImageManager that it
 * draws with rounded corners.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.ILoadCallback
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.shoppers.ParcelInfo

class MyPacksRecyclerViewAdapter(recyclerView: RecyclerView) : RecyclerView.Adapter<MyPacksRecyclerViewAdapter.ViewHolder>() {

    companion object {
        private val TAG = MyPacksRecyclerViewAdapter::class.java.simpleName
    }

    /**
     * The annotation only holds the two view type constants, 0 and 1, which are read through its
     * companion getters.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ItemType {
        companion object {
            private var typeOne = 0
            private var typeTwo = 1

            fun getTypeOne() = typeOne
            fun getTypeTwo() = typeTwo
        }
    }
    private var deleteClickListener: DeleteParcelClickListener? = null
    private var elementClickListener: ParcelElementClickListener? = null
    /**
     * All position-based reads (count, view type, bind) use this list, so it is changed only in
     * methods that notify the adapter afterwards.
     */
    private val parcels = mutableListOf<ParcelInfo>()

    /**
     * Building the adapter configures the passed RecyclerView, but it does not attach itself as
     * that view's adapter.
     */
    init {
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false

    }

    fun interface DeleteParcelClickListener {
        fun onDeleteClick(parcelInfo: ParcelInfo?)
    }

    fun interface ParcelElementClickListener {
        fun onElementClick(parcelInfo: ParcelInfo)
    }

    /**
     * For the statuses [A, A, B], positions 0, 1 and 2 give false, true and false, which leads to
     * view types 0, 1 and 0.
     */
    private fun isSameStatusAsPrevious(position: Int): Boolean {
        if (position == 0) {
            return false
        } else {
            val statusCurrent = parcels[position].statusType
            val statusPrevious = parcels[position - 1].statusType
            return statusCurrent == statusPrevious
        }
    }

    /**
     * Expects a non-null list; its elements are copied into parcels, so later changes to the
     * caller's list are not shown.
     */
    fun setParcels(parcelInfoList: List<ParcelInfo>?) {
        parcels.clear()
        parcels.addAll(parcelInfoList!!)
        notifyDataSetChanged()
    }

    fun setDeleteParcelClickListener(deleteParcelClickListener: DeleteParcelClickListener?) {
        this.deleteClickListener = deleteParcelClickListener
    }

    fun setElementClickListener(parcelElementClickListener: ParcelElementClickListener?) {
        this.elementClickListener = parcelElementClickListener
    }

    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = parcels.size

    override fun getItemViewType(position: Int)= if (isSameStatusAsPrevious(position)) ItemType.getTypeTwo() else ItemType.getTypeOne()

    /**
     * Removes the first element equal to the argument, and does nothing for null or absent items.
     * The full refresh is needed because the next row's view type depends on the row before it.
     */
    fun removeParcel(parcelInfo: ParcelInfo?) {
        if (parcelInfo in parcels) {
            parcels.remove(parcelInfo)
            refresh()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val elementType = getItemViewType(position)
        val parcelInfoElement = parcels[position]
        holder.bind(parcelInfoElement, elementType)
    }

    /**
     * Any viewType other than type one gets the second layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = if (viewType == ItemType.getTypeOne()) {
            LayoutInflater.from(parent.context).inflate(2131559216, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(2131559303, parent, false)
        }

        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var typeText: TextView? = null
        private var nameText: TextView? = null
        private var dateText: TextView? = null
        private var statusText: TextView? = null
        private var deleteButton: FrameLayout? = null
        private var detailsLayout: RelativeLayout? = null
        private var imageView: ImageView? = null
        val root: View

        /**
         * Each view is looked up once per holder. Every view that bind dereferences with !! must
         * exist in both layouts, except typeText, which only the first layout needs.
         */
        private fun bindViews(bindSource: View) {
            this.typeText = bindSource.findViewById(R.id.parcel_info_type)
            this.nameText = bindSource.findViewById(R.id.parcel_info_name)
            this.dateText = bindSource.findViewById(R.id.parcel_info_date)
            this.statusText = bindSource.findViewById(R.id.parcel_info_status)
            this.deleteButton = bindSource.findViewById(R.id.parcel_info_buttonDelete)
            this.detailsLayout = bindSource.findViewById(R.id.parcel_info_detailsContainer)
            this.imageView = bindSource.findViewById(R.id.image)
        }

        /**
         * Clears the image for an empty URL and does nothing when ImageManager has no instance.
         * The request is cached and shows a placeholder while loading.
         */
        private fun loadImage(url: String) {
            if (url.isEmpty()) imageView?.setImageDrawable(null)
            if (url.isNotEmpty() && imageView != null) {
                val imageManager = ImageManager.getInstance()
                if (imageManager != null) {
                    val requestBuilder = imageManager.newUrlRequest(url)
                    requestBuilder?.setNoCache(false)?.setPlaceholderResId(2131232052)
                        ?.setCallback(object : ILoadCallback {
                            // Success and start both re-read the cached bitmap and show it
                            // rounded; start skips it while it is not cached yet.
                            override fun onSuccess() {
                                setRoundedImage(
                                    getImageView()?.context!!,
                                    ImageManager.getInstance()?.getCachedBitmap(url, null)!!
                                )
                            }

                            override fun onStart() {
                                val bitmap = ImageManager.getInstance()?.getCachedBitmap(url, null) ?: return
                                setRoundedImage(
                                    getImageView()?.context!!,
                                    bitmap
                                )
                            }

                            override fun onError(code: Int) {
                            }

                        })?.into(imageView, false)
                }
            }
        }

        private fun setRoundedImage(context: Context, bitmap: Bitmap) {
            // With no image view there is nothing to draw into, so the method returns.
            imageView?:return
            val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)

            drawable.setAntiAlias(true)
            // For a 200×120 bitmap the radius is 60, half the shorter side, so a square bitmap
            // becomes a circle.
            drawable.cornerRadius = minOf(bitmap.width, bitmap.height) / 2f

            imageView?.setImageDrawable(drawable)
        }

        fun bind(parcelInfoElement: ParcelInfo, type: Int) {
            // opDate stays null when parsing fails, and the date text then becomes an empty
            // string.
            var opDate: Date? = null
            if (type == ItemType.getTypeOne()) {
                typeText!!.text = parcelInfoElement.statusType
                val viewName = parcelInfoElement.name

                // If the name is empty, the trackId is shown instead.
                nameText!!.text = if (viewName.isEmpty()) parcelInfoElement.trackId else viewName
                val bindOpDateStr = parcelInfoElement.trackInfo!!.operationDate
                try {
                    opDate = CommonUtils.parseDate(bindOpDateStr)
                } catch (e: ParseException) {
                    Log.e(TAG, "Error parsing date format", e)
                }
                // The pattern gives the day, the full month name in Config.russianLocale, and the
                // time in 24-hour hours and minutes.
                val simpleDateFormat = SimpleDateFormat("dd MMMM, HH:mm", Config.russianLocale)
                val bindDate = opDate?.let { simpleDateFormat.format(it) } ?: ""
                dateText!!.text = bindDate
                statusText!!.text = parcelInfoElement.trackInfo!!.status
            } else if (type == ItemType.getTypeTwo()) {
                nameText!!.text = parcelInfoElement.name.ifEmpty { parcelInfoElement.trackId }
                val bindOpDateStr = parcelInfoElement.trackInfo!!.operationDate
                try {
                    opDate = CommonUtils.parseDate(bindOpDateStr)
                } catch (e: ParseException) {
                    Log.e(TAG, "Error parsing date format", e)
                }
                val simpleDateFormat = SimpleDateFormat("dd MMMM, HH:mm", Config.russianLocale)
                val bindDate = opDate?.let { simpleDateFormat.format(it) } ?: ""
                dateText!!.text = bindDate
                statusText!!.text = parcelInfoElement.trackInfo!!.status
            }
            // The listeners are set again on every bind, so a recycled holder reports its current
            // item. The adapter's listener fields are read at click time.
            detailsLayout!!.setOnClickListener { elementClickListener?.onElementClick(parcelInfoElement) }
            deleteButton!!.setOnClickListener { deleteClickListener?.onDeleteClick(parcelInfoElement) }
            // The image is loaded on every bind; an empty URL clears the image a recycled row
            // showed before.
            loadImage(parcelInfoElement.imageUrl)
        }

        fun getImageView(): ImageView? {
            return imageView
        }

        /**
         * This init block must stay below the field declarations. Kotlin runs initializers in
         * order, so the `= null` initializers would otherwise overwrite the views found here.
         */
        init {
            bindViews(view)
            this.root = view
        }
    }

}
