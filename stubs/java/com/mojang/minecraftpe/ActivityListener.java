package com.mojang.minecraftpe;

import android.content.Intent;

/**
 * Stand-in for the game's activity listener (the game is not rebuilt): told of activity results.
 */
public interface ActivityListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
