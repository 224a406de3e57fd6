/*
 * One upload form field. text(name, value) builds a TEXT input and file(name, filename) builds a
 * FILE input. Fields a factory leaves unset stay empty strings, and type defaults to TEXT.
 */
package com.sj4399.mcpetool.Util.upload;

public class Input {
  public enum Type {
    TEXT,
    FILE
  }
  public Type type = Type.TEXT;
  public String name = "";
  public String value = "";

  public String filename = "";

  public static Input text(String n, String v) {
    Input i = new Input();
    i.name = n;
    i.value = v;
    return i;
  }

  public static Input file(String n, String fn) {
    Input i = new Input();
    i.name = n;
    i.filename = fn;
    i.type = Type.FILE;
    return i;
  }

  @Override
  public String toString() {
    return "Input{" +
        "type=" + type +
        ", name='" + name + '\'' +
        ", value='" + value + '\'' +
        ", filename='" + filename + '\'' +
        '}';
  }
}
