/*
 * Decides where a cairn may be placed. It rejects water biomes and allows at most one cairn or
 * planned-cairn site per biome, comparing the registry names of the biomes at existing sites.
 */
package ro.meltevel.echoes;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeOcean;
import net.minecraft.world.biome.BiomeRiver;
import net.minecraftforge.common.BiomeDictionary;

public final class CairnLimits {
    private CairnLimits(){}
    /**
     * A null biome counts as water, so an unknown biome is rejected. Registry paths are
     * lower-cased with the root locale before the "ocean" and "river" substring checks.
     */
    public static boolean waterBiome(Biome b){return b==null||b instanceof BiomeOcean||b instanceof BiomeRiver||BiomeDictionary.hasType(b,BiomeDictionary.Type.OCEAN)||BiomeDictionary.hasType(b,BiomeDictionary.Type.RIVER)||BiomeDictionary.hasType(b,BiomeDictionary.Type.WATER)||b.getRegistryName()!=null&&(b.getRegistryName().func_110623_a().toLowerCase(Locale.ROOT).contains("ocean")||b.getRegistryName().func_110623_a().toLowerCase(Locale.ROOT).contains("river"));}
    /**
     * String.valueOf turns a missing registry name into "null", so all such biomes share one key.
     */
    public static String biomeKey(World w,BlockPos p){return String.valueOf(w.func_72959_q().func_180631_a(p).getRegistryName());}
    /**
     * Merges cairn and plan_cairn sites into a LinkedHashSet, so a position listed under both is
     * checked once.
     */
    public static boolean allowed(World w,BlockPos pos){Biome b=w.func_72959_q().func_180631_a(pos);if(waterBiome(b))return false;String k=biomeKey(w,pos);Set<BlockPos>p=new LinkedHashSet<>();p.addAll(CampaignData.get(w).sitesOfType("cairn"));p.addAll(CampaignData.get(w).sitesOfType("plan_cairn"));return available(k,pos,p,x->biomeKey(w,x));}
    /**
     * Samples each column at y 0; width 3 and depth 2 checks six columns, from (sx,sz) to
     * (sx+2,sz+1).
     */
    public static boolean suitableFootprint(World w,int sx,int sz,int width,int depth){for(int x=0;x<width;x++)for(int z=0;z<depth;z++)if(waterBiome(w.func_72959_q().func_180631_a(new BlockPos(sx+x,0,sz+z))))return false;return true;}
    // one cairn per biome; a site in the candidate's own column doesn't count
    static boolean available(String biome,BlockPos candidate,Collection<BlockPos>existing,Function<BlockPos,String> biomeAt){for(BlockPos p:existing)if(p.func_177958_n()!=candidate.func_177958_n()||p.func_177952_p()!=candidate.func_177952_p())if(biome.equals(biomeAt.apply(p)))return false;return true;}
}
