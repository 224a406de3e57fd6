/*
 * Marks a parameter; the annotation is kept only in source, so compiled classes do not carry it.
 */
package com.sj4399.mcpetool.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface ResourceType {
}
