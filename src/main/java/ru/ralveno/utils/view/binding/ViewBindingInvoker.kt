package ru.ralveno.utils.view.binding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Превращает функцию инфлейтящую [ViewBinding] в вызываемую функцию без параметров, которая
 * вызывает функцию инфлейтящую [ViewBinding] с помощью LayoutInflater, взятого из [activity].
 *
 * @property factory Функция, инфлейтящая [ViewBinding].
 * @property activity Активность, из которой берётся LayoutInflater.
 */
class ViewBindingInvoker(
        private val factory: (LayoutInflater) -> ViewBinding,
        private val activity: AppCompatActivity
) : () -> ViewBinding {
    /**
     * Reads the inflater on every call, not at construction, so each call inflates a new binding.
     */
    override fun invoke(): ViewBinding = activity.layoutInflater.let(factory)
}
