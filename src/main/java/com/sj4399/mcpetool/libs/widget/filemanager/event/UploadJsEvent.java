package com.sj4399.mcpetool.libs.widget.filemanager.event;

import java.io.File;

/**
 * Carries the file picked in the file manager for a JS plugin upload.
 */
public class UploadJsEvent {
    public File file;

    public UploadJsEvent(File file) {
        this.file = file;
    }
}
