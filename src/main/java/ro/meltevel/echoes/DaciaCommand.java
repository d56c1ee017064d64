/*
 * Provides a chat command that reports where the nearest recorded memorial or watchpost site is,
 * based on campaign data kept for the calling player's world. Any other argument shape throws a
 * usage error that carries the same usage string.
 */
package ro.meltevel.echoes;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public final class DaciaCommand extends CommandBase {
    @Override public String func_71517_b() { return "dacia"; }
    @Override public String func_71518_a(ICommandSender s) { return "/dacia locate memorial|watchpost"; }
    @Override public int func_82362_a() { return 2; }
    @Override public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP p = func_71521_c(sender);
        // Exactly two arguments are accepted and the matches are case-sensitive, so "Locate" or
        // "MEMORIAL" falls through to the usage error.
        if (args.length == 2 && "locate".equals(args[0]) && ("memorial".equals(args[1]) || "watchpost".equals(args[1]))) {
            // The site kind string itself is the lookup key, and the search starts from the
            // player's position.
            BlockPos pos = CampaignData.get(p.field_70170_p).nearest(args[1], p.func_180425_c());
            // A null result yields the fixed hint text; otherwise the three coordinates are
            // printed space-separated, e.g. "Overworld watchpost: 120 64 -340".
            sender.func_145747_a(new TextComponentString(pos == null ? "No recorded site within 8192 blocks. Explore new terrain." : "Overworld "+args[1]+": "+pos.func_177958_n()+" "+pos.func_177956_o()+" "+pos.func_177952_p()));
        } else throw new WrongUsageException(func_71518_a(sender));
    }
}
