package cn.m4399.common.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {

	private static Context appContext;
	private static String packageName;

	/**
	 * Initialize our resource tool.
	 * 
	 * @param context
	 *            Application's or activity's context.
	 */
	public static void init(Context context) {
		// Must run before any lookup. Only the application context is kept, so a passed activity
		// is not held. The package name comes from the given context.
		appContext = context.getApplicationContext();
		packageName = context.getPackageName();
	}

	/**
	 * Get resource Identifier.
	 * 
	 * @param name
	 *            The name of the desired resource, such as a string.
	 * @param defType
	 *            Optional default resource type to find, if "type/" is not
	 *            included in the name.
	 * @return The associated resource identifier. Returns 0 if no such resource
	 *         was found. (0 is not a valid resource ID)
	 */
	private static int getResourceId(String name, String defType) {
		Resources resources = appContext.getResources();
		return resources.getIdentifier(name, defType, packageName);
	}

	@SuppressWarnings("unused")
	public static int getStringId(String name) {
		return getResourceId(name, "string");
	}

	public static String getLocalizedString(String name) {
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		return appContext.getString(getResourceId(name, "string"));
	}

	/**
	 * Lookups happen by name at run time, so names must match the resource names exactly; a miss
	 * returns 0 rather than throwing.
	 */
	public static int getLayoutId(String name) {
		return getResourceId(name, "layout");
	}

	public static int getDrawableId(String name) {
		return getResourceId(name, "drawable");
	}

	public static int getViewId(String name) {
		return getResourceId(name, "id");
	}

	public static int getColorId(String name) {
		return getResourceId(name, "color");
	}

	@SuppressWarnings("unused")
	public static int getBoolId(String name) {
		return getResourceId(name, "bool");
	}

	public static int getIntegerId(String name) {
		return getResourceId(name, "integer");
	}

	public static int getAttrId(String name) {
		return getResourceId(name, "attr");
	}

	public static int getDimenId(String name) {
		return getResourceId(name, "dimen");
	}

	/**
	 * Create string from our project.
	 * 
	 * @param name
	 *            The name of string.
	 * @return The values of string.
	 */
	public static String getStringByName(String name) {

		// Same lookup as getLocalizedString, with the same failure on an unknown name.
		return appContext.getString(getStringId(name));
	}

	/**
	 * Create string from resource.
	 * 
	 * @param id
	 *            The string resource id.
	 * @return The value of the string.
	 */
	public static String getStringById(int id) {

		return appContext.getString(id);
	}
}
