/*
 * Named tag whose value is a map of child tags, exposed read-only, with an indented multi-line
 * dump for toString.
 */
package com.sj4399.mcpetool.nbt;

import java.util.Collections;
import java.util.Map;

public class CompoundTag extends NamedTag {

    private final Map<String, NamedTag> children;

    public CompoundTag(String name, Map<String, NamedTag> value) {
        super(name);
        // The unmodifiable map is a view, so later changes to the passed map still show through.
        children = Collections.unmodifiableMap(value);
    }

    @Override
    public Object getValue() {
        return getChildren();
    }

    public Map<String, NamedTag> getChildren() {
        return children;
    }

    public String toString(){
        String name = getName();

        StringBuilder sb = new StringBuilder();

        // Header looks like "TAG_COMPOUND ( pos ) : 2 entries", and the name part is left out when
        // the name is null or empty. Replacing each CRLF with CRLF plus a tab indents nested
        // compounds one level deeper.
        sb.append("TAG_COMPOUND "+((name == null ||name.equals(""))? "":("( "+getName()+" ) "))+": "+children.size()+" entries \r\n{\r\n");

        for(Map.Entry<String, NamedTag> i : children.entrySet()){
            sb.append("\t"+
                i.getValue().getName()+"="+
                    i.getValue().toString().replaceAll("\r\n","\r\n\t")+"\r\n");
        }
        sb.append("}");
        return sb.toString();
    }
}
