package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

/**
 * Stands in for the game host's game events (the launcher core is not rebuilt): posted on RxBus
 * when a world is entered or left.
 */
public enum GameEvent {
    START_GAME,
    LEAVE_GAME
}
