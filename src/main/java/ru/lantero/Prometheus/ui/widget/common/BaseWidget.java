/*
 * An empty abstract class; subclasses inherit only the type, with no state or behaviour.
 */
package ru.lantero.Prometheus.ui.widget.common;

public abstract class BaseWidget {
}
