package com.sj4399.mcpetool;

public final class Manifest {
	public static final class permission {
		/**
		 * Full permission name as a string, for places that take a permission by name.
		 */
		public static final String ADDON = "net.zhuoweizhang.mcpelauncher.ADDON";
	}
}
