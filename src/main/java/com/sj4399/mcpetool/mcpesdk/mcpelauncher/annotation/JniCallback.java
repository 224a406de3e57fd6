/*
 * Source-only method annotation holding a required name and apply array plus an optional
 * description; the compiler drops it, so nothing can read it at runtime.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface JniCallback {
    String name();

    String description() default "";

    String[] apply();
}
