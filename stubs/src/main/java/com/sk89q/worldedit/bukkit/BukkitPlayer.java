// Stand-in for FastAsyncWorldEdit's BukkitPlayer: a player as an actor, with one session per player.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.extension.platform.Actor;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Player;

public class BukkitPlayer implements Actor {

    private static final Map<UUID, LocalSession> SESSIONS = new ConcurrentHashMap<>();
    private final Player player;

    public BukkitPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public LocalSession getSession() {
        // This map never drops sessions; WorldEdit's session manager can expire them.
        return SESSIONS.computeIfAbsent(player.getUniqueId(), id -> new LocalSession());
    }
}
