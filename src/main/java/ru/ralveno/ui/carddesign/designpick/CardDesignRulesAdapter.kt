/*
 * Shows a fixed list of rule strings in a RecyclerView, one ItemDesignRuleBinding row per string,
 * with that row's label set to the string when it is bound.
 */
package ru.ralveno.ui.carddesign.designpick

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemDesignRuleBinding
import ru.ralveno.utils.extensions.ViewUtil

internal class CardDesignRulesAdapter(private val rules: List<String>) : RecyclerView.Adapter<CardDesignRulesAdapter.ViewHolder>() {

    override fun getItemCount() = rules.size
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) = holder.bindRule(rules[pos])

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated through ViewUtil.createBinding with the parent group and wrapped
        // in a new ViewHolder.
        return ViewUtil.createBinding(view, ItemDesignRuleBinding::inflate).let { ViewHolder(it) }
    }

    internal inner class ViewHolder(private val binding: ItemDesignRuleBinding) : RecyclerView.ViewHolder(binding.root) {
        internal fun bindRule(rule: String) {
            binding.label.text = rule
        }
    }

}
