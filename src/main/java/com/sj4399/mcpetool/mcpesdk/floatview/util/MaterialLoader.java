/*
 * Reads "item" elements from an XML pull parser into Material objects, returning them as a list
 * and also registering each one in the static Material.materialMap under a key made from its dec
 * and id. getMaterials runs loadMaterials once on the held resource parser and then closes it. Any
 * exception stops parsing, and the items read before it are still returned.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.res.XmlResourceParser;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class MaterialLoader {

	public XmlResourceParser parser;

	public MaterialLoader(XmlResourceParser parser) {
		this.parser = parser;
	}

	/**
	 * The parser is closed after this single pass.
	 */
	public List<Material> getMaterials() {
		List<Material> items = loadMaterials(parser);
		parser.close();
		return items;
	}

	public static List<Material> loadMaterials(XmlPullParser parser) {
		List<Material> itemList = new ArrayList<Material>();
		try {
			// getName is null for text events, hence the null check. End tags named "item" also
			// match, but they carry no attributes, so no name is set and they are skipped.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				if (name != null && name.equals("item")) {
					int attrCount = parser.getAttributeCount();

					int dec = 0;

					String materialNameCn = null;
					String materialNameEn = null;
					short id = 0;
					boolean idState = false;
					for (int i = 0; i < attrCount; i++) {
						String attrName = parser.getAttributeName(i);
						String attrValue = parser.getAttributeValue(i);
						if (attrName != null) {
							if (attrName.equals("dec")) {
								// A non-numeric dec or id throws here, and the outer catch ends
								// the whole load.
								dec = Integer.parseInt(attrValue);
							} else if (attrName.equals("name")) {
								materialNameCn = attrValue;
							} else if (attrName.equals("name_en")) {
								materialNameEn = attrValue;
							} else if (attrName.equals("id")) {
								id = Short.parseShort(attrValue);
								// Records that an id attribute was present, so an explicit id of 0
								// can be told from a missing one.
								idState = true;
							}
						}
					}
					// Items without a "name" attribute are dropped.
					if (materialNameCn != null) {
						Material materialItem = new Material(dec, materialNameCn, materialNameEn, id, idState);
						// The key casts dec to short, so 70000 becomes 4464. A later item with the
						// same key replaces the map entry, but both items stay in the list.
						itemList.add(materialItem);
						// map赋值
						Material.materialMap.put(new MaterialKey((short) dec, id), materialItem);
					}
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return itemList;
	}
}
