package com.evvetro.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evvetro.Messages;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;

/**
 * Resource-manager-backed message pool. Reads JSON arrays from:
 * <ul>
 * <li>{@code data/<ns>/evvetro/messages/<category>/<id>.json} (base)</li>
 * <li>{@code data/<ns>/evvetro/lang/<lang>/messages/<category>/<id>.json} (per-language, any namespace)</li>
 * </ul>
 *
 * <p>Lookups take a Minecraft locale (e.g. {@code "ko_kr"}) and walk
 * {@code [locale][category][id] -> [base][category][id]}, so missing
 * translations fall back silently to the base pool.
 */
public final class MessageRegistry extends class_4080<MessageRegistry.Snapshot>
        implements IdentifiableResourceReloadListener {

    public static final class_2960 ID = class_2960.method_60655("evvetro", "messages");
    private static final Gson GSON = new Gson();
    private static final String BASE_ROOT = "evvetro/messages";
    private static final String LANG_ROOT = "evvetro/lang";

    /** Live instance; set to the registry that last applied a reload. */
    public static volatile MessageRegistry INSTANCE = new MessageRegistry();

    private Snapshot snap = new Snapshot();

    @Override public class_2960 getFabricId() { return ID; }

    /**
     * Built fresh on each reload and swapped in whole by method_18788. Nothing changes it
     * after that swap.
     */
    public static final class Snapshot {
        /** base[category][fileId] = list */
        final Map<String, Map<String, List<String>>> base = new HashMap<>();
        /** perLang[lang][category][fileId] = list */
        final Map<String, Map<String, Map<String, List<String>>>> perLang = new HashMap<>();
    }

    /**
     * Empty, unreadable or non-array files are skipped rather than stored, so they never shadow a
     * fallback. If several namespaces supply the same category/id, the last one iterated
     * overwrites the others.
     */
    @Override
    protected Snapshot method_18789(class_3300 manager, class_3695 profiler) {
        Snapshot s = new Snapshot();
        // Base pool (any namespace).
        manager.method_14488(BASE_ROOT, id -> id.method_12832().endsWith(".json"))
               .forEach((id, resource) -> {
                    // path: evvetro/messages/<category>/<fileId>.json
                    String path = id.method_12832();
                    // Strips the root plus its slash. "evvetro/messages/death/fall.json" becomes
                    // "death/fall.json", which gives category "death" and fileId "fall".
                    String rel = path.substring(BASE_ROOT.length() + 1);   // <category>/<fileId>.json
                    int slash = rel.indexOf('/');
                    // A file placed directly under the root has no category and is ignored.
                    if (slash < 0) return;
                    String category = rel.substring(0, slash);
                    // The 5 drops ".json". Anything after the first slash stays in the id, so
                    // "death/sub/x.json" gives fileId "sub/x".
                    String fileId = rel.substring(slash + 1, rel.length() - 5);
                    List<String> lines = parseLines(resource);
                    if (lines == null || lines.isEmpty()) return;
                    s.base.computeIfAbsent(category, k -> new HashMap<>()).put(fileId, lines);
                });
        // Localized overrides: data/<ns>/evvetro/lang/<locale>/messages/<category>/<id>.json
        manager.method_14488(LANG_ROOT, id -> id.method_12832().endsWith(".json"))
               .forEach((id, resource) -> {
                    String path = id.method_12832();
                    String rel = path.substring(LANG_ROOT.length() + 1);  // <locale>/messages/<category>/<fileId>.json
                    int langSlash = rel.indexOf('/');
                    if (langSlash < 0) return;
                    // Lowercased here and in lookup, so a "ko_KR" folder still matches a "ko_kr"
                    // request.
                    String lang = rel.substring(0, langSlash).toLowerCase(Locale.ROOT);
                    String afterLang = rel.substring(langSlash + 1);      // messages/<category>/<fileId>.json
                    // Other folders under a locale are ignored.
                    if (!afterLang.startsWith("messages/")) return;
                    afterLang = afterLang.substring("messages/".length());
                    int categorySlash = afterLang.indexOf('/');
                    if (categorySlash < 0) return;
                    String category = afterLang.substring(0, categorySlash);
                    String fileId = afterLang.substring(categorySlash + 1, afterLang.length() - 5);
                    List<String> lines = parseLines(resource);
                    if (lines == null || lines.isEmpty()) return;
                    s.perLang.computeIfAbsent(lang, k -> new HashMap<>())
                           .computeIfAbsent(category, k -> new HashMap<>())
                           .put(fileId, lines);
                });
        return s;
    }

    @Override
    protected void method_18788(Snapshot prepared, class_3300 manager, class_3695 profiler) {
        // The volatile write to INSTANCE comes after this assignment, so readers that go through
        // INSTANCE see the new snapshot.
        this.snap = prepared;
        // Publish this registry as the live instance.
        INSTANCE = this;
    }

    /**
     * Returns null on a read or parse error or when the root is not an array. Non-primitive
     * elements are skipped, and numbers or booleans become text (3 becomes "3").
     */
    private static List<String> parseLines(class_3298 resource) {
        try (Reader r = resource.method_43039()) {
            JsonElement el = GSON.fromJson(r, JsonElement.class);
            if (el == null || !el.isJsonArray()) return null;
            JsonArray arr = el.getAsJsonArray();
            List<String> out = new ArrayList<>(arr.size());
            for (JsonElement e : arr) {
                if (e == null || !e.isJsonPrimitive()) continue;
                out.add(e.getAsString());
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Look up a line bucket. {@code category} is one of
     * {@code death|damage|workstation|break|step|place}.
     * {@code id} is the file ID. Returns {@code fallback} if nothing matched.
     *
     * <p>{@code lang} is a Minecraft locale string (e.g. {@code "ko_kr"}).
     * Language-specific files are consulted first; on miss, the base
     * file is returned. Pass {@code null} to skip the localized pass.
     */
    public List<String> lookup(String category, String id, String lang, List<String> fallback) {
        // A null lang goes straight to the base pool.
        if (lang != null) {
            Map<String, Map<String, List<String>>> byCategory = snap.perLang.get(lang.toLowerCase(Locale.ROOT));
            if (byCategory != null) {
                Map<String, List<String>> inner = byCategory.get(category);
                if (inner != null) {
                    List<String> hit = inner.get(id);
                    if (hit != null && !hit.isEmpty()) return hit;
                }
            }
        }
        Map<String, List<String>> inner = snap.base.get(category);
        if (inner != null) {
            List<String> hit = inner.get(id);
            if (hit != null && !hit.isEmpty()) return hit;
        }
        // May be null when the caller passed null.
        return fallback;
    }

    // ---------- Category-specific helpers ----------

    public List<String> deathFor(String key, String lang)
    { List<String> hit = lookup("death", key, lang, null); return hit != null ? hit : Messages.deathFor(key); }
    /**
     * Like deathFor, these pass a null fallback, so a miss in both pools falls through to the
     * Messages tables.
     */
    public List<String> damageFor(String key, String lang)
    { List<String> hit = lookup("damage", key, lang, null); return hit != null ? hit : Messages.damageFor(key); }
    public List<String> workstationFor(String key, String lang)
    { List<String> hit = lookup("workstation", key, lang, null); return hit != null ? hit : Messages.workstationFor(key); }

    /** These take the fallback list directly. */
    public List<String> breakFor(String key, String lang, List<String> fallback) {
        // The caller's fallback is returned unchanged on a miss, including null.
        return lookup("break", key, lang, fallback);
    }
    public List<String> stepFor(String key, String lang, List<String> fallback) {
        return lookup("step", key, lang, fallback);
    }
    public List<String> placeFor(String key, String lang, List<String> fallback) {
        return lookup("place", key, lang, fallback);
    }
}
