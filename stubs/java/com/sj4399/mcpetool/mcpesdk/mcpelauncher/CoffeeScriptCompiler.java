package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import java.io.File;
import java.io.IOException;

/**
 * Stands in for the game host's CoffeeScript compiler (the launcher core is not rebuilt): .coffee
 * scripts are recognised, but there is no compiler, so compiling fails and the import reports an
 * error.
 */
public class CoffeeScriptCompiler {
    public static boolean isCoffeeScript(File file) {
        return file.getName().toLowerCase().endsWith(".coffee");
    }

    public static String outputName(String name) {
        return name.replaceAll("(?i)\\.coffee$", "") + ".js";
    }

    public static void compileFile(File in, File out) throws IOException {
        throw new IOException("CoffeeScript is not supported: " + in.getName());
    }
}
