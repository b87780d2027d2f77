// Stand-in for the Paper API's Player: where it stands and looks, what it holds and sees.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, InventoryHolder {

    private final UUID id = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final List<Component> messages = new ArrayList<>();
    private final Locale locale;
    private Location location;
    private Block target;
    private Inventory openInventory;

    public Player(Location location, Locale locale) {
        this.location = location;
        this.locale = locale;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    public Locale locale() {
        return locale;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    /** The stand-in's view of the open inventory, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void sendMessage(Component message) {
        messages.add(message);
    }

    /** The stand-in's record of the chat messages this player got. */
    public List<Component> getMessages() {
        return messages;
    }

    /** The stand-in's way to make the player look at a block, or at none. */
    public void setTargetBlock(Block target) {
        this.target = target;
    }

    /**
     * Unlike Paper, which ray-traces from the eyes, this returns the block given to setTargetBlock
     * when its centre lies within maxDistance of the feet position, whatever the view direction or
     * the blocks in between.
     */
    public Block getTargetBlockExact(int maxDistance) {
        if (target == null) {
            return null;
        }
        double x = target.getX() + 0.5 - location.getX();
        double y = target.getY() + 0.5 - location.getY();
        double z = target.getZ() + 0.5 - location.getZ();
        return x * x + y * y + z * z <= (double) maxDistance * maxDistance ? target : null;
    }
}
