/*
 * Loads local JavaScript files as Rhino scripts and tracks them by name in one shared static list.
 * loadScript compiles and runs a file on a separate thread with a larger stack and waits for it.
 * initJustLoadedScript builds a scope with the host functions, API classes and constant objects,
 * runs the script in it and records an enabled ScriptState. updateJS flips the enable flag of a
 * recorded entry, or adds a bare entry with no script or scope.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.util.Log;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.api.modpe.RendererManager;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * 本地js脚本的管理工作
 */

public class JSManager {

    /**
     * Both initJustLoadedScript and updateJS append to this list, and nothing here removes
     * entries; loading the same file twice appends a second entry with the same name.
     */
    public static List<ScriptState> states = new ArrayList<>();

    public static void initJustLoadedScript(Context cx, Script compiledScript, String sourceName) {
        ScriptableObject scope = cx.initStandardObjects(new ScriptManager.BlockHostObject(), false);
        ScriptState state = new ScriptState(sourceName, compiledScript, scope, true);
        scope.defineFunctionProperties(ScriptManager.getAllJsFunctions(ScriptManager.BlockHostObject.class), ScriptManager.BlockHostObject.class, ScriptableObject.DONTENUM);
        try {
            ScriptableObject.defineClass(scope, ScriptManager.NativePlayerApi.class);
            ScriptableObject.defineClass(scope, ScriptManager.NativeLevelApi.class);
            ScriptableObject.defineClass(scope, ScriptManager.NativeEntityApi.class);
            ScriptableObject.defineClass(scope, ScriptManager.NativeModPEApi.class);
            ScriptableObject.defineClass(scope, ScriptManager.NativeItemApi.class);
            ScriptableObject.defineClass(scope, ScriptManager.NativeBlockApi.class);
            ScriptableObject.defineClass(scope, ScriptManager.NativeServerApi.class);
            RendererManager.defineClasses(scope);
            for (Class<?> cls: ScriptManager.constantsClasses) {
                ScriptableObject.putProperty(scope, cls.getSimpleName(), ScriptManager.classConstantsToJSObject(cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while defining the API objects is only reported; the code below still runs
            // the script with whatever was defined before the failure.
            ScriptManager.reportScriptError(state, e);
        }
        // The top-level code runs before the state is recorded, so if it throws, no entry is added
        // and the exception reaches ParseThread.
        compiledScript.exec(cx, scope);
        states.add(state);
        Log.e("js manager", String.format("load js %s success!", sourceName));
    }

    private static class ParseThread implements Runnable {
        private Reader in;
        private String sourceName;
        public Exception error = null;

        public ParseThread(Reader _in, String _sourceName) {
            in = _in;
            sourceName = _sourceName;
        }

        @Override
        public void run() {
            try {
                Context cx = Context.enter();
                ScriptManager.setupContext(cx);
                Script compiledScript = cx.compileReader(in, sourceName, 0, null);
                initJustLoadedScript(cx, compiledScript, sourceName);
                Context.exit();
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {}
            }
        }
    }

    public static void loadScript(String sourceName) throws IOException {
        FileReader in = new FileReader(new File(sourceName));
        ParseThread parseThread = new ParseThread(in, sourceName);
        // Runs the parse on its own thread, asking for a 256 * 1024 = 262144 byte stack; join then
        // blocks the caller until compiling and running are done.
        Thread th = new Thread(Thread.currentThread().getThreadGroup(), parseThread, "BlockLauncher parse thread", 256 * 1024);
        th.start();
        try {
            th.join();
        } catch (InterruptedException e) {}
        // Errors caught on the worker thread are rethrown here: runtime exceptions as they are,
        // checked ones wrapped in a RuntimeException.
        if (parseThread.error != null) {
            if (parseThread.error instanceof RuntimeException) {
                throw (RuntimeException) parseThread.error;
            }
            throw new RuntimeException(parseThread.error);
        }
    }

    /**
     * Linear scan that returns the first entry whose name matches exactly, or null.
     */
    private static ScriptState searchScriptState(String name) {
        for (int i = 0; i < states.size(); i++) {
            ScriptState st = states.get(i);
            if (st.name.equals(name)) return st;
        }
        return null;
    }

    public static void updateJS(String name, boolean isOn) {
        ScriptState state = searchScriptState(name);
        if (state == null) {
            // An unknown name gets an entry with a null script and scope, so it carries only the
            // enable flag.
            states.add(new ScriptState(name, isOn));
        } else {
            state.enable = isOn;
        }
    }

    public static class ScriptState extends ScriptManager.ScriptState {
        public boolean enable;

        public ScriptState(String name, boolean _enable) {
            this(name, null, null, _enable);
        }

        public ScriptState(String name) {
            this(name, null, null, false);
        }

        public ScriptState(String name, Script scr, Scriptable scope, boolean _enable) {
            super(scr, scope, name);
            this.enable = _enable;
        }

        @Override
        public boolean equals(Object obj) {
            // Two of these states are equal when their names match, whatever their enable flag or
            // script; any other object falls back to the inherited comparison.
            if (!(obj instanceof ScriptState)) return super.equals(obj);
            ScriptState st = (ScriptState) obj;
            return this.name.equals(st.name);
        }
    }
}
