// Stand-in for the game server: loads the plug-in that plugin.yml names, enables it, makes a world and one
// player, then plays the player's actions, one a line, and shows what the player would see.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.translation.GlobalTranslator;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {

    private static final String HELP = "actions: fill x1 y1 z1 x2 y2 z2 MATERIAL | give MATERIAL [name[|lore]...]"
            + " | hold SLOT | look x y z | left | right | click SLOT [left|right|shift-left|shift-right] [CURSOR_MATERIAL]"
            + " | close | inventory | count x1 y1 z1 x2 y2 z2\n";

    public final World world = new World();
    public final Player player = new Player(new Location(world, 0.5, 80, 0.5), Locale.US);
    public final JavaPlugin plugin;

    public StandInServer(Path pluginsFolder) {
        Bukkit.reset();
        plugin = JavaPlugin.load(pluginsFolder.toFile());
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Files.createTempDirectory("plugins"));
        System.out.print("Enabled " + server.plugin.getClass().getSimpleName() + "; one action a line\n" + HELP);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                System.out.print(line.isBlank() ? "" : server.perform(line.trim()));
            } catch (RuntimeException exception) {
                exception.printStackTrace(System.out);
            }
        }
    }

    /** Plays one action of the player and returns what the player would see. */
    public String perform(String line) {
        String[] words = line.split(" +");
        int changes = world.getChanges();
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "fill" -> box(words, new StringBuilder(), Material.valueOf(words[7]));
            case "give" -> player.getInventory().addItem(item(words));
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
            case "look" -> player.setTargetBlock(world.getBlockAt(number(words, 1), number(words, 2), number(words, 3)));
            case "left", "right" -> {
                Block target = player.getTargetBlockExact(250);
                boolean left = words[0].equals("left");
                Action action = target == null ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR)
                        : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK);
                // The event is fired even with an empty hand; Paper fires no right-click-air event
                // when the hand is empty.
                Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action,
                        player.getInventory().getItemInMainHand()));
            }
            case "click" -> {
                Inventory open = player.getOpenInventory();
                if (open == null) {
                    out.append("no inventory is open\n");
                } else {
                    ClickType click = words.length > 2 ? ClickType.valueOf(words[2].toUpperCase(Locale.ROOT).replace('-', '_'))
                            : ClickType.LEFT;
                    ItemStack cursor = new ItemStack(words.length > 3 ? Material.valueOf(words[3]) : Material.AIR);
                    Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, open, number(words, 1), click, cursor));
                }
            }
            case "close" -> player.closeInventory();
            case "inventory" -> list(player.getInventory(), out);
            case "count" -> box(words, out, null);
            default -> out.append(HELP);
        }
        if (player.getOpenInventory() != null) {
            out.append("open: ").append(plain(player.getOpenInventory().title())).append('\n');
            list(player.getOpenInventory(), out);
        }
        player.getMessages().forEach(message -> out.append("chat: ").append(plain(message)).append('\n'));
        player.getMessages().clear();
        return out.append(world.getChanges() - changes).append(" blocks changed\n").toString();
    }

    /** Fills the box with the material, or counts its blocks by material when there is none. */
    private void box(String[] words, StringBuilder out, Material fill) {
        Map<Material, Integer> counts = new TreeMap<>();
        for (int x = Math.min(number(words, 1), number(words, 4)); x <= Math.max(number(words, 1), number(words, 4)); x++) {
            for (int y = Math.min(number(words, 2), number(words, 5)); y <= Math.max(number(words, 2), number(words, 5)); y++) {
                for (int z = Math.min(number(words, 3), number(words, 6)); z <= Math.max(number(words, 3), number(words, 6)); z++) {
                    if (fill != null) {
                        world.setType(x, y, z, fill);
                    } else {
                        counts.merge(world.getType(x, y, z), 1, Integer::sum);
                    }
                }
            }
        }
        counts.forEach((material, count) -> out.append(material).append(": ").append(count).append('\n'));
    }

    private static ItemStack item(String[] words) {
        ItemStack item = new ItemStack(Material.valueOf(words[1]));
        if (words.length > 2) {
            String[] text = String.join(" ", Arrays.copyOfRange(words, 2, words.length)).split("\\|");
            ItemMeta meta = item.getItemMeta();
            meta.displayName(Component.text(text[0]));
            if (text.length > 1) {
                meta.lore(Arrays.stream(text).skip(1).map(Component::text).toList());
            }
            item.setItemMeta(meta);
        }
        return item;
    }

    private void list(Inventory inventory, StringBuilder out) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            ItemMeta meta = item == null ? null : item.getItemMeta();
            String name = meta == null || meta.displayName() == null ? "" : plain(meta.displayName());
            // Frame panes are named " ": they are left out, so the slots that matter stand out.
            if (item == null || (item.hasItemMeta() && name.isBlank())) {
                continue;
            }
            out.append("  [").append(slot).append("] ").append(item.getType()).append(" x").append(item.getAmount())
                    .append(name.isEmpty() ? "" : " \"" + name + "\"");
            if (meta.lore() != null) {
                meta.lore().stream().map(this::plain).filter(lore -> !lore.isBlank())
                        .forEach(lore -> out.append(" | ").append(lore));
            }
            out.append('\n');
        }
    }

    private String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(GlobalTranslator.render(component, player.locale()));
    }

    private static int number(String[] words, int index) {
        return Integer.parseInt(words[index]);
    }
}
