/*
 * Shows DocumentationBook sections as a two-page book: an index spread lists the chapters, and
 * choosing one shows its topics two pages per spread. Topic text is wrapped to page width and
 * split into pages on first use for each section, then cached in pages. Each init clears that
 * cache and clamps the current spread. Drawing happens in a fixed 360 by 234 book space that is
 * translated and scaled to fit the window, and inside maps the mouse back into that space so hover
 * boxes and click areas line up. Public accessors let checks select chapters, send keys and
 * measure page lengths.
 */
package ro.meltevel.echoes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public final class DaciaCodexScreen extends GuiScreen {
    private static final int BOOK_W = 360;
    private static final int BOOK_H = 234;
    private static final int INK = 0x2B3A33;
    private static final int MUTED = 0x5B6F63;
    private static final int HEAD = 0x1F4A3C;

    /**
     * Width in book pixels used for wrapping, rules, index rows and label trimming.
     */
    private static final int PAGE_W = 142;
    private static final int LINE = 10;
    private static final int BODY_TOP = 44;
    /**
     * Rows per page for the title plus body: paginate keeps title lines, one rule row and the body
     * within this count.
     */
    private static final int BODY_LINES = 15;
    private static final int LEFT_X = 20;
    private static final int RIGHT_X = 198;

    private static final class Page {
        final String title;
        final List<String> lines;

        Page(String title, List<String> lines) {
            this.title = title;
            this.lines = lines;
        }
    }

    private final List<DocumentationBook.Section> sections = DocumentationBook.sections();
    /**
     * One entry per section, at the same index, and null until that section is paginated.
     */
    private final List<List<Page>> pages = new ArrayList<List<Page>>();
    /**
     * -1 selects the index view; any other value indexes sections.
     */
    private int section = -1;
    /**
     * Spread n shows pages 2n and 2n+1 of the current section.
     */
    private int spread;
    private float scale = 1;
    private float bookX;
    private float bookY;

    public boolean isIndexPage() { return section < 0; }
    public int categoryCount() { return sections.size(); }
    public String categoryTitle(int index) { return sections.get(index).title; }
    public String currentCategory() { return section < 0 ? "Contents" : sections.get(section).title; }
    /**
     * The page count is rounded up to whole spreads: 5 pages give 3 spreads, and 0 pages still
     * give 1.
     */
    public int spreadCount() { return section < 0 ? 1 : Math.max(1, (pagesOf(section).size() + 1) / 2); }

    public void selectCategory(int index) {
        // Out-of-range indexes leave the view unchanged.
        if (index < 0 || index >= sections.size()) return;
        section = index;
        spread = 0;
    }

    public void showIndex() {
        section = -1;
        spread = 0;
    }

    /**
     * Feeds a key code with a null character through the same handler as real key presses.
     */
    public void keyTypedForQa(int keyCode) throws IOException { func_73869_a('\0', keyCode); }

    public int longestPageLines() {
        int longest = 0;
        for (int i = 0; i < sections.size(); i++) {
            for (Page page : pagesOf(i)) longest = Math.max(longest, page.lines.size());
        }
        return longest;
    }

    public static int maxBodyLines() { return BODY_LINES; }

    /**
     * Pads the cache with nulls after a clear so get(index) stays in range.
     */
    private List<Page> pagesOf(int index) {
        while (pages.size() < sections.size()) pages.add(null);
        List<Page> built = pages.get(index);
        if (built == null) {
            built = paginate(sections.get(index));
            pages.set(index, built);
        }
        return built;
    }

    private FontRenderer font() {
        // Falls back to the game's font when the screen's own font is not set yet, so pagination
        // also works before the screen has been initialised.
        return field_146289_q != null ? field_146289_q : Minecraft.func_71410_x().field_71466_p;
    }

    private List<Page> paginate(DocumentationBook.Section source) {
        List<Page> result = new ArrayList<Page>();
        for (DocumentationBook.TopicPage topic : source.pages) {
            List<String> title = font().func_78271_c(topic.title, PAGE_W);
            List<String> body = new ArrayList<String>();
            // Each newline-separated paragraph wraps on its own, and an empty paragraph stays as
            // one blank line.
            for (String paragraph : topic.text.split("\n")) {
                if (paragraph.isEmpty()) body.add("");
                else body.addAll(font().func_78271_c(paragraph, PAGE_W));
            }
            // For a two-line title the first page holds 15-2-1 = 12 body lines, and continued
            // pages hold 14. The value never drops below 1.
            int first = Math.max(1, BODY_LINES - title.size() - 1);
            int index = 0;
            boolean firstPage = true;
            // The do-while gives a topic with no body one page.
            do {
                int capacity = firstPage ? first : BODY_LINES - 1;
                List<String> chunk = new ArrayList<String>(
                        body.subList(index, Math.min(body.size(), index + capacity)));
                // For 30 body lines under a one-line title, the chunks are 13, 14 and 3, which
                // makes three pages if no blank lines fall at the cuts.
                index += chunk.size();
                // Skip blank lines so a continued page does not start empty
                while (index < body.size() && body.get(index).isEmpty()) index++;
                result.add(new Page(firstPage ? topic.title : topic.title + " " + Tr.t("(continued)"),
                        chunk));
                firstPage = false;
            } while (index < body.size());
        }
        return result;
    }

    @Override
    public void func_73866_w_() {
        // Keeps a 6-pixel margin on each side and never scales above 1. For example, a 300-wide
        // window gives (300-12)/360 = 0.8.
        scale = Math.min(1f, Math.min((field_146294_l - 12f) / BOOK_W, (field_146295_m - 12f) / BOOK_H));
        bookX = (field_146294_l - BOOK_W * scale) / 2f;
        bookY = (field_146295_m - BOOK_H * scale) / 2f;
        pages.clear();
        // The cache is cleared first, so this clamp counts pages after rewrapping.
        spread = Math.min(spread, Math.max(0, spreadCount() - 1));
    }

    @Override
    public boolean func_73868_f() { return false; }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        // Translating before scaling maps book coordinates onto the centred, scaled book. The pop
        // at the end restores the matrix.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(bookX, bookY, 0f);
        GlStateManager.func_179152_a(scale, scale, 1f);
        drawCover();
        if (section < 0) drawIndex(mouseX, mouseY);
        else drawSpread();
        drawNavigation(mouseX, mouseY);
        GlStateManager.func_179121_F();
    }

    private void drawCover() {
        // Layered rectangles: an offset shadow, the frame, two page panels, the spine and a ribbon
        // near the top right.
        func_73734_a(3, 4, BOOK_W + 3, BOOK_H + 4, 0x66000000);
        func_73734_a(0, 0, BOOK_W, BOOK_H, 0xFF16302A);
        func_73734_a(3, 3, BOOK_W - 3, BOOK_H - 3, 0xFF285246);
        func_73734_a(7, 8, 173, 229, 0xFFB4B59A);
        func_73734_a(187, 8, 353, 229, 0xFFB4B59A);
        func_73734_a(8, 7, 172, 225, 0xFFDCDCBC);
        func_73734_a(188, 7, 352, 225, 0xFFDCDCBC);
        func_73734_a(11, 9, 169, 222, 0xFFEEEBD2);
        func_73734_a(191, 9, 349, 222, 0xFFEEEBD2);
        func_73734_a(169, 9, 175, 222, 0xFFC2C4A2);
        func_73734_a(185, 9, 191, 222, 0xFFC2C4A2);
        func_73734_a(175, 6, 185, 228, 0xFF1F3F36);
        func_73734_a(179, 7, 181, 227, 0xFF0E211C);
        func_73734_a(322, 0, 335, 33, 0xFF7A2E2E);
        func_73734_a(325, 4, 332, 27, 0xFFD9B456);
    }

    private void drawIndex(int mouseX, int mouseY) {
        text(Tr.t("DACIAN CODEX"), LEFT_X, 20, HEAD);
        func_73734_a(LEFT_X, 33, LEFT_X + PAGE_W, 34, 0xFF9AA582);
        int y = BODY_TOP;
        for (String line : field_146289_q.func_78271_c(Tr.t("A field guide to the people, creatures, equipment and remembered places of Dacian Legends."), PAGE_W)) {
            text(line, LEFT_X, y, INK);
            y += LINE;
        }
        y += LINE;
        for (String line : field_146289_q.func_78271_c(Tr.t("Choose a chapter on the right page. Arrow keys or the mouse wheel turn pages; press I to return here."), PAGE_W)) {
            text(line, LEFT_X, y, MUTED);
            y += LINE;
        }

        text(Tr.t("CONTENTS"), RIGHT_X, 20, HEAD);
        func_73734_a(RIGHT_X, 33, RIGHT_X + PAGE_W, 34, 0xFF9AA582);
        // Subtitles match sections by position, and sections past the fifth get an empty subtitle.
        String[] subtitles = {
                Tr.t("Gear and blocks"),
                Tr.t("Residents and animals"),
                Tr.t("The story quests"),
                Tr.t("Villages and cairns"),
                Tr.t("Awards")
        };
        for (int i = 0; i < sections.size(); i++) {
            int top = rowTop(i);
            // The click handler tests this same box. Rows are 32 apart and each box is 29 high, so
            // hover areas never overlap.
            boolean hover = inside(mouseX, mouseY, RIGHT_X - 4, top - 3, 150, 29);
            if (hover) func_73734_a(RIGHT_X - 4, top - 3, RIGHT_X + 146, top + 26, 0x336FA08C);
            text(sections.get(i).title, RIGHT_X, top, hover ? 0x0F3B2E : INK);
            String sub = i < subtitles.length ? subtitles[i] : "";
            // The subtitle is trimmed to page width, not wrapped.
            field_146289_q.func_78276_b(field_146289_q.func_78269_a(sub, PAGE_W), RIGHT_X, top + 11, MUTED);
        }
    }

    private static int rowTop(int index) { return BODY_TOP + index * 32; }

    private void drawSpread() {
        List<Page> list = pagesOf(section);
        text(sections.get(section).title.toUpperCase(Locale.ROOT), LEFT_X, 13, HEAD);
        // With an odd page count, the right page of the last spread stays blank.
        int leftIndex = spread * 2;
        if (leftIndex < list.size()) drawPage(list.get(leftIndex), LEFT_X);
        if (leftIndex + 1 < list.size()) drawPage(list.get(leftIndex + 1), RIGHT_X);
    }

    private void drawPage(Page page, int x) {
        // The body starts below the wrapped title and its rule, so a longer title pushes the body
        // down.
        int y = BODY_TOP - 18;
        for (String line : field_146289_q.func_78271_c(page.title, PAGE_W)) {
            text(line, x, y, HEAD);
            y += LINE;
        }
        func_73734_a(x, y + 1, x + PAGE_W, y + 2, 0xFF9AA582);
        y += LINE - 2;
        for (String line : page.lines) {
            text(line, x, y, INK);
            y += LINE;
        }
    }

    private void drawNavigation(int mouseX, int mouseY) {
        boolean hasPrevious = section >= 0 && spread > 0;
        // On the index both arrows are drawn greyed out.
        boolean hasNext = section >= 0 && spread + 1 < spreadCount();
        button(LEFT_X, 204, 22, 17, "<", hasPrevious, mouseX, mouseY);
        button(RIGHT_X - 54, 204, 22, 17, ">", hasNext, mouseX, mouseY);
        if (section >= 0) {
            String count = (spread + 1) + " / " + spreadCount();
            // The counter is centred on x 93, near the middle of the left page.
            text(count, 93 - field_146289_q.func_78256_a(count) / 2, 206 + 3, MUTED);
            button(RIGHT_X, 204, 70, 17, Tr.t("Contents"), true, mouseX, mouseY);
        }
        button(RIGHT_X + PAGE_W - 70, 204, 70, 17, Tr.t("Close book"), true, mouseX, mouseY);
    }

    private void button(int x, int y, int w, int h, String label, boolean enabled, int mouseX, int mouseY) {
        boolean hover = enabled && inside(mouseX, mouseY, x, y, w, h);
        func_73734_a(x, y, x + w, y + h, hover ? 0xFF3E6B5C : 0xFF6F8F7F);
        func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, hover ? 0xFFC8DDCF : 0xFFDDE6D3);
        // Shrink labels that are wider than the button
        float fit = Math.min(1f, (w - 8f) / Math.max(1, field_146289_q.func_78256_a(label)));
        GlStateManager.func_179094_E();
        // Centres the scaled 8-pixel text height vertically, and the negative half-width offset
        // below centres it horizontally.
        GlStateManager.func_179109_b(x + w / 2f, y + (h - 8f * fit) / 2f, 0f);
        GlStateManager.func_179152_a(fit, fit, 1f);
        field_146289_q.func_78276_b(label, -field_146289_q.func_78256_a(label) / 2, 0,
                enabled ? INK : 0x8A9A8E);
        GlStateManager.func_179121_F();
    }

    private void text(String value, int x, int y, int color) {
        field_146289_q.func_78276_b(value, x, y, color);
    }

    private boolean inside(int mouseX, int mouseY, int x, int y, int w, int h) {
        // Reverses the draw transform. Math.floor rounds positions left of or above the book
        // downwards.
        int bx = (int) Math.floor((mouseX - bookX) / scale);
        int by = (int) Math.floor((mouseY - bookY) / scale);
        return bx >= x && bx < x + w && by >= y && by < y + h;
    }

    private void turn(int delta) {
        if (section < 0) return;
        // Clamps to the valid spreads and does nothing on the index.
        spread = Math.max(0, Math.min(spreadCount() - 1, spread + delta));
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) {
            super.func_73864_a(mouseX, mouseY, mouseButton);
            return;
        }
        // The close area is tested first, so it works on both views.
        if (inside(mouseX, mouseY, RIGHT_X + PAGE_W - 70, 204, 70, 17)) {
            field_146297_k.func_147108_a(null);
            return;
        }
        if (section < 0) {
            for (int i = 0; i < sections.size(); i++) {
                if (inside(mouseX, mouseY, RIGHT_X - 4, rowTop(i) - 3, 150, 29)) {
                    selectCategory(i);
                    return;
                }
            }
        } else {
            // These areas match drawNavigation. A click on a disabled arrow still calls turn,
            // whose clamp leaves the spread unchanged.
            if (inside(mouseX, mouseY, RIGHT_X, 204, 70, 17)) { showIndex(); return; }
            if (inside(mouseX, mouseY, LEFT_X, 204, 22, 17)) { turn(-1); return; }
            if (inside(mouseX, mouseY, RIGHT_X - 54, 204, 22, 17)) { turn(1); return; }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // A negative wheel value turns forward and a positive one turns back.
        if (wheel < 0) turn(1);
        else if (wheel > 0) turn(-1);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_LEFT) { turn(-1); return; }
        if (keyCode == Keyboard.KEY_RIGHT) { turn(1); return; }
        if (keyCode == Keyboard.KEY_I) { showIndex(); return; }
        // Any other key goes to the superclass handler.
        super.func_73869_a(typedChar, keyCode);
    }
}
