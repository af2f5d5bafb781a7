/*
 * Lists the image names of one card design, with one ImageViewHolder per name. setImages replaces
 * the whole contents and refreshes every row. An empty list leaves the nested list with no rows.
 * Names reach bindImage unchanged.
 */
package ru.ralveno.card_order.ui.design.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.ItemImageBinding

internal class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val images: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bindImage(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            binding = ItemImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setImages(list: List<String>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }
}
