// Stand-in for FastAsyncWorldEdit's LocalSession: makes a player's edit sessions and keeps their history.
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitPlayer;
import com.sk89q.worldedit.extension.platform.Actor;
import java.util.ArrayList;
import java.util.List;

public class LocalSession {

    private final List<EditSession> history = new ArrayList<>();

    public EditSession createEditSession(Actor actor) {
        // Only a BukkitPlayer actor works here, and any other actor throws ClassCastException.
        return new EditSession(((BukkitPlayer) actor).getPlayer().getWorld());
    }

    public void remember(EditSession editSession) {
        history.add(editSession);
    }
}
