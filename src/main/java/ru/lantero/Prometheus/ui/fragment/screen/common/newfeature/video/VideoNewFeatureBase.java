/*
 * Declares an empty abstract class: it has no members and cannot be instantiated.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.video;

public abstract class VideoNewFeatureBase {
}
