/*
 * A sword item whose material comes from EquipmentBalance.ANCESTRAL.
 */
package ro.meltevel.echoes;

import net.minecraft.item.ItemSword;

public final class AncestralSword extends ItemSword
{
    public AncestralSword()
    {
        super(EquipmentBalance.ANCESTRAL);
    }
}
