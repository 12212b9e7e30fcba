/*
 * Stand-in for the JDK 8 internal annotation com.sun.istack.internal.Nullable, which later JDKs
 * dropped and no registry serves. It only marks a field or parameter that may be null.
 */
package com.sun.istack.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
