package ru.ralveno.ui.macrotemplates.services.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel

/**
 * Базовый c привязкой данных
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Привязать данные к макету
     */
	internal abstract fun bind(viewModel: MacroTemplateServiceModel, listener: MacroTemplateServicesAdapter.OnClickListener?)
}
