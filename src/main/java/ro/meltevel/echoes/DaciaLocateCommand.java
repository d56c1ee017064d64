/*
 * Takes the place of the server's locate command with a wrapper that adds the mod's site names and
 * hands everything else to the command it wraps. A first argument matching a TARGETS key, in any
 * letter case, becomes an internal site type. That type is searched for through StructurePlans
 * from the sender's position. The result is reported as seed-planned or generated, depending on
 * whether CampaignData holds a matching plan site at that exact position. Permission checks,
 * unknown arguments and suggestions from the wrapped command pass through unchanged.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.CommandLocate;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;

/** Adds first-class Dacia sites to vanilla Minecraft's locate command. */
public final class DaciaLocateCommand extends CommandBase {
    private final ICommand original;

    public DaciaLocateCommand(ICommand original) {
        // Falls back to a new vanilla locate command when no existing one is passed in.
        this.original = original == null ? new CommandLocate() : original;
    }

    @Override
    public String func_71517_b() {
        return "locate";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/locate <vanilla structure|DacianVillage|ForestVillage|HillSettlement|CourierWatchpost|BurialCairn|Hillfort|SkySanctuary>";
    }

    @Override
    public int func_82362_a() {
        // Permission level 2, the usual level for operator commands.
        return 2;
    }
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // Anyone allowed to use the wrapped locate command may use this one.
        return original.func_184882_a(server, sender);
    }

    /**
     * Insertion order is kept, so suggestions and lookups follow the order listed below.
     */
    private static final Map<String, String> TARGETS = new LinkedHashMap<String, String>();
    static {
        TARGETS.put("DacianVillage", "memorial");
        TARGETS.put("ForestVillage", "memorial_forest");
        TARGETS.put("HillSettlement", "memorial_hill");
        TARGETS.put("CourierWatchpost", "watchpost");
        TARGETS.put("BurialCairn", "cairn");
        TARGETS.put("Hillfort", "hillfort");
        TARGETS.put("SkySanctuary", "sky");
    }

    static String siteType(String name) {
        // Case-insensitive linear scan. For example, "skysanctuary" gives "sky", and an unknown
        // name gives null.
        for (Map.Entry<String, String> target : TARGETS.entrySet()) if (target.getKey().equalsIgnoreCase(name)) return target.getValue();
        return null;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        String type = args.length > 0 ? siteType(args[0]) : null;
        if (type == null) {
            // No arguments, or a name that is not a site, passes straight to the wrapped command.
            original.func_184881_a(server, sender, args);
            return;
        }
        // A site name with any extra argument is a usage error.
        if (args.length != 1) throw new WrongUsageException(func_71518_a(sender));
        // Dimension 0 is the Overworld, and the search runs only there.
        if (sender.func_130014_f_().field_73011_w.getDimension() != 0) throw new CommandException("Dacian structures are in the Overworld. Run this command there.");
        // The search starts at the sender's position. A null result means nothing was found within
        // StructurePlans' search.
        BlockPos pos = StructurePlans.locate((WorldServer) sender.func_130014_f_(), type, sender.func_180425_c());
        if (pos == null) throw new CommandException("No eligible " + args[0] + " found within the bounded seed search. Check structure settings or search from another area.");
        // The plan key is "plan_" plus the base type, so variant types share their base's plan
        // entries.
        boolean planned = CampaignData.get(sender.func_130014_f_()).isSite("plan_" + StructurePlans.baseType(type), pos);
        // The echoed name is the argument exactly as typed, not the canonical key.
        sender.func_145747_a(new TextComponentString(args[0] + (planned ? " (seed-planned)" : " (generated)") + ": " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
            String[] args, BlockPos target) {
        Set<String> options = new LinkedHashSet<String>();
        // The set removes duplicates and lists the wrapped command's suggestions first.
        options.addAll(original.func_184883_a(server, sender, args, target));
        // Site names are offered only for the first argument, filtered against the text typed so
        // far.
        if (args.length == 1) options.addAll(func_175762_a(args, TARGETS.keySet()));
        return new ArrayList<String>(options);
    }
}
