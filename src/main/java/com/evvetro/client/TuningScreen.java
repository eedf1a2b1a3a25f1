/*
 * Lets the player edit a private copy of EvveTroClient.latestConfig through seven odds sliders and
 * five on/off toggles. Each widget writes straight into that copy through a setter lambda. "Save &
 * Apply" makes the copy the client's latestConfig, calls pushToServer, then returns to the parent
 * screen. Cancel, or the tuning key, returns to the parent without saving, so the edits are
 * dropped with the copy.
 */
package com.evvetro.client;

import com.evvetro.EvveTroConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

// ── Screen ────────────────────────────────────────────────────────────────────

@Environment(EnvType.CLIENT)
public class TuningScreen extends class_437 {

    private final class_437 parent;
    private final EvveTroConfig working;   // live edit copy

    /**
     * Cleared at the start of method_25426 so that calling it again does not pile up entries for
     * old sliders.
     */
    private final List<OddsSlider> sliders = new ArrayList<>();

    public TuningScreen(class_437 parent) {
        super(class_2561.method_43470("EvveTro Tuning").method_27692(class_124.field_1075));
        this.parent  = parent;
        // Snapshot the current received config into a fresh editable object
        this.working = new EvveTroConfig();
        // Round-tripping through JSON gives fresh maps and field values, so slider edits never
        // touch the shared latestConfig until Save swaps this object in.
        EvveTroConfig.parseInto(EvveTroClient.latestConfig.toJsonString(), this.working);
    }

    @Override
    protected void method_25426() {
        sliders.clear();

        // For a width of 400: centerX is 200, the slider column starts at x 80, and the seven
        // sliders sit at y 36, 62, … 192. The toggles then start at 192 + 32 = 224.
        int centerX = this.field_22789 / 2;
        int colW = 240;
        int rowH = 22;
        int y    = 36;

        // — sliders —
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "break.default",         working.breakDefault,     v -> working.breakDefault     = v)); y += rowH + 4;
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "break.common_blocks",    working.breakCommonBlocks, v -> working.breakCommonBlocks = v)); y += rowH + 4;
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "step.default",          working.stepDefault,      v -> working.stepDefault      = v)); y += rowH + 4;
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "place.default",         working.placeDefault,     v -> working.placeDefault     = v)); y += rowH + 4;
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "place.workstation",     working.placeWorkstation, v -> working.placeWorkstation = v)); y += rowH + 4;
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "damage.default",        working.damageDefault,    v -> working.damageDefault    = v)); y += rowH + 4;
        sliders.add(addSlider(centerX - colW / 2, y, colW, rowH, "death.default",         working.deathDefault,     v -> working.deathDefault     = v)); y += rowH + 10;

        // — enabled toggles —
        int colHalf = colW / 2 - 2;
        // colHalf is 118, so the left toggle ends at 198 and the right one starts at 202, leaving
        // a 4-pixel gap. The toggle rows fall at 224, 250 and 276, and the buttons at 314.
        addCycle(centerX - colW / 2,           y, colHalf, rowH, "enabled.break",  working.enabledBreak,  v -> working.enabledBreak  = v);
        addCycle(centerX + 2,                  y, colHalf, rowH, "enabled.place",  working.enabledPlace,  v -> working.enabledPlace  = v);
        y += rowH + 4;
        addCycle(centerX - colW / 2,           y, colHalf, rowH, "enabled.step",   working.enabledStep,   v -> working.enabledStep   = v);
        addCycle(centerX + 2,                  y, colHalf, rowH, "enabled.damage", working.enabledDamage, v -> working.enabledDamage = v);
        y += rowH + 4;
        // The fifth toggle has no partner, so it spans the full column width.
        addCycle(centerX - colW / 2,           y, colW,      rowH, "enabled.death",  working.enabledDeath,  v -> working.enabledDeath  = v);
        y += rowH + 16;

        // — buttons —
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Save & Apply").method_27692(class_124.field_1060),
            b -> save()
        ).method_46434(centerX - colW / 2, y, colHalf, 20).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Cancel").method_27692(class_124.field_1061),
            b -> method_25419()
        ).method_46434(centerX + 2, y, colHalf, 20).method_46431());
    }

    private OddsSlider addSlider(int x, int y, int w, int h,
                                  String label, double value, DoubleConsumer setter) {
        OddsSlider s = new OddsSlider(x, y, w, h, label, value, setter);
        method_37063(s);
        return s;
    }

    private void addCycle(int x, int y, int w, int h,
                           String label, boolean value, Consumer<Boolean> setter) {
        method_37063(class_5676.method_32613(value)
            .method_32617(x, y, w, h, class_2561.method_43470(label), (button, val) -> setter.accept(val)));
    }

    private void save() {
        // The working object itself is handed over rather than copied; the screen closes right
        // after, so no further edits reach it.
        EvveTroClient.latestConfig = working;
        EvveTroClient.pushToServer();
        method_25419();
    }

    @Override
    public void method_25419() {
        // Returns to the screen that was open when this one was created, which may be null.
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The tuning key closes the screen, as the hint says, and drops unsaved edits as Cancel does.
        if (EvveTroClient.tuningKey.method_1417(keyCode, scanCode)) {
            // Returning true consumes the key, so the superclass does not also handle it.
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The base render draws the background first; a second one would blur twice and throw.
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The title sits at y 14 and the hint at y 24, both above the first slider row at y 36.
        ctx.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 14, 0xFFFFFF);
        ctx.method_27534(field_22793,
            class_2561.method_43470("Press J again to close. Op required server-side.").method_27692(class_124.field_1080),
            this.field_22789 / 2, 24, 0xAAAAAA);
    }

    // ── inner class ───────────────────────────────────────────────────────────

    private static final class OddsSlider extends class_357 {
        private final String label;
        private final DoubleConsumer setter;

        OddsSlider(int x, int y, int w, int h, String label, double initial, DoubleConsumer setter) {
            // The slider position is limited to 0..1, so a config value of 1.5 starts at the right
            // end; working keeps 1.5 until method_25344 reports a change.
            super(x, y, w, h, class_2561.method_43473(), clamp01(initial));
            this.label  = label;
            this.setter = setter;
            method_25346();
        }

        private static double clamp01(double v) { return Math.max(0, Math.min(1, v)); }

        @Override
        protected void method_25346() {
            // A value of 0.156 rounds to 16, giving the label "break.default: 16%".
            int pct = (int) Math.round(field_22753 * 100);
            method_25355(class_2561.method_43470(label + ": " + pct + "%"));
        }

        @Override
        protected void method_25344() {
            // The setter is called only from here, so the value in working changes only when
            // method_25344 runs, never on construction.
            setter.accept(field_22753);
        }
    }
}
