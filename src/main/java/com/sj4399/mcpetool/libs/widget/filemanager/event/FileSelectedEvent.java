package com.sj4399.mcpetool.libs.widget.filemanager.event;

import java.io.File;

/**
 * Carries the file picked in the file manager for an upload.
 */
public class FileSelectedEvent {
    public File file;

    public FileSelectedEvent(File file) {
        this.file = file;
    }
}
