// Stand-in for the Paper API's SkullMeta: a head's meta, whose profile carries its texture.
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {

    private PlayerProfile profile;

    public void setPlayerProfile(PlayerProfile profile) {
        // The profile is only kept: unlike Paper, this stub has no getPlayerProfile.
        this.profile = profile;
    }
}
