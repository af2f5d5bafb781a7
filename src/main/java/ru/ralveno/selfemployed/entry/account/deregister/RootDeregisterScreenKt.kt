/*
 * Names the binding inflate-function shape, with a non-null parent.
 */
package ru.ralveno.selfemployed.entry.account.deregister

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

typealias CDLambda = (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
