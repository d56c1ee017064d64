/*
 * Builds an 11 by 11 watchpost in chunks picked by a seeded region-spacing check. generate applies
 * the gates in order and hands build a base corner two blocks into the chunk. build finds a floor
 * and refuses the site if water lies under it, then lays the floor, a log wall, a pillared
 * platform with a ladder, a stepped thatch roof and furnishings. After placing the chest it
 * records the chest as a "watchpost" site and populates a garrison there. Blocks placed through
 * put go through SprucePalette.state first.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLadder;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

public final class CourierWatchposts implements IWorldGenerator {
    @Override
    public void generate(Random random, int cx, int cz, World world,
                         IChunkGenerator generator, IChunkProvider provider) {
        // Stops unless watchposts are enabled in the config, the dimension id is 0 and the
        // world-info flag tested here is true.
        if (!DaciaConfig.watchposts || world.field_73011_w.getDimension() != 0
                || !world.func_72912_H().func_76089_r()) return;
        // The fixed salt 729311L keeps the candidate choice the same for a given seed, chunk and
        // spacing.
        if (!RegionPlacement.candidate(world.func_72905_C(), cx, cz,
                DaciaConfig.watchpostSpacing, 729311L)) return;
        // When villages are enabled, chunks that VillageLayout reserves at village spacing are
        // skipped, so a watchpost never takes a village's place.
        if (DaciaConfig.outposts && VillageLayout.reserved(
                world.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing)) return;
        if (!WatchpostLimits.allowed(world, new BlockPos(cx * 16 + 6, 0, cz * 16 + 4))) return;
        build(world, cx * 16 + 2, cz * 16 + 2);
    }

    public static boolean build(World world, int x, int z) {
        // A negative floor means no usable site, and nothing is placed.
        int y = StructureTerrain.findFloor(world, x, z, 11, 11, 10);
        if (y < 0) return false;
        // All water checks finish before any block is set, so a rejected site leaves the world
        // unchanged.
        for (int dx = 0; dx < 11; dx++) {
            for (int dz = 0; dz < 11; dz++) {
                if (StructureTerrain.water(world.func_180495_p(
                        new BlockPos(x + dx, y - 1, z + dz)))) return false;
            }
        }
        StructureTerrain.clearVegetation(world, x, y, z, 11, 11, 10);
        for (int dx = 0; dx < 11; dx++) for (int dz = 0; dz < 11; dz++) {
            put(world,x+dx,y-2,z+dz,Blocks.field_150346_d);
            // Cells where dx+dz is a multiple of 3, such as (1,2) or (3,0), get Dacian bricks.
            // This layer is set directly, not through put, so the palette does not apply to it.
            world.func_180501_a(new BlockPos(x+dx,y-1,z+dz),
                    (dx+dz)%3==0?ModBlocks.DACIAN_BRICKS.func_176223_P():Blocks.field_150347_e.func_176223_P(),2);
            // Log wall on the border, leaving a gateway on the south side
            if(dx==0||dx==10||dz==0||dz==10) if(dz!=10||dx<4||dx>6) {
                // Border cells where both dx and dz are even, the corners included, get a fourth
                // log.
                for(int h=0;h<3+((dx%2==0&&dz%2==0)?1:0); h++) put(world,x+dx,y+h,z+dz,Blocks.field_150364_r);
            }
        }
        // Four carved pillars, six blocks tall, reach up to y+5 and hold the roof at y+6.
        for(int dx:new int[]{3,7}) for(int dz:new int[]{1,5}) for(int h=0;h<6;h++) world.func_180501_a(new BlockPos(x+dx,y+h,z+dz),ModBlocks.CARVED_PILLAR.func_176223_P(),2);
        for(int dx=3;dx<=7;dx++) for(int dz=1;dz<=5;dz++) {
            // The railing at y+4 leaves a gap at (5,5), where the ladder at (5,6) meets it; the corner
            // pillars stay whole.
            if((dx==3||dx==7)&&(dz==1||dz==5)) continue;
            // The platform floor at y+3 covers 3..7 by 1..5, except the pillar cells.
            put(world,x+dx,y+3,z+dz,Blocks.field_150344_f); if(dx==3||dx==7||dz==1||dz==5) if(dx!=5||dz!=5) put(world,x+dx,y+4,z+dz,Blocks.field_180407_aO);
        }
        // The solid column at (5,5) backs the south-facing ladder at (5,6) and overwrites that
        // platform cell.
        for(int h=0;h<=3;h++) { put(world,x+5,y+h,z+5,Blocks.field_150344_f);
            world.func_180501_a(new BlockPos(x+5,y+h,z+6),Blocks.field_150468_ap.func_176223_P().func_177226_a(BlockLadder.field_176382_a,EnumFacing.SOUTH),2); }
        // The roof steps in: 7 by 7 at y+6, 5 by 5 at y+7, then a single ridge row at y+8.
        for(int dx=2;dx<=8;dx++) for(int dz=0;dz<=6;dz++) put(world,x+dx,y+6,z+dz,ModBlocks.THATCH);
        for(int dx=3;dx<=7;dx++) for(int dz=1;dz<=5;dz++) put(world,x+dx,y+7,z+dz,ModBlocks.THATCH);
        for(int dz=1;dz<=5;dz++) put(world,x+5,y+8,z+dz,ModBlocks.THATCH);
        BlockPos chest=new BlockPos(x+4,y,z+2);
        BuildingPieces.chest(world,chest,EnumFacing.SOUTH); BuildingPieces.bed(world,new BlockPos(x+6,y,z+1),EnumFacing.SOUTH);
        put(world,x+2,y,z+7,Blocks.field_150462_ai); put(world,x+2,y+1,z+7,Blocks.field_150457_bL);
        put(world,x+8,y,z+7,Blocks.field_150407_cf); for(int dx:new int[]{3,7}){put(world,x+dx,y,z+9,Blocks.field_180407_aO); put(world,x+dx,y+1,z+9,ModBlocks.SUN_LANTERN);}
        // The chest position is placed before it is used as the site key and as the garrison
        // anchor.
        CampaignData.get(world).site("watchpost",chest);
        OutpostGarrison.populate(world,chest);
        return true;
    }

    private static void put(World w,int x,int y,int z,Block b){w.func_180501_a(new BlockPos(x,y,z),SprucePalette.state(b),2);}
}
