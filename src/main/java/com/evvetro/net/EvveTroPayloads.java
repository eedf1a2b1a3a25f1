/*
 * Defines two records that each carry one JSON string, one for config sync and one for config
 * update. Each record has its own id under the evvetro namespace and a codec that writes and reads
 * that string. The id returned from method_56479 links a payload instance to its codec.
 */
package com.evvetro.net;

public final class EvveTroPayloads {

    /**
     * Never instantiated, since the class only holds the nested payload types.
     */
    private EvveTroPayloads() {}

    /** Raw JSON config sync. */
    public record ConfigSyncPayload(String json) implements net.minecraft.class_8710 {
        /**
         * Each payload needs its own id under the "evvetro" namespace, and both sides must
         * register the same one.
         */
        public static final net.minecraft.class_8710.class_9154<ConfigSyncPayload> ID =
            new net.minecraft.class_8710.class_9154<>(
                net.minecraft.class_2960.method_60655("evvetro", "config_sync")
            );
        /**
         * Built from one string field: the json accessor supplies the value when encoding, and the
         * canonical constructor rebuilds the record when decoding.
         */
        public static final net.minecraft.class_9139<net.minecraft.class_9129, ConfigSyncPayload> CODEC =
            net.minecraft.class_9139.method_56434(
                net.minecraft.class_9135.field_48554, // STRING
                ConfigSyncPayload::json,
                ConfigSyncPayload::new
            );
        /**
         * Returns the shared static ID, so every instance reports the same payload type.
         */
        @Override
        public net.minecraft.class_8710.class_9154<? extends net.minecraft.class_8710> method_56479() {
            return ID;
        }
    }

    /** Raw JSON config update. */
    public record ConfigUpdatePayload(String json) implements net.minecraft.class_8710 {
        /**
         * The distinct path config_update keeps this id apart from ConfigSyncPayload's.
         */
        public static final net.minecraft.class_8710.class_9154<ConfigUpdatePayload> ID =
            new net.minecraft.class_8710.class_9154<>(
                net.minecraft.class_2960.method_60655("evvetro", "config_update")
            );
        /**
         * Has the same single-string layout as ConfigSyncPayload's codec, so only the id tells the
         * two types apart.
         */
        public static final net.minecraft.class_9139<net.minecraft.class_9129, ConfigUpdatePayload> CODEC =
            net.minecraft.class_9139.method_56434(
                net.minecraft.class_9135.field_48554, // STRING
                ConfigUpdatePayload::json,
                ConfigUpdatePayload::new
            );
        @Override
        public net.minecraft.class_8710.class_9154<? extends net.minecraft.class_8710> method_56479() {
            return ID;
        }
    }
}
