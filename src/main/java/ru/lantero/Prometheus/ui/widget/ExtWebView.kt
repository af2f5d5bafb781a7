/*
 * A WebView subclass that adds no behaviour and takes only context and attributes.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ExtWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
