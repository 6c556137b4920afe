/*
 * Rewrites the first text argument of renderLabelIfPresent before it runs. When Main.cstStatus()
 * is true, a matching team member gets a gray-bracketed team short-name prefix, or a matching
 * special user gets their custom name; otherwise the label is unchanged.
 */
package com.solvalix.clientsideteams.mixin;

import com.solvalix.clientsideteams.Main;
import com.solvalix.clientsideteams.SpecialUser;
import com.solvalix.clientsideteams.Teams;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class AbovePlayerHeadNameMixin {

    @ModifyVariable(method = "renderLabelIfPresent", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 modifyName(class_2561 original) {
        class_2561 newName = null;
        if (Main.cstStatus()) {
            // Matching is case-insensitive on the plain string. If a name appears in several
            // teams, the last match found wins.
            for (Teams team : Main.teams) {
                for (String name : team.getPlayers()) {
                    if (name.equalsIgnoreCase(original.getString())) {
                        newName = Main.chat("&7[" + team.getSmallName() + "&7] " + original.getString());
                    }
                }
            }
            // Special users are checked after teams, so their custom name replaces any team
            // prefix.
            for (SpecialUser specialUser : Main.specialUsers) {
                if (specialUser.getPlayerName().equalsIgnoreCase(original.getString())) {
                    newName = Main.chat(specialUser.getCustomName());
                }
            }
        } else {
            return original;
        }
        // A null value here means nothing matched.
        if (newName == null) return original;
        else return newName;
    }
}
