/*
 * Describes one world folder: its level.dat file, the Level read from it, a checked flag and a map
 * id that starts empty. A failed read is logged and leaves level null, so callers must allow for a
 * null level.
 */
package com.sj4399.mcpetool.io;

import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.comm.library.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class WorldListItem implements Serializable {
	public File folder;
	public Level level;
	public boolean checked = false;
	public File levelDat;
	public String mapid;

	public WorldListItem(File folder) {
		this.folder = folder;
		this.levelDat = new File(this.folder, "level.dat");
		loadLevel(this.levelDat);
		mapid = "";
	}

	/**
	 * With load false, level.dat is not opened and level stays null.
	 */
	public WorldListItem(File folder, boolean load) {
		this.folder = folder;
		this.levelDat = new File(this.folder, "level.dat");
		if (load)
		{
			loadLevel(this.levelDat);
		}
		mapid = "";
	}

	private void loadLevel(File dat) {
		try {
			this.level = LevelDataConverter.read(dat);
		} catch (IOException e) {
			Logger.debug("WorldListItem", "xxx", e);
		}
	}
	@Override
	public String toString(){
		// Shows only the folder name, never anything read from level.dat.
		return folder.getName();
	}

}
