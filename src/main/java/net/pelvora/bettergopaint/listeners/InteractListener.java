/*
 * Handles clicks with a brush item. An item carrying exported settings is tried first and paints
 * with those settings. Otherwise only the configured default brush material counts: a left-click
 * opens the menu, and any other action paints with the player's brush if it is enabled. Painting
 * finds the targeted block, captures a stroke context from it, and runs the stroke through the
 * player's WorldEdit session.
 */
package net.pelvora.bettergopaint.listeners;

import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extension.platform.Actor;

import java.util.Optional;
import java.util.Random;

import net.kyori.adventure.text.Component;
import net.pelvora.bettergopaint.brush.BrushSettings;
import net.pelvora.bettergopaint.brush.ExportedBrushes;
import net.pelvora.bettergopaint.brush.PlayerBrush;
import net.pelvora.bettergopaint.brush.PlayerBrushManager;
import net.pelvora.bettergopaint.brush.StrokeContext;
import net.pelvora.bettergopaint.brush.StrokeContextFactory;
import net.pelvora.bettergopaint.brush.StrokeRunner;
import net.pelvora.bettergopaint.libs.jakarta.inject.Inject;
import net.pelvora.bettergopaint.libs.jakarta.inject.Singleton;
import net.pelvora.bettergopaint.menu.BrushMenus;
import net.pelvora.bettergopaint.settings.Settings;
import net.pelvora.bettergopaint.utils.Messages;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * Clicks with a brush item: a left-click opens the brush menu, a right-click paints.
 */
@Singleton
public final class InteractListener implements Listener {

    /**
     * Reach in blocks for the targeted block; with no block within it, a click paints nothing.
     */
    private static final int TARGET_DISTANCE = 250;

    private final Settings settings;
    private final PlayerBrushManager brushes;
    private final BrushMenus menus;
    /**
     * One generator reused for every stroke and passed into each captured context.
     */
    private final Random random = new Random();

    @Inject
    public InteractListener(@NotNull Settings settings, @NotNull PlayerBrushManager brushes, @NotNull BrushMenus menus) {
        this.settings = settings;
        this.brushes = brushes;
        this.menus = menus;
    }

    @EventHandler
    public void onInteract(@NotNull PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if (item == null) {
            return;
        }
        Player player = event.getPlayer();
        // An exported brush paints with its own settings, whatever the player's brush is.
        Optional<ExportedBrushes.Result> exported = ExportedBrushes.read(item, this.brushes, this.settings);
        if (exported.isPresent()) {
            // Cancelled for every click with an exported item, so a left-click with one neither
            // opens the menu nor acts on a block.
            event.setCancelled(true);
            if (exported.get().converted()) {
                player.sendMessage(this.message("bettergopaint.brush.converted"));
            }
            if (event.getAction().isRightClick()) {
                this.paint(player, exported.get().brush());
            }
            return;
        }
        // Items of any other material are left alone and their click goes through.
        if (item.getType() != this.settings.generic().defaultBrush()) {
            return;
        }
        event.setCancelled(true);
        PlayerBrush brush = this.brushes.getBrush(player);
        // Any action that is not a left-click reaches the enabled check, and a disabled brush only
        // sends a message.
        if (event.getAction().isLeftClick()) {
            this.menus.open(player);
        } else if (!brush.enabled()) {
            player.sendMessage(this.message("bettergopaint.brush.disabled"));
        } else {
            this.paint(player, brush);
        }
    }

    private void paint(Player player, BrushSettings brush) {
        // With no block found the stroke is dropped without a message.
        Block target = player.getTargetBlockExact(TARGET_DISTANCE);
        if (target == null) {
            return;
        }
        // Captured once from the target, the player's position and the brush, before any block is
        // changed.
        StrokeContext context = StrokeContextFactory.capture(target.getLocation(), player.getLocation(), brush,
                BukkitAdapter::asBlockType, this.random);
        Actor actor = BukkitAdapter.adapt(player);
        try {
            // For each call the runner makes, the context is narrowed to that position, pattern
            // and size; the size is truncated to int, so 4.7 becomes 4.
            StrokeRunner.run(actor, actor.getSession(), (session, position, pattern, size) ->
                    brush.brush().paint(context.with(position, pattern, (int) size), session), context);
        } catch (MaxChangedBlocksException e) {
            // The blocks set before the limit stay; tell the player the stroke stopped short.
            player.sendMessage(this.message("bettergopaint.brush.limit"));
        }
    }

    private Component message(String key) {
        return Messages.prefix(this.settings).append(Component.translatable(key));
    }
}
