package com.sj4399.mcpetool.mcpesdk.libsuperuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads on its own thread until end of stream. Each constructor sets only one of writer or
 * listener; lines go to whichever is set.
 */
public class StreamGobbler extends Thread {
    private String shell = null;
    private BufferedReader reader = null;
    private List<String> writer = null;
    private OnLineListener listener = null;

    /**
     * StreamGobbler reads from the InputStream and adds every output
     * line to the given List&lt;String&gt;. Every line will
     * also be sent to Debug (prefixed by the shell parameter)
     *
     * @param shell Name to prefix output with
     * @param inputStream InputStream to read from
     * @param output List&lt;String&gt; to write output to
     */
    public StreamGobbler(String shell, InputStream inputStream, List<String> output) {
        this.shell = shell;
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.writer = output;
    }

    /**
     * StreamGobbler reads from the InputStream and fire a OnLineListener event
     * with every line. All output will also be pushed to Debug.
     *
     * @param shell Name to prefix output with
     * @param inputStream InputStream to read from
     * @param listener OnLineListener to fire read events on
     */
    public StreamGobbler(String shell, InputStream inputStream, OnLineListener listener) {
        this.shell = shell;
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // readLine blocks until a full line arrives; null means the stream has ended.
                String line = reader.readLine();
                if (line == null) break;

                // Every line is logged, even when neither writer nor listener is set.
                Debug.logOutput(String.format("[%s] %s", shell, line));
                if (writer != null)
                    writer.add(line);
                if (listener != null)
                    listener.onLine(line);
            }
        } catch (IOException e) {
        }
        // Runs after end of stream and after a read error alike; an IOException ends reading
        // silently.
        try {
            reader.close();
        } catch (IOException e) {
        }
    }

    public interface OnLineListener {
        public void onLine(String line);
    }
}
