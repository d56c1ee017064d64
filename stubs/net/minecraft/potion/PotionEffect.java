// Stand-in for the Minecraft class net.minecraft.potion.PotionEffect: holds only what the mod uses.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private final int amplifier;
    private final boolean ambient, particles;
    private int duration;

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean particles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
    }

    public Potion func_188419_a() {
        return potion;
    }

    public boolean tick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        // Uses the registry name and always shows the level, unlike Minecraft, which uses the
        // translation key.
        return potion.getRegistryName() + " x" + (amplifier + 1) + ", " + duration + " ticks" + (ambient ? ", ambient" : "") + (particles ? "" : ", no particles");
    }
}
