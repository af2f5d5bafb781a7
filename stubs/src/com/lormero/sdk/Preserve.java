// Stand-in for the vendor fraud SDK's com.lormero.sdk.Preserve (its core is not in the project): the
// marker the SDK puts on classes its shrinker must keep.
package com.lormero.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Preserve {
}
