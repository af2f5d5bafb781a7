/*
 * Holds an ItemPageBinding so the adapter can reach a page's views.
 */
package ru.ralveno.otp.ui.help.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.otp.databinding.ItemPageBinding

class PagerVH(val binding: ItemPageBinding) : RecyclerView.ViewHolder(binding.root)
