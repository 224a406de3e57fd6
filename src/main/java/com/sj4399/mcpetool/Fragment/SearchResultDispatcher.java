/*
 * Four overloads, one for each search tab class, and each forwards the keyword to that tab's
 * search. The compiler picks the overload by the argument's static type, so a new tab class needs
 * its own overload.
 */
package com.sj4399.mcpetool.Fragment;

/**
 * Hands the search screen's keyword to each of its tabs.
 */
public class SearchResultDispatcher {

    public static void dispatch(SearchResultAllFragment fragment, String keyword) {
        fragment.search(keyword);
    }

    public static void dispatch(SearchResultMapFragment fragment, String keyword) {
        fragment.search(keyword);
    }

    public static void dispatch(SearchResultSkinFragment fragment, String keyword) {
        fragment.search(keyword);
    }

    public static void dispatch(SearchResultJSFragment fragment, String keyword) {
        fragment.search(keyword);
    }
}
