package com.sj4399.mcpetool.version.utils;

import com.sj4399.mcpetool.version.bean.VersionInfo;

import java.util.List;

/**
 * Told how loading the game's version list goes.
 */
public interface VersionListener {

    void onStart();

    void onSuccess(List<VersionInfo> versions);

    void onFailure();
}
