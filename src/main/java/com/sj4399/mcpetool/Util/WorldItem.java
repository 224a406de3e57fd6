/*
 * Wraps a world folder together with its level.dat path and an optional size text, and derives a
 * display name and a map key from the folder name.
 */
package com.sj4399.mcpetool.Util;

import java.io.File;
import java.io.Serializable;

public class WorldItem implements Serializable {
	private String size;
	public final File folder;

	public final File levelDat;

	public WorldItem(final File folder) 
	{
		this.folder = folder;
		this.levelDat = new File(folder, "level.dat");
	}
	
	public WorldItem(final File folder,String size) 
	{
		this.folder = folder;
		this.levelDat = new File(folder, "level.dat");
		this.size = size;
	}

	private String getNormalizedName() 
	{
		// Folder name with all dashes removed
		return folder == null ? null : folder.getName().replace("-", "");
	}

	public File getFolder() 
	{
		return folder;
	}

	public File getLevelDat() 
	{
		return levelDat;
	}

	public String getMapKey() 
	{
		String key = getNormalizedName();
		if (key != null) 
		{
			// For folder my-world last modified at 1000 the key is myworld#1000; File.lastModified
			// gives 0 if the folder no longer exists.
			key += "#"+this.folder.lastModified();
		}
		
		return key;
	}

	public String getName() 
	{
		// Unlike toString, which returns null for a null folder, this yields an empty string.
		return folder != null
				? getNormalizedName()
				: "";
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	@Override
	public String toString() 
	{
		return getNormalizedName();
	}
}
