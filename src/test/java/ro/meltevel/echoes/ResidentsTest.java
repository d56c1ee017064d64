package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class ResidentsTest {
    @Test
    void everyResidentPathMakesItsRole() {
        WorldServer world = Host.world();
        for (String path : DacianPeople.RESIDENT_IDS) {
            DacianResident resident = DacianPeople.create(path, world);
            assertEquals("dacian_" + DacianPeople.role(resident), path);
            assertFalse(world.field_72996_f.contains(resident));
        }
        assertEquals(6, DacianPeople.RESIDENT_IDS.length);
        assertEquals("", DacianPeople.role(new DacianSoldier(world)));
        assertEquals("", DacianPeople.role(null));
        assertNull(DacianPeople.create("dacian_soldier", world));
    }

    @Test
    void guardianTakesSpearAndShield() {
        WorldServer world = Host.world();
        DacianGuardian guardian = new DacianGuardian(world);
        guardian.func_180482_a(world.func_175649_E(guardian.func_180425_c()), null);
        assertEquals(ModItems.SPEAR, guardian.func_184582_a(EntityEquipmentSlot.MAINHAND).func_77973_b());
        assertEquals(ModItems.SHIELD, guardian.func_184582_a(EntityEquipmentSlot.OFFHAND).func_77973_b());
        assertTrue(guardian instanceof DacianResident);
    }
}
