// Stand-in for the Bukkit API's Sound: only what this project calls.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GHAST_SHOOT
}
