/*
 * Base for all tags: it holds a final name, an abstract value, and a shared UTF-8 charset
 * constant. Its default toString prints name:value.
 */
package com.sj4399.mcpetool.nbt;

import java.nio.charset.Charset;

public abstract class NamedTag
{
	public static final Charset charset = Charset.forName("UTF-8");

    private final String name;

    public NamedTag(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public abstract Object getValue();

    @Override
    public String toString() {
        return name+":"+getValue();
    }

}
