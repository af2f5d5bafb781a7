// Stand-in for at.grabner.circleprogress (CircleProgressView, not served by Maven Central): what the view
// writes in its centre.
package at.grabner.circleprogress;

public enum TextMode { TEXT, PERCENT, VALUE }
