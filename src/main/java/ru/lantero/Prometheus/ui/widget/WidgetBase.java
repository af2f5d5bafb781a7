/*
 * Declares an empty abstract class with no members or behaviour.
 */
package ru.lantero.Prometheus.ui.widget;

public abstract class WidgetBase {
}
