/*
 * An empty deprecated class that declares no fields or methods.
 */
package ru.lantero.Prometheus.app.manager;

@Deprecated
public class ApplicationManager {
}
