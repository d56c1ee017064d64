/*
 * Asserts what Tr.decode returns for text built with Tr.s. Arguments, including a nested Tr.s
 * result, must decode to plain English when the lookup is null. A lookup that returns a string for
 * a key wins, and one that returns null leaves the English text.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrTest {
    @Test
    void decodesEnglishWithArgumentsAndNestedMarks() {
        String inner = Tr.s("%s wolves", 3);
        String line = "> " + Tr.s("Wave %s of %s: %s", 1, 3, inner);
        assertEquals("> Wave 1 of 3: 3 wolves", Tr.decode(line, null));
        assertEquals("plain text", Tr.decode("plain text", null));
        assertEquals("3 of 4", Tr.t("%d of %d", 3, 4));
    }

    @Test
    void aLookupThatKnowsTheKeyWins() {
        String english = "The horn is answered: %s joins you.";
        Tr.Lookup lookup = (key, args) -> key.equals(Tr.key(english)) ? "Cornul: " + args[0]
                : key.equals("entity.dacia.dacian_smith.name") ? "Fierar" : null;
        // The @-prefixed argument is also resolved through the lookup, so the outer template
        // receives Fierar as args[0].
        assertEquals("Cornul: Fierar", Tr.decode(Tr.s(english, "@entity.dacia.dacian_smith.name"), lookup));
        assertEquals("Still English", Tr.decode(Tr.s("Still English"), lookup));
    }
}
