package com.sj4399.mcpetool.mcsdk.editor.nbt.schematic;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.mcsdk.editor.geo.ChunkManager;
import com.sj4399.mcpetool.mcsdk.editor.geo.CuboidClipboard;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

import java.io.File;

public final class SchematicTester {

	/**
	 * Testing: loads a world and a schematic, writes a copy of the schematic,
	 * places it at the given coordinates and saves the chunks.
	 *
	 * @param args world folder, schematic file, x, y, z
	 */
	public static void main(String[] args) {
		// Fewer than five arguments or a non-integer coordinate throws here, and the error is only
		// printed below, so nothing is saved.
		try {
			ChunkManager world = new ChunkManager(new File(args[0]));
			try {
				CuboidClipboard clipboard = SchematicIO.read(new File(args[1]));
				// The copy goes beside the source, e.g. "a.schematic" becomes "a.schematic.new",
				// before anything is placed.
				SchematicIO.save(clipboard, new File(args[1] + ".new"));
				clipboard.place(world, new Vector3f(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4])), false);
				System.out.println("Saving chunks...");
				System.out.println(world.saveAll() + " chunks saved");
				world.unloadChunks(false);
			} finally {
				world.close();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

}
