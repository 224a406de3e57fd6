/*
 * Looks up a string value by key; JsonTextParser implements it for JSON files.
 */
package com.sj4399.comm.library.mcpe;

interface TextParser {
    String getValue(String key);
}
