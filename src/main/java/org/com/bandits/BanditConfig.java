/*
 * Defines the mod's Forge configuration: three mode enums, one public static handle per option,
 * four string validators for list entries, and a static initializer that defines every option on
 * one shared builder and then builds SPEC. The initializer pushes and pops named sections, so each
 * key sits at a nested path such as Mobs, Normal Bandit, Equipment, banditWeapon. Each handle
 * field is a blank final that the static block assigns exactly once, and SPEC is built only after
 * the last definition, so every handle belongs to it. A handle's value is read through its get
 * method, which works only after Forge has loaded the config file.
 */
package org.com.bandits;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds no instance state; everything is static, so the first access to any non-constant static
 * field, SPEC included, triggers class initialization and runs the whole static block below.
 */
public class BanditConfig {

    /**
     * Backs SPAWN_TIME_MODE only. defineEnum writes the constant name into the config file, so
     * renaming a constant stops existing saved values from matching it.
     */
    public enum SpawnTimeMode {
        DAY,
        NIGHT,
        ALWAYS
    }

    /**
     * Controls how TARGET_ENTITY_TYPE_LIST is interpreted; the three constants map one-to-one to
     * the three cases described in the targetListMode option text.
     */
    public enum TargetListMode {
        DEFAULT,
        BLACKLIST,
        WHITELIST
    }
    /**
     * Shared by six settings: the shield movement mode of the normal and axeman bandits, and the
     * high-target and low-target movement modes of the archer and crossbow bandits. Adding,
     * removing or renaming a constant therefore changes the accepted values of all six keys at
     * once.
     */
    public enum ShieldMovementMode {
        STOP,
        SLOW,
        NORMAL
    }

    /**
     * Must be declared and initialized above the static block: static initializers run in textual
     * order, so this builder already exists when the block starts calling push, define and pop on
     * it. Each definition is appended at whatever section path the builder is currently in.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // Common
    public static final ForgeConfigSpec.BooleanValue DROP_ARMOR_ON_DEATH;
    /**
     * Each drop chance handle is a DoubleValue limited to 0.0 through 1.0 by defineInRange and
     * paired with the boolean flag declared just above it.
     */
    public static final ForgeConfigSpec.DoubleValue ARMOR_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue DROP_WEAPON_ON_DEATH;
    public static final ForgeConfigSpec.DoubleValue WEAPON_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue DROP_OFFHAND_ON_DEATH;
    public static final ForgeConfigSpec.DoubleValue OFFHAND_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue DROP_STOLEN_INGOTS_ON_DEATH;
    /**
     * Like the other Common options, this is defined directly under the Common section rather than
     * under a per-mob section, so a single value applies to all bandit kinds.
     */
    public static final ForgeConfigSpec.BooleanValue CAN_BREAK_DOORS;
    public static final ForgeConfigSpec.BooleanValue BANDITS_CAN_DAMAGE_EACH_OTHER;
    public static final ForgeConfigSpec.BooleanValue BANDITS_RETALIATE_AGAINST_EACH_OTHER;
    public static final ForgeConfigSpec.EnumValue<TargetListMode> TARGET_LIST_MODE;
    /**
     * Every entry is checked with isValidId, which does not strip a leading '#', unlike the
     * stealing lists that use isValidIdOrTag. The default is an empty list.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TARGET_ENTITY_TYPE_LIST;
    /**
     * Uses the same isValidId element check and empty default as the target list above.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLY_ENTITY_TYPE_LIST;

    // Normal Bandit
    public static final ForgeConfigSpec.ConfigValue<String> BANDIT_WEAPON;
    public static final ForgeConfigSpec.ConfigValue<String> BANDIT_OFFHAND;
    public static final ForgeConfigSpec.ConfigValue<String> BANDIT_HELMET;
    public static final ForgeConfigSpec.ConfigValue<String> BANDIT_CHESTPLATE;
    public static final ForgeConfigSpec.ConfigValue<String> BANDIT_LEGGINGS;
    public static final ForgeConfigSpec.ConfigValue<String> BANDIT_BOOTS;
    /**
     * Each of these pool lists validates its entries with isValidWeightedItemEntry, so an entry is
     * either a bare id or an id followed by one comma and a positive integer weight.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_WEAPON_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_OFFHAND_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_HELMET_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_CHESTPLATE_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_LEGGINGS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_BOOTS_POOL;
    /**
     * Entries are checked with isValidDropEntry and must have exactly four comma-separated fields;
     * the same validator guards the three other extra-drop lists.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANDIT_EXTRA_DROPS;

    /**
     * The normal bandit's attribute values; each DoubleValue is clamped to its own range in the
     * static block, for example max health from 1.0 to 1024.0.
     */
    public static final ForgeConfigSpec.DoubleValue BANDIT_MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue BANDIT_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue BANDIT_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue BANDIT_FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue BANDIT_ARMOR;
    public static final ForgeConfigSpec.DoubleValue BANDIT_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue BANDIT_PLAYER_DETECTION_RANGE;
    /**
     * An IntValue because its defineInRange call below passes int literals; the range is 0 to
     * 10000.
     */
    public static final ForgeConfigSpec.IntValue BANDIT_XP_REWARD;

    /**
     * Melee timing and shield behavior for the normal bandit; these fields mirror the axeman group
     * further down, key for key.
     */
    public static final ForgeConfigSpec.IntValue BANDIT_ATTACK_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue BANDIT_ATTACK_REACH;
    public static final ForgeConfigSpec.BooleanValue BANDIT_SHIELD_USE_ENABLED;
    public static final ForgeConfigSpec.IntValue BANDIT_SHIELD_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue BANDIT_SHIELD_HOLD_TICKS;
    public static final ForgeConfigSpec.DoubleValue BANDIT_SHIELD_MAX_TARGET_DISTANCE;
    /**
     * Typed with the shared ShieldMovementMode enum; BANDIT_SHIELD_SLOW_MOVE_MULTIPLIER is
     * described as applying only when this is SLOW.
     */
    public static final ForgeConfigSpec.EnumValue<ShieldMovementMode> BANDIT_SHIELD_MOVEMENT_MODE;
    public static final ForgeConfigSpec.DoubleValue BANDIT_SHIELD_SLOW_MOVE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue BANDIT_SHIELD_BLOCK_KNOCKBACK_REDUCTION_ENABLED;
    public static final ForgeConfigSpec.DoubleValue BANDIT_SHIELD_BLOCK_KNOCKBACK_MULTIPLIER;

    // Archer Bandit
    public static final ForgeConfigSpec.ConfigValue<String> ARCHER_BANDIT_WEAPON;
    public static final ForgeConfigSpec.ConfigValue<String> ARCHER_BANDIT_OFFHAND;
    public static final ForgeConfigSpec.ConfigValue<String> ARCHER_BANDIT_HELMET;
    public static final ForgeConfigSpec.ConfigValue<String> ARCHER_BANDIT_CHESTPLATE;
    public static final ForgeConfigSpec.ConfigValue<String> ARCHER_BANDIT_LEGGINGS;
    public static final ForgeConfigSpec.ConfigValue<String> ARCHER_BANDIT_BOOTS;
    /**
     * The archer pools use the same weighted-entry format and validator as the normal bandit
     * pools.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_WEAPON_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_OFFHAND_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_HELMET_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_CHESTPLATE_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_LEGGINGS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_BOOTS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ARCHER_BANDIT_EXTRA_DROPS;

    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_ARMOR;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_PLAYER_DETECTION_RANGE;
    public static final ForgeConfigSpec.IntValue ARCHER_BANDIT_XP_REWARD;

    /**
     * Ranged settings. Unlike the melee groups, these have no shield options and add arrow damage,
     * range, aim chance and high-target arc options.
     */
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_ARROW_DAMAGE;
    public static final ForgeConfigSpec.IntValue ARCHER_BANDIT_ATTACK_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_ATTACK_RANGE;
    /**
     * An IntValue bounded 1 to 100, so it can never be zero, and at 100 it is at its upper limit.
     */
    public static final ForgeConfigSpec.IntValue ARCHER_BANDIT_STEADY_AIM_CHANCE;
    public static final ForgeConfigSpec.BooleanValue ARCHER_BANDIT_ENABLE_HIGH_TARGET_ARC;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_HIGH_TARGET_ARC_PER_BLOCK;
    /**
     * Reuses ShieldMovementMode although no shield is involved; STOP, SLOW and NORMAL are
     * described in the option text as movement while attacking.
     */
    public static final ForgeConfigSpec.EnumValue<ShieldMovementMode> ARCHER_BANDIT_HIGH_TARGET_MOVEMENT_MODE;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_HIGH_TARGET_SLOW_MULTIPLIER;
    /**
     * The low-target counterpart; its default is NORMAL while the high-target mode defaults to
     * STOP.
     */
    public static final ForgeConfigSpec.EnumValue<ShieldMovementMode> ARCHER_BANDIT_LOW_TARGET_MOVEMENT_MODE;
    public static final ForgeConfigSpec.DoubleValue ARCHER_BANDIT_LOW_TARGET_SLOW_MULTIPLIER;

    // Crossbow Bandit
    public static final ForgeConfigSpec.ConfigValue<String> CROSSBOW_BANDIT_WEAPON;
    public static final ForgeConfigSpec.ConfigValue<String> CROSSBOW_BANDIT_OFFHAND;
    public static final ForgeConfigSpec.ConfigValue<String> CROSSBOW_BANDIT_HELMET;
    public static final ForgeConfigSpec.ConfigValue<String> CROSSBOW_BANDIT_CHESTPLATE;
    public static final ForgeConfigSpec.ConfigValue<String> CROSSBOW_BANDIT_LEGGINGS;
    public static final ForgeConfigSpec.ConfigValue<String> CROSSBOW_BANDIT_BOOTS;
    /**
     * The crossbow pools use the same validator and format as the archer pools.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_WEAPON_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_OFFHAND_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_HELMET_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_CHESTPLATE_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_LEGGINGS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_BOOTS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROSSBOW_BANDIT_EXTRA_DROPS;

    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_ARMOR;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_PLAYER_DETECTION_RANGE;
    public static final ForgeConfigSpec.IntValue CROSSBOW_BANDIT_XP_REWARD;

    /**
     * The crossbow combat handles mirror the archer ones field for field, each defined under its
     * own crossbow-prefixed key.
     */
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_ARROW_DAMAGE;
    public static final ForgeConfigSpec.IntValue CROSSBOW_BANDIT_ATTACK_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_ATTACK_RANGE;
    public static final ForgeConfigSpec.IntValue CROSSBOW_BANDIT_STEADY_AIM_CHANCE;
    public static final ForgeConfigSpec.BooleanValue CROSSBOW_BANDIT_ENABLE_HIGH_TARGET_ARC;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_HIGH_TARGET_ARC_PER_BLOCK;
    public static final ForgeConfigSpec.EnumValue<ShieldMovementMode> CROSSBOW_BANDIT_HIGH_TARGET_MOVEMENT_MODE;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_HIGH_TARGET_SLOW_MULTIPLIER;
    public static final ForgeConfigSpec.EnumValue<ShieldMovementMode> CROSSBOW_BANDIT_LOW_TARGET_MOVEMENT_MODE;
    public static final ForgeConfigSpec.DoubleValue CROSSBOW_BANDIT_LOW_TARGET_SLOW_MULTIPLIER;

    // Axeman Bandit
    public static final ForgeConfigSpec.ConfigValue<String> AXEMAN_BANDIT_WEAPON;
    public static final ForgeConfigSpec.ConfigValue<String> AXEMAN_BANDIT_OFFHAND;
    public static final ForgeConfigSpec.ConfigValue<String> AXEMAN_BANDIT_HELMET;
    public static final ForgeConfigSpec.ConfigValue<String> AXEMAN_BANDIT_CHESTPLATE;
    public static final ForgeConfigSpec.ConfigValue<String> AXEMAN_BANDIT_LEGGINGS;
    public static final ForgeConfigSpec.ConfigValue<String> AXEMAN_BANDIT_BOOTS;
    /**
     * The axeman pools use the same weighted-entry validator as the other three bandit kinds.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_WEAPON_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_OFFHAND_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_HELMET_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_CHESTPLATE_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_LEGGINGS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_BOOTS_POOL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AXEMAN_BANDIT_EXTRA_DROPS;
    /**
     * The axeman stat and combat handles mirror the normal bandit's set, with different defaults
     * set in the static block.
     */
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_MAX_HEALTH;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_FOLLOW_RANGE;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_ARMOR;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_PLAYER_DETECTION_RANGE;
    public static final ForgeConfigSpec.IntValue AXEMAN_BANDIT_XP_REWARD;
    public static final ForgeConfigSpec.IntValue AXEMAN_BANDIT_ATTACK_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_ATTACK_REACH;
    /**
     * Axeman shield options; together with the legacy offhand default of minecraft:shield, shield
     * use is available on this kind without editing the pools.
     */
    public static final ForgeConfigSpec.BooleanValue AXEMAN_BANDIT_SHIELD_USE_ENABLED;
    public static final ForgeConfigSpec.IntValue AXEMAN_BANDIT_SHIELD_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue AXEMAN_BANDIT_SHIELD_HOLD_TICKS;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_SHIELD_MAX_TARGET_DISTANCE;
    public static final ForgeConfigSpec.EnumValue<ShieldMovementMode> AXEMAN_BANDIT_SHIELD_MOVEMENT_MODE;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_SHIELD_SLOW_MOVE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_REDUCTION_ENABLED;
    public static final ForgeConfigSpec.DoubleValue AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_MULTIPLIER;


    /**
     * The remaining handles are not per-mob; they are defined under the Stealing, Group & Escape
     * and Spawn sections.
     */
    public static final ForgeConfigSpec.BooleanValue CAN_STEAL;
    public static final ForgeConfigSpec.DoubleValue STEAL_CHANCE;
    /**
     * Validated with isValidIdOrTag, so entries may be item ids or '#'-prefixed tags.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PLAYER_STEALABLE_ITEMS;
    /**
     * Min and max are separate IntValues, each limited to 1 through 64 on its own.
     */
    public static final ForgeConfigSpec.IntValue PLAYER_STEAL_ITEM_COUNT_MIN;
    public static final ForgeConfigSpec.IntValue PLAYER_STEAL_ITEM_COUNT_MAX;
    /**
     * Ground-steal options: a detection range for finding dropped items and a shorter pickup
     * range.
     */
    public static final ForgeConfigSpec.BooleanValue CAN_STEAL_FROM_GROUND;
    public static final ForgeConfigSpec.DoubleValue GROUND_STEAL_DETECTION_RANGE;
    public static final ForgeConfigSpec.DoubleValue GROUND_STEAL_PICKUP_RANGE;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> GROUND_STEALABLE_ITEMS;
    /**
     * Container-steal options: which blocks count as containers, which items may be taken, how
     * many, how far, and three tick timers.
     */
    public static final ForgeConfigSpec.BooleanValue CAN_STEAL_FROM_CONTAINERS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> LOOTABLE_CONTAINER_BLOCKS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CONTAINER_STEALABLE_ITEMS;
    public static final ForgeConfigSpec.IntValue CONTAINER_STEAL_ITEM_COUNT_MIN;
    public static final ForgeConfigSpec.IntValue CONTAINER_STEAL_ITEM_COUNT_MAX;
    public static final ForgeConfigSpec.DoubleValue CONTAINER_STEAL_DETECTION_RANGE;
    public static final ForgeConfigSpec.DoubleValue CONTAINER_STEAL_INTERACT_RANGE;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL;
    /**
     * The three tick timers have different lower bounds: search timeout and steal interval start
     * at 1, while raise-hand ticks may be 0.
     */
    public static final ForgeConfigSpec.IntValue CONTAINER_SEARCH_TIMEOUT_TICKS;
    public static final ForgeConfigSpec.IntValue CONTAINER_STEAL_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue CONTAINER_LOOT_RAISE_HAND_TICKS;

    /**
     * Regrouping options, defined under Group & Escape, Group.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_GROUP_STAY_CLOSE;
    public static final ForgeConfigSpec.DoubleValue BANDIT_GROUP_MAX_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue BANDIT_GROUP_RETURN_DISTANCE;

    /**
     * Escape options; ESCAPE_DESPAWN_DELAY_SECONDS is counted in seconds while the other timers in
     * this class are in ticks.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_ESCAPE_AFTER_STEAL;
    public static final ForgeConfigSpec.IntValue ESCAPE_AFTER_STOLEN_INGOTS;
    public static final ForgeConfigSpec.DoubleValue ESCAPE_DISTANCE_FROM_PLAYERS;
    public static final ForgeConfigSpec.DoubleValue ESCAPE_SPEED;
    public static final ForgeConfigSpec.BooleanValue DESPAWN_AFTER_ESCAPE;
    public static final ForgeConfigSpec.IntValue ESCAPE_DESPAWN_DELAY_SECONDS;
    public static final ForgeConfigSpec.DoubleValue ESCAPE_UNSEEN_CHECK_RANGE;

    /**
     * Natural spawning options, defined under Spawn, Natural.
     */
    public static final ForgeConfigSpec.DoubleValue SPAWN_CHANCE;
    public static final ForgeConfigSpec.EnumValue<SpawnTimeMode> SPAWN_TIME_MODE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NATURAL_BANDIT_LIMIT;
    public static final ForgeConfigSpec.IntValue MAX_NATURAL_BANDITS_ALIVE;
    /**
     * Validated with isValidId and defined with defineListAllowEmpty rather than defineList.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_SPAWN_BIOMES;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN;
    public static final ForgeConfigSpec.IntValue MAX_NATURAL_SPAWN_BELOW_SURFACE;
    /**
     * Eight per-kind group size bounds, each an IntValue from 0 to 40, defined under Spawn,
     * Groups.
     */
    public static final ForgeConfigSpec.IntValue NORMAL_BANDIT_MIN_PER_GROUP;
    public static final ForgeConfigSpec.IntValue NORMAL_BANDIT_MAX_PER_GROUP;
    public static final ForgeConfigSpec.IntValue ARCHER_BANDIT_MIN_PER_GROUP;
    public static final ForgeConfigSpec.IntValue ARCHER_BANDIT_MAX_PER_GROUP;
    public static final ForgeConfigSpec.IntValue CROSSBOW_BANDIT_MIN_PER_GROUP;
    public static final ForgeConfigSpec.IntValue CROSSBOW_BANDIT_MAX_PER_GROUP;
    public static final ForgeConfigSpec.IntValue AXEMAN_BANDIT_MIN_PER_GROUP;
    public static final ForgeConfigSpec.IntValue AXEMAN_BANDIT_MAX_PER_GROUP;

    /**
     * Blank final assigned as the last statement of the static block, after every define call, so
     * the built spec includes every handle above.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Accepts a list element only if it is a String that passes ResourceLocation.m_135820_ with a
     * non-null result, either as written or with one leading '#' removed. Non-String elements,
     * such as numbers written into the list, are rejected.
     */
    private static boolean isValidIdOrTag(Object obj) {
        if (obj instanceof String s) {
            // Removes exactly one leading '#': "#minecraft:shulker_boxes" is checked as
            // "minecraft:shulker_boxes", while "##x" is checked as "#x".
            if (s.startsWith("#")) {
                return ResourceLocation.m_135820_(s.substring(1)) != null;
            }
            return ResourceLocation.m_135820_(s) != null;
        }
        // Reached only when the element is not a String.
        return false;
    }

    /**
     * The && short-circuits, so a non-String element returns false without reaching m_135820_. No
     * '#' handling is done here.
     */
    private static boolean isValidId(Object obj) {
        return obj instanceof String s && ResourceLocation.m_135820_(s) != null;
    }

    /**
     * Accepts either "id" or "id,weight" where the weight parses as an int greater than zero.
     * Example: "minecraft:iron_sword,10" splits into "minecraft:iron_sword" and "10", the id check
     * passes, and 10 > 0 returns true; "minecraft:iron_sword,0" returns false.
     */
    private static boolean isValidWeightedItemEntry(Object obj) {
        if (!(obj instanceof String s)) {
            return false;
        }

        // String.split drops trailing empty strings, so "minecraft:bow," yields one part and is
        // then handled as a bare id with no weight.
        String[] parts = s.split(",");

        // A single part is a bare id with no weight; the option text treats it as weight 1.
        // Surrounding spaces are trimmed before the check.
        if (parts.length == 1) {
            return ResourceLocation.m_135820_(parts[0].trim()) != null;
        }

        // Three or more parts, as in "a,1,2", are rejected outright.
        if (parts.length != 2) {
            return false;
        }

        // The id is trimmed before checking, so "minecraft:bow , 5" is tested as "minecraft:bow".
        if (ResourceLocation.m_135820_(parts[0].trim()) == null) {
            return false;
        }

        // parseInt throws for non-digits, decimals like "2.5" and values beyond int range; each of
        // these becomes false in the catch. After trimming, " 5" parses to 5.
        try {
            return Integer.parseInt(parts[1].trim()) > 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Accepts only "id,chance,min,max" with exactly four comma-separated fields. The id must pass
     * the m_135820_ check, the chance must be from 0.0 to 1.0 inclusive, min must be at least 1,
     * and max must not be below min.
     */
    private static boolean isValidDropEntry(Object obj) {
        if (!(obj instanceof String s)) {
            return false;
        }

        // Trailing empty fields are dropped by split, so "minecraft:bread,0.5,1," has three parts
        // and fails the length check below.
        String[] parts = s.split(",");
        if (parts.length != 4) {
            return false;
        }

        // The id is checked before any number is parsed, so a bad id fails even when the numbers
        // are fine.
        if (ResourceLocation.m_135820_(parts[0].trim()) == null) {
            return false;
        }

        // Any of the three parses can throw; one try covers them all, so the first malformed field
        // makes the whole entry invalid.
        try {
            double chance = Double.parseDouble(parts[1].trim());
            int min = Integer.parseInt(parts[2].trim());
            int max = Integer.parseInt(parts[3].trim());

            // Worked example: "minecraft:iron_ingot,0.35,1,2" gives chance 0.35 within 0.0 to 1.0,
            // min 1 ≥ 1, max 2 ≥ 1, so it passes; "x:y,0.5,3,2" fails because max 2 < min 3. A
            // chance of "NaN" parses but fails both comparisons, so it is rejected.
            return chance >= 0.0D && chance <= 1.0D && min >= 1 && max >= min;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    static {
        // Opens the Common section; every define until the matching pop at the end of the Common
        // options is stored under it.
        BUILDER.push("Common");
        // Each handle comes from the comment then define chain: the comment text is attached to
        // the key defined next, and the returned value handle is stored in the static field.
        DROP_ARMOR_ON_DEATH = BUILDER.comment("If true, equipped armor can drop on death.")
                .define("dropArmorOnDeath", false);

        // Ranges are written as default, min, max: here default 0.0 inside 0.0 to 1.0.
        ARMOR_DROP_CHANCE = BUILDER.comment("Chance for each equipped armor piece to drop on death.")
                .defineInRange("armorDropChance", 0.0D, 0.0D, 1.0D);

        DROP_WEAPON_ON_DEATH = BUILDER.comment("If true, equipped main hand weapon can drop on death.")
                .define("dropWeaponOnDeath", false);

        WEAPON_DROP_CHANCE = BUILDER.comment("Chance for the equipped main hand weapon to drop on death.")
                .defineInRange("weaponDropChance", 0.0D, 0.0D, 1.0D);

        DROP_OFFHAND_ON_DEATH = BUILDER.comment("If true, equipped offhand item can drop on death.")
                .define("dropOffhandOnDeath", false);

        OFFHAND_DROP_CHANCE = BUILDER.comment("Chance for the equipped offhand item to drop on death.")
                .defineInRange("offhandDropChance", 0.0D, 0.0D, 1.0D);

        DROP_STOLEN_INGOTS_ON_DEATH = BUILDER.comment("If true, items stolen by the bandit are dropped on death.")
                .define("dropStolenIngotsOnDeath", true);

        CAN_BREAK_DOORS = BUILDER.comment("Can bandits break wooden doors?")
                .define("canBreakDoors", true);

        BANDITS_CAN_DAMAGE_EACH_OTHER = BUILDER.comment("If true, bandits and archer bandits can damage each other.")
                .define("banditsCanDamageEachOther", false);

        BANDITS_RETALIATE_AGAINST_EACH_OTHER = BUILDER.comment("If true, bandits and archer bandits retaliate when hit by each other.")
                .define("banditsRetaliateAgainstEachOther", false);

        // The multi-line comment becomes several comment lines above the key in the config file;
        // the enum default is DEFAULT.
        TARGET_LIST_MODE = BUILDER.comment(
                        "How the target entity type list is used.",
                        "DEFAULT = normal target rules are used",
                        "BLACKLIST = entities in the list are ignored",
                        "WHITELIST = only entities in the list can be targeted")
                .defineEnum("targetListMode", TargetListMode.DEFAULT);

        // List options pass an element validator as a method reference; it is applied to each
        // element, and List.of() gives an empty default.
        TARGET_ENTITY_TYPE_LIST = BUILDER.comment(
                        "Entity type ids used by targetListMode.",
                        "Examples: minecraft:player, minecraft:villager, customnpcs:customnpc")
                .defineList("targetEntityTypeList", List.of(), BanditConfig::isValidId);

        ALLY_ENTITY_TYPE_LIST = BUILDER.comment(
                        "Entity type ids treated as allies by all bandits.",
                        "Bandits will never target entities in this list, regardless of targetListMode.",
                        "All entities from this mod namespace are already treated as allies automatically.",
                        "Examples: minecraft:wolf, custommod:guard")
                .defineList("allyEntityTypeList", List.of(), BanditConfig::isValidId);

        // Closes Common, returning the builder to the root before the Mobs section opens.
        BUILDER.pop();

        // Opens a three-level path: Mobs, then Normal Bandit, then Equipment. Each push adds one
        // level, so the pops below must match in count to return to Mobs.
        BUILDER.push("Mobs");
        BUILDER.push("Normal Bandit");
        BUILDER.push("Equipment");

        // A plain define with a String default; the value is free text and is not checked against
        // the id validators used for the lists.
        BANDIT_WEAPON = BUILDER.comment("Legacy single item for normal bandit main hand. Used if banditWeaponPool is empty.")
                .define("banditWeapon", "minecraft:iron_sword");

        // Same unvalidated String form as the weapon; all four armor slot defaults below are also
        // "minecraft:air".
        BANDIT_OFFHAND = BUILDER.comment("Legacy single item for normal bandit offhand. Use 'minecraft:air' for empty offhand. Used if banditOffhandPool is empty.")
                .define("banditOffhand", "minecraft:air");

        BANDIT_HELMET = BUILDER.comment("Legacy single item for normal bandit helmet. Use 'minecraft:air' for no helmet. Used if banditHelmetPool is empty.")
                .define("banditHelmet", "minecraft:air");

        BANDIT_CHESTPLATE = BUILDER.comment("Legacy single item for normal bandit chestplate. Use 'minecraft:air' for no chestplate. Used if banditChestplatePool is empty.")
                .define("banditChestplate", "minecraft:air");

        BANDIT_LEGGINGS = BUILDER.comment("Legacy single item for normal bandit leggings. Use 'minecraft:air' for no leggings. Used if banditLeggingsPool is empty.")
                .define("banditLeggings", "minecraft:air");

        BANDIT_BOOTS = BUILDER.comment("Legacy single item for normal bandit boots. Use 'minecraft:air' for no boots. Used if banditBootsPool is empty.")
                .define("banditBoots", "minecraft:air");

        // Pools default to empty lists, so the legacy single-item fields above are what the option
        // texts describe as being used until a pool is filled in.
        BANDIT_WEAPON_POOL = BUILDER.comment(
                        "Weighted main hand pool for normal bandit.",
                        "Format: item_id,weight",
                        "Example: minecraft:iron_sword,10",
                        "Example: minecraft:iron_axe,5",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("banditWeaponPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // Example weights 80 and 20 sum to 100, so in those examples they read directly as
        // percentages; any positive weights are accepted by the validator.
        BANDIT_OFFHAND_POOL = BUILDER.comment(
                        "Weighted offhand pool for normal bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight to allow empty offhand.",
                        "If the selected item is a shield and shield use is enabled, the normal bandit can raise it during combat.",
                        "Example: minecraft:air,80",
                        "Example: minecraft:shield,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("banditOffhandPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        BANDIT_HELMET_POOL = BUILDER.comment(
                        "Weighted helmet pool for normal bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no helmet.",
                        "Example: minecraft:leather_helmet,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("banditHelmetPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        BANDIT_CHESTPLATE_POOL = BUILDER.comment(
                        "Weighted chestplate pool for normal bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no chestplate.",
                        "Example: minecraft:leather_chestplate,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("banditChestplatePool", List.of(), BanditConfig::isValidWeightedItemEntry);

        BANDIT_LEGGINGS_POOL = BUILDER.comment(
                        "Weighted leggings pool for normal bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no leggings.",
                        "Example: minecraft:leather_leggings,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("banditLeggingsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        BANDIT_BOOTS_POOL = BUILDER.comment(
                        "Weighted boots pool for normal bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no boots.",
                        "Example: minecraft:leather_boots,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("banditBootsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // Leaves Equipment and enters Stats; the builder stays inside Mobs, Normal Bandit.
        BUILDER.pop();
        BUILDER.push("Stats");

        // Default 20.0 within 1.0 to 1024.0.
        BANDIT_MAX_HEALTH = BUILDER.comment("Normal bandit's maximum health.")
                .defineInRange("banditMaxHealth", 20.0D, 1.0D, 1024.0D);

        // Default 0.25 within 0.01 to 10.0; the lower bound keeps the value above zero.
        BANDIT_MOVEMENT_SPEED = BUILDER.comment("Normal bandit's movement speed.")
                .defineInRange("banditMovementSpeed", 0.25D, 0.01D, 10.0D);

        BANDIT_ATTACK_DAMAGE = BUILDER.comment("Normal bandit's melee attack damage.")
                .defineInRange("banditAttackDamage", 1.0D, 0.0D, 1024.0D);

        // The follow range may be set up to 2048.0, far higher than the 128.0 upper bound of the
        // player detection range below.
        BANDIT_FOLLOW_RANGE = BUILDER.comment("Normal bandit's follow range.")
                .defineInRange("banditFollowRange", 32.0D, 1.0D, 2048.0D);

        BANDIT_ARMOR = BUILDER.comment("Normal bandit's armor value.")
                .defineInRange("banditArmor", 0.0D, 0.0D, 30.0D);

        BANDIT_ARMOR_TOUGHNESS = BUILDER.comment("Normal bandit's armor toughness value.")
                .defineInRange("banditArmorToughness", 0.0D, 0.0D, 20.0D);

        BANDIT_PLAYER_DETECTION_RANGE = BUILDER.comment("How far away the normal bandit can detect and target players.")
                .defineInRange("banditPlayerDetectionRange", 16.0D, 1.0D, 128.0D);

        // An int range, 0 to 10000, default 5, so this returns an IntValue.
        BANDIT_XP_REWARD = BUILDER.comment("Experience points dropped by normal bandit on death.")
                .defineInRange("banditXpReward", 5, 0, 10000);

        // Leaves Stats and enters Combat under the same bandit.
        BUILDER.pop();
        BUILDER.push("Combat");

        // Range 1 to 200 ticks; at 20 ticks per second the maximum is 10 seconds between attacks.
        BANDIT_ATTACK_INTERVAL_TICKS = BUILDER.comment(
                        "How many ticks the normal bandit waits between melee attacks. 20 ticks = 1 second."
                )
                .defineInRange("banditAttackIntervalTicks", 20, 1, 200);

        // Default 1.5 within 0.5 to 16.0.
        BANDIT_ATTACK_REACH = BUILDER.comment("How far the normal bandit can reach with melee attacks.")
                .defineInRange("banditAttackReach", 1.5D, 0.5D, 16.0D);

        BANDIT_SHIELD_USE_ENABLED = BUILDER.comment("If true, a normal bandit with a shield in offhand can raise it during combat.")
                .define("banditShieldUseEnabled", true);

        // Range 1 to 1200 ticks, so the longest cooldown is 60 seconds at 20 ticks per second.
        BANDIT_SHIELD_COOLDOWN_TICKS = BUILDER.comment(
                        "How many ticks the normal bandit waits before using the shield again. 100 ticks = 5 seconds."
                )
                .defineInRange("banditShieldCooldownTicks", 100, 1, 1200);

        // Range 1 to 400 ticks, so the shield can be held for at most 20 seconds.
        BANDIT_SHIELD_HOLD_TICKS = BUILDER.comment(
                        "How many ticks the normal bandit keeps the shield raised. 40 ticks = 2 seconds."
                )
                .defineInRange("banditShieldHoldTicks", 40, 1, 400);

        // Default 6.0 within 1.0 to 64.0.
        BANDIT_SHIELD_MAX_TARGET_DISTANCE = BUILDER.comment("Maximum target distance at which the normal bandit may raise the shield.")
                .defineInRange("banditShieldMaxTargetDistance", 6.0D, 1.0D, 64.0D);

        // Default SLOW, which pairs with the 0.75 multiplier defined next.
        BANDIT_SHIELD_MOVEMENT_MODE = BUILDER.comment(
                        "How the normal bandit moves while holding up a shield.",
                        "STOP = stand still while blocking",
                        "SLOW = move slower while blocking",
                        "NORMAL = move at normal speed while blocking")
                .defineEnum("banditShieldMovementMode", ShieldMovementMode.SLOW);

        // Range 0.05 to 1.0: a value of 1.0 matches NORMAL, and the floor of 0.05 keeps SLOW from
        // becoming a full stop.
        BANDIT_SHIELD_SLOW_MOVE_MULTIPLIER = BUILDER.comment(
                        "Movement speed multiplier used while blocking when banditShieldMovementMode is set to SLOW.")
                .defineInRange("banditShieldSlowMoveMultiplier", 0.75D, 0.05D, 1.0D);

        BANDIT_SHIELD_BLOCK_KNOCKBACK_REDUCTION_ENABLED = BUILDER.comment(
                        "If true, knockback is reduced while the normal bandit is actively holding up a shield.")
                .define("banditShieldBlockKnockbackReductionEnabled", true);

        // Default 0.05 within 0.0 to 1.0: a 0.05 multiplier leaves 5 percent of knockback.
        BANDIT_SHIELD_BLOCK_KNOCKBACK_MULTIPLIER = BUILDER.comment(
                        "Knockback multiplier applied while the normal bandit is actively holding up a shield.",
                        "0.0 = almost no knockback, 1.0 = normal knockback.")
                .defineInRange("banditShieldBlockKnockbackMultiplier", 0.05D, 0.0D, 1.0D);

        // Leaves Combat and enters Death Loot for the normal bandit.
        BUILDER.pop();
        BUILDER.push("Death Loot");

        // Each example entry here passes isValidDropEntry: the chances 0.35 and 0.50 are within
        // range and each min is at least 1 and no greater than its max.
        BANDIT_EXTRA_DROPS = BUILDER.comment(
                        "Extra death drops for normal bandit.",
                        "Format: item_id,chance,min,max",
                        "Chance must be between 0.0 and 1.0.",
                        "Example: minecraft:iron_ingot,0.35,1,2",
                        "Example: minecraft:bread,0.50,1,3"
                )
                .defineList("banditExtraDrops", List.of(), BanditConfig::isValidDropEntry);

        // Two pops close Death Loot and Normal Bandit, leaving the builder at Mobs so the next mob
        // section is its sibling.
        BUILDER.pop();
        BUILDER.pop();
        // Same three-level layout as the normal bandit: Mobs, then Archer Bandit, then Equipment.
        BUILDER.push("Archer Bandit");
        BUILDER.push("Equipment");

        // Legacy weapon default is minecraft:bow; the remaining archer slots default to
        // minecraft:air.
        ARCHER_BANDIT_WEAPON = BUILDER.comment("Legacy single item for archer bandit main hand. Used if archerBanditWeaponPool is empty.")
                .define("archerBanditWeapon", "minecraft:bow");

        ARCHER_BANDIT_OFFHAND = BUILDER.comment("Legacy single item for archer bandit offhand. Used if archerBanditOffhandPool is empty. Use minecraft:air for empty.")
                .define("archerBanditOffhand", "minecraft:air");

        ARCHER_BANDIT_HELMET = BUILDER.comment("Legacy single item for archer bandit helmet. Use 'minecraft:air' for no helmet. Used if archerBanditHelmetPool is empty.")
                .define("archerBanditHelmet", "minecraft:air");

        ARCHER_BANDIT_CHESTPLATE = BUILDER.comment("Legacy single item for archer bandit chestplate. Use 'minecraft:air' for no chestplate. Used if archerBanditChestplatePool is empty.")
                .define("archerBanditChestplate", "minecraft:air");

        ARCHER_BANDIT_LEGGINGS = BUILDER.comment("Legacy single item for archer bandit leggings. Use 'minecraft:air' for no leggings. Used if archerBanditLeggingsPool is empty.")
                .define("archerBanditLeggings", "minecraft:air");

        ARCHER_BANDIT_BOOTS = BUILDER.comment("Legacy single item for archer bandit boots. Use 'minecraft:air' for no boots. Used if archerBanditBootsPool is empty.")
                .define("archerBanditBoots", "minecraft:air");

        // The archer weapon pool accepts any valid weighted id; the crossbow example shows other
        // weapons can be listed.
        ARCHER_BANDIT_WEAPON_POOL = BUILDER.comment(
                        "Weighted main hand pool for archer bandit.",
                        "Format: item_id,weight",
                        "Example: minecraft:bow,10",
                        "Example: minecraft:crossbow,2",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("archerBanditWeaponPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // The archer and crossbow offhand pools use this arrow-item reading of the offhand, unlike
        // the shield reading of the normal and axeman pools.
        ARCHER_BANDIT_OFFHAND_POOL = BUILDER.comment(
                        "Weighted offhand pool for archer bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for empty offhand.",
                        "If the selected offhand item is an arrow item, the archer bandit will shoot that arrow type.",
                        "Example: minecraft:air,80",
                        "Example: minecraft:spectral_arrow,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("archerBanditOffhandPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        ARCHER_BANDIT_HELMET_POOL = BUILDER.comment(
                        "Weighted helmet pool for archer bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no helmet.",
                        "Example: minecraft:leather_helmet,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("archerBanditHelmetPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        ARCHER_BANDIT_CHESTPLATE_POOL = BUILDER.comment(
                        "Weighted chestplate pool for archer bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no chestplate.",
                        "Example: minecraft:leather_chestplate,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("archerBanditChestplatePool", List.of(), BanditConfig::isValidWeightedItemEntry);

        ARCHER_BANDIT_LEGGINGS_POOL = BUILDER.comment(
                        "Weighted leggings pool for archer bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no leggings.",
                        "Example: minecraft:leather_leggings,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("archerBanditLeggingsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        ARCHER_BANDIT_BOOTS_POOL = BUILDER.comment(
                        "Weighted boots pool for archer bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no boots.",
                        "Example: minecraft:leather_boots,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("archerBanditBootsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // Leaves Equipment and enters Stats for the archer.
        BUILDER.pop();
        BUILDER.push("Stats");

        // Default 16.0, lower than the normal bandit's 20.0 and the axeman's 24.0.
        ARCHER_BANDIT_MAX_HEALTH = BUILDER.comment("Archer bandit's maximum health.")
                .defineInRange("archerBanditMaxHealth", 16.0D, 1.0D, 1024.0D);

        ARCHER_BANDIT_MOVEMENT_SPEED = BUILDER.comment("Archer bandit's movement speed.")
                .defineInRange("archerBanditMovementSpeed", 0.25D, 0.01D, 10.0D);

        ARCHER_BANDIT_ATTACK_DAMAGE = BUILDER.comment("Archer bandit's melee attack damage if it gets very close.")
                .defineInRange("archerBanditAttackDamage", 1.0D, 0.0D, 1024.0D);

        // Default 36.0, higher than the normal bandit's 32.0.
        ARCHER_BANDIT_FOLLOW_RANGE = BUILDER.comment("Archer bandit's follow range.")
                .defineInRange("archerBanditFollowRange", 36.0D, 1.0D, 2048.0D);

        ARCHER_BANDIT_ARMOR = BUILDER.comment("Archer bandit's armor value.")
                .defineInRange("archerBanditArmor", 0.0D, 0.0D, 30.0D);

        ARCHER_BANDIT_ARMOR_TOUGHNESS = BUILDER.comment("Archer bandit's armor toughness value.")
                .defineInRange("archerBanditArmorToughness", 0.0D, 0.0D, 20.0D);

        ARCHER_BANDIT_PLAYER_DETECTION_RANGE = BUILDER.comment("How far away the archer bandit can detect and target players.")
                .defineInRange("archerBanditPlayerDetectionRange", 20.0D, 1.0D, 128.0D);

        ARCHER_BANDIT_XP_REWARD = BUILDER.comment("Experience points dropped by archer bandit on death.")
                .defineInRange("archerBanditXpReward", 5, 0, 10000);

        // Leaves Stats and enters Combat for the archer.
        BUILDER.pop();
        BUILDER.push("Combat");

        // Default 3.0 within 0.0 to 1024.0; zero is allowed.
        ARCHER_BANDIT_ARROW_DAMAGE = BUILDER.comment("Base arrow damage dealt by the archer bandit.")
                .defineInRange("archerBanditArrowDamage", 3.0D, 0.0D, 1024.0D);

        // Default 24 ticks, which is 1.2 seconds at 20 ticks per second.
        ARCHER_BANDIT_ATTACK_INTERVAL_TICKS = BUILDER.comment(
                        "How many ticks the archer bandit waits between shots. 20 ticks = 1 second."
                )
                .defineInRange("archerBanditAttackIntervalTicks", 24, 1, 200);

        // Default 15.0 within 1.0 to 64.0.
        ARCHER_BANDIT_ATTACK_RANGE = BUILDER.comment("Maximum bow attack range of the archer bandit.")
                .defineInRange("archerBanditAttackRange", 15.0D, 1.0D, 64.0D);

        // Default 65 within 1 to 100.
        ARCHER_BANDIT_STEADY_AIM_CHANCE = BUILDER.comment(
                        "Chance from 1 to 100 for an archer bandit to fire a more accurate shot.",
                        "Higher values make more arrows fly with reduced inaccuracy.",
                        "Lower values make more arrows spread out and feel less precise."
                )
                .defineInRange("archerBanditSteadyAimChance", 65, 1, 100);

        ARCHER_BANDIT_ENABLE_HIGH_TARGET_ARC = BUILDER.comment(
                        "If true, archer bandits aim higher when the target is above the configured height threshold.")
                .define("archerBanditEnableHighTargetArc", true);

        // Default 6.0 blocks within 0.0 to 32.0; at 0.0 the threshold no longer filters out any
        // height difference.
        ARCHER_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD = BUILDER.comment(
                        "Vertical height difference required before extra arc is added to shots against higher targets.")
                .defineInRange("archerBanditHighTargetArcHeightThreshold", 6.0D, 0.0D, 32.0D);

        // Default 0.18 within 0.0 to 2.0.
        ARCHER_BANDIT_HIGH_TARGET_ARC_PER_BLOCK = BUILDER.comment(
                        "Extra upward aim added per block once the higher target threshold is met.")
                .defineInRange("archerBanditHighTargetArcPerBlock", 0.18D, 0.0D, 2.0D);

        // Default STOP; the SLOW multiplier for this mode is defined next.
        ARCHER_BANDIT_HIGH_TARGET_MOVEMENT_MODE = BUILDER.comment(
                        "How the archer bandit moves while attacking a target that is above the configured high target threshold.",
                        "STOP = stand still while lining up the shot",
                        "SLOW = move slower while attacking",
                        "NORMAL = move at normal speed while attacking")
                .defineEnum("archerBanditHighTargetMovementMode", ShieldMovementMode.STOP);

        // Default 0.45, lower than the 0.75 default of the low-target multiplier.
        ARCHER_BANDIT_HIGH_TARGET_SLOW_MULTIPLIER = BUILDER.comment(
                        "Movement speed multiplier used when archerBanditHighTargetMovementMode is set to SLOW.")
                .defineInRange("archerBanditHighTargetSlowMultiplier", 0.45D, 0.05D, 1.0D);

        ARCHER_BANDIT_LOW_TARGET_MOVEMENT_MODE = BUILDER.comment(
                        "How the archer bandit moves while attacking a target below the configured high target threshold.",
                        "STOP = stand still while lining up the shot",
                        "SLOW = move slower while attacking",
                        "NORMAL = move at normal speed while attacking")
                .defineEnum("archerBanditLowTargetMovementMode", ShieldMovementMode.NORMAL);

        ARCHER_BANDIT_LOW_TARGET_SLOW_MULTIPLIER = BUILDER.comment(
                        "Movement speed multiplier used when archerBanditLowTargetMovementMode is set to SLOW.")
                .defineInRange("archerBanditLowTargetSlowMultiplier", 0.75D, 0.05D, 1.0D);

        // Leaves Combat and enters Death Loot for the archer.
        BUILDER.pop();
        BUILDER.push("Death Loot");

        ARCHER_BANDIT_EXTRA_DROPS = BUILDER.comment(
                        "Extra death drops for archer bandit.",
                        "Format: item_id,chance,min,max",
                        "Chance must be between 0.0 and 1.0.",
                        "Example: minecraft:arrow,0.80,2,8",
                        "Example: minecraft:flint,0.25,1,2"
                )
                .defineList("archerBanditExtraDrops", List.of(), BanditConfig::isValidDropEntry);

        // Closes Death Loot and Archer Bandit, back to Mobs.
        BUILDER.pop();
        BUILDER.pop();
        // Same three-level layout again: Mobs, then Crossbow Bandit, then Equipment.
        BUILDER.push("Crossbow Bandit");
        BUILDER.push("Equipment");

        // Legacy weapon default is minecraft:crossbow; other slots default to minecraft:air.
        CROSSBOW_BANDIT_WEAPON = BUILDER.comment("Legacy single item for crossbow bandit main hand. Used if crossbowBanditWeaponPool is empty.")
                .define("crossbowBanditWeapon", "minecraft:crossbow");

        CROSSBOW_BANDIT_OFFHAND = BUILDER.comment("Legacy single item for crossbow bandit offhand. Used if crossbowBanditOffhandPool is empty. Use minecraft:air for empty.")
                .define("crossbowBanditOffhand", "minecraft:air");

        CROSSBOW_BANDIT_HELMET = BUILDER.comment("Legacy single item for crossbow bandit helmet. Use 'minecraft:air' for no helmet. Used if crossbowBanditHelmetPool is empty.")
                .define("crossbowBanditHelmet", "minecraft:air");

        CROSSBOW_BANDIT_CHESTPLATE = BUILDER.comment("Legacy single item for crossbow bandit chestplate. Use 'minecraft:air' for no chestplate. Used if crossbowBanditChestplatePool is empty.")
                .define("crossbowBanditChestplate", "minecraft:air");

        CROSSBOW_BANDIT_LEGGINGS = BUILDER.comment("Legacy single item for crossbow bandit leggings. Use 'minecraft:air' for no leggings. Used if crossbowBanditLeggingsPool is empty.")
                .define("crossbowBanditLeggings", "minecraft:air");

        CROSSBOW_BANDIT_BOOTS = BUILDER.comment("Legacy single item for crossbow bandit boots. Use 'minecraft:air' for no boots. Used if crossbowBanditBootsPool is empty.")
                .define("crossbowBanditBoots", "minecraft:air");

        CROSSBOW_BANDIT_WEAPON_POOL = BUILDER.comment(
                        "Weighted main hand pool for crossbow bandit.",
                        "Format: item_id,weight",
                        "Example: minecraft:crossbow,10",
                        "Example: minecraft:crossbow,2",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("crossbowBanditWeaponPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // Same arrow-item reading of the offhand as the archer pool, under crossbow-prefixed keys.
        CROSSBOW_BANDIT_OFFHAND_POOL = BUILDER.comment(
                        "Weighted offhand pool for crossbow bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for empty offhand.",
                        "If the selected offhand item is an arrow item, the crossbow bandit will shoot that arrow type.",
                        "Example: minecraft:air,80",
                        "Example: minecraft:spectral_arrow,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("crossbowBanditOffhandPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        CROSSBOW_BANDIT_HELMET_POOL = BUILDER.comment(
                        "Weighted helmet pool for crossbow bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no helmet.",
                        "Example: minecraft:leather_helmet,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("crossbowBanditHelmetPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        CROSSBOW_BANDIT_CHESTPLATE_POOL = BUILDER.comment(
                        "Weighted chestplate pool for crossbow bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no chestplate.",
                        "Example: minecraft:leather_chestplate,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("crossbowBanditChestplatePool", List.of(), BanditConfig::isValidWeightedItemEntry);

        CROSSBOW_BANDIT_LEGGINGS_POOL = BUILDER.comment(
                        "Weighted leggings pool for crossbow bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no leggings.",
                        "Example: minecraft:leather_leggings,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("crossbowBanditLeggingsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        CROSSBOW_BANDIT_BOOTS_POOL = BUILDER.comment(
                        "Weighted boots pool for crossbow bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no boots.",
                        "Example: minecraft:leather_boots,20",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("crossbowBanditBootsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // Leaves Equipment and enters Stats for the crossbow bandit.
        BUILDER.pop();
        BUILDER.push("Stats");

        // Stat defaults for the crossbow bandit match the archer's: 16.0 health, 0.25 speed, 36.0
        // follow range.
        CROSSBOW_BANDIT_MAX_HEALTH = BUILDER.comment("Archer bandit's maximum health.")
                .defineInRange("crossbowBanditMaxHealth", 16.0D, 1.0D, 1024.0D);

        CROSSBOW_BANDIT_MOVEMENT_SPEED = BUILDER.comment("Archer bandit's movement speed.")
                .defineInRange("crossbowBanditMovementSpeed", 0.25D, 0.01D, 10.0D);

        CROSSBOW_BANDIT_ATTACK_DAMAGE = BUILDER.comment("Archer bandit's melee attack damage if it gets very close.")
                .defineInRange("crossbowBanditAttackDamage", 1.0D, 0.0D, 1024.0D);

        CROSSBOW_BANDIT_FOLLOW_RANGE = BUILDER.comment("Archer bandit's follow range.")
                .defineInRange("crossbowBanditFollowRange", 36.0D, 1.0D, 2048.0D);

        CROSSBOW_BANDIT_ARMOR = BUILDER.comment("Archer bandit's armor value.")
                .defineInRange("crossbowBanditArmor", 0.0D, 0.0D, 30.0D);

        CROSSBOW_BANDIT_ARMOR_TOUGHNESS = BUILDER.comment("Archer bandit's armor toughness value.")
                .defineInRange("crossbowBanditArmorToughness", 0.0D, 0.0D, 20.0D);

        CROSSBOW_BANDIT_PLAYER_DETECTION_RANGE = BUILDER.comment("How far away the crossbow bandit can detect and target players.")
                .defineInRange("crossbowBanditPlayerDetectionRange", 20.0D, 1.0D, 128.0D);

        CROSSBOW_BANDIT_XP_REWARD = BUILDER.comment("Experience points dropped by crossbow bandit on death.")
                .defineInRange("crossbowBanditXpReward", 5, 0, 10000);

        // Leaves Stats and enters Combat for the crossbow bandit.
        BUILDER.pop();
        BUILDER.push("Combat");

        // The crossbow combat defaults equal the archer's: 3.0 damage, 24 ticks, range 15.0, aim
        // chance 65.
        CROSSBOW_BANDIT_ARROW_DAMAGE = BUILDER.comment("Base arrow damage dealt by the crossbow bandit.")
                .defineInRange("crossbowBanditArrowDamage", 3.0D, 0.0D, 1024.0D);

        CROSSBOW_BANDIT_ATTACK_INTERVAL_TICKS = BUILDER.comment(
                        "How many ticks the crossbow bandit waits between shots. 20 ticks = 1 second."
                )
                .defineInRange("crossbowBanditAttackIntervalTicks", 24, 1, 200);

        CROSSBOW_BANDIT_ATTACK_RANGE = BUILDER.comment("Maximum bow attack range of the crossbow bandit.")
                .defineInRange("crossbowBanditAttackRange", 15.0D, 1.0D, 64.0D);

        CROSSBOW_BANDIT_STEADY_AIM_CHANCE = BUILDER.comment(
                        "Chance from 1 to 100 for an crossbow bandit to fire a more accurate shot.",
                        "Higher values make more arrows fly with reduced inaccuracy.",
                        "Lower values make more arrows spread out and feel less precise."
                )
                .defineInRange("crossbowBanditSteadyAimChance", 65, 1, 100);

        // The high-target arc settings take the same defaults as the archer's: threshold 6.0 and
        // 0.18 per block.
        CROSSBOW_BANDIT_ENABLE_HIGH_TARGET_ARC = BUILDER.comment(
                        "If true, crossbow bandits aim higher when the target is above the configured height threshold.")
                .define("crossbowBanditEnableHighTargetArc", true);

        CROSSBOW_BANDIT_HIGH_TARGET_ARC_HEIGHT_THRESHOLD = BUILDER.comment(
                        "Vertical height difference required before extra arc is added to shots against higher targets.")
                .defineInRange("crossbowBanditHighTargetArcHeightThreshold", 6.0D, 0.0D, 32.0D);

        CROSSBOW_BANDIT_HIGH_TARGET_ARC_PER_BLOCK = BUILDER.comment(
                        "Extra upward aim added per block once the higher target threshold is met.")
                .defineInRange("crossbowBanditHighTargetArcPerBlock", 0.18D, 0.0D, 2.0D);

        // Default STOP for high targets and NORMAL for low targets, matching the archer.
        CROSSBOW_BANDIT_HIGH_TARGET_MOVEMENT_MODE = BUILDER.comment(
                        "How the crossbow bandit moves while attacking a target that is above the configured high target threshold.",
                        "STOP = stand still while lining up the shot",
                        "SLOW = move slower while attacking",
                        "NORMAL = move at normal speed while attacking")
                .defineEnum("crossbowBanditHighTargetMovementMode", ShieldMovementMode.STOP);

        CROSSBOW_BANDIT_HIGH_TARGET_SLOW_MULTIPLIER = BUILDER.comment(
                        "Movement speed multiplier used when crossbowBanditHighTargetMovementMode is set to SLOW.")
                .defineInRange("crossbowBanditHighTargetSlowMultiplier", 0.45D, 0.05D, 1.0D);

        CROSSBOW_BANDIT_LOW_TARGET_MOVEMENT_MODE = BUILDER.comment(
                        "How the crossbow bandit moves while attacking a target below the configured high target threshold.",
                        "STOP = stand still while lining up the shot",
                        "SLOW = move slower while attacking",
                        "NORMAL = move at normal speed while attacking")
                .defineEnum("crossbowBanditLowTargetMovementMode", ShieldMovementMode.NORMAL);

        CROSSBOW_BANDIT_LOW_TARGET_SLOW_MULTIPLIER = BUILDER.comment(
                        "Movement speed multiplier used when crossbowBanditLowTargetMovementMode is set to SLOW.")
                .defineInRange("crossbowBanditLowTargetSlowMultiplier", 0.75D, 0.05D, 1.0D);

        // Leaves Combat and enters Death Loot for the crossbow bandit.
        BUILDER.pop();
        BUILDER.push("Death Loot");

        CROSSBOW_BANDIT_EXTRA_DROPS = BUILDER.comment(
                        "Extra death drops for crossbow bandit.",
                        "Format: item_id,chance,min,max",
                        "Chance must be between 0.0 and 1.0.",
                        "Example: minecraft:arrow,0.80,2,8",
                        "Example: minecraft:flint,0.25,1,2"
                )
                .defineList("crossbowBanditExtraDrops", List.of(), BanditConfig::isValidDropEntry);

        // Closes Death Loot and Crossbow Bandit, back to Mobs.
        BUILDER.pop();
        BUILDER.pop();
        // Last mob section: Mobs, then Axeman Bandit, then Equipment.
        BUILDER.push("Axeman Bandit");
        BUILDER.push("Equipment");

        AXEMAN_BANDIT_WEAPON = BUILDER.comment(
                        "Legacy single item for axeman bandit main hand. Used if axemanBanditWeaponPool is empty."
                )
                .define("axemanBanditWeapon", "minecraft:iron_axe");

        // The only bandit whose legacy offhand default is not air; with the shield-use option
        // enabled by default, the axeman carries a usable shield with no pool configured.
        AXEMAN_BANDIT_OFFHAND = BUILDER.comment(
                        "Legacy single item for axeman bandit offhand. Used if axemanBanditOffhandPool is empty. Use minecraft:air for empty."
                )
                .define("axemanBanditOffhand", "minecraft:shield");

        AXEMAN_BANDIT_HELMET = BUILDER.comment(
                        "Legacy single item for axeman bandit helmet. Use 'minecraft:air' for no helmet. Used if axemanBanditHelmetPool is empty."
                )
                .define("axemanBanditHelmet", "minecraft:air");

        AXEMAN_BANDIT_CHESTPLATE = BUILDER.comment(
                        "Legacy single item for axeman bandit chestplate. Use 'minecraft:air' for no chestplate. Used if axemanBanditChestplatePool is empty."
                )
                .define("axemanBanditChestplate", "minecraft:air");

        AXEMAN_BANDIT_LEGGINGS = BUILDER.comment(
                        "Legacy single item for axeman bandit leggings. Use 'minecraft:air' for no leggings. Used if axemanBanditLeggingsPool is empty."
                )
                .define("axemanBanditLeggings", "minecraft:air");

        AXEMAN_BANDIT_BOOTS = BUILDER.comment(
                        "Legacy single item for axeman bandit boots. Use 'minecraft:air' for no boots. Used if axemanBanditBootsPool is empty."
                )
                .define("axemanBanditBoots", "minecraft:air");

        // The example weights 10 and 1 give the diamond axe 1 chance in 11 when both are listed.
        AXEMAN_BANDIT_WEAPON_POOL = BUILDER.comment(
                        "Weighted main hand pool for axeman bandit.",
                        "Format: item_id,weight",
                        "Example: minecraft:iron_axe,10",
                        "Example: minecraft:diamond_axe,1",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("axemanBanditWeaponPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // The shield reading applies to the axeman offhand pool, mirroring the normal bandit's
        // offhand pool.
        AXEMAN_BANDIT_OFFHAND_POOL = BUILDER.comment(
                        "Weighted offhand pool for axeman bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for empty offhand.",
                        "If the selected item is a shield, the axeman bandit can raise it during combat.",
                        "Example: minecraft:shield,10",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("axemanBanditOffhandPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        AXEMAN_BANDIT_HELMET_POOL = BUILDER.comment(
                        "Weighted helmet pool for axeman bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no helmet.",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("axemanBanditHelmetPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        AXEMAN_BANDIT_CHESTPLATE_POOL = BUILDER.comment(
                        "Weighted chestplate pool for axeman bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no chestplate.",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("axemanBanditChestplatePool", List.of(), BanditConfig::isValidWeightedItemEntry);

        AXEMAN_BANDIT_LEGGINGS_POOL = BUILDER.comment(
                        "Weighted leggings pool for axeman bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no leggings.",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("axemanBanditLeggingsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        AXEMAN_BANDIT_BOOTS_POOL = BUILDER.comment(
                        "Weighted boots pool for axeman bandit.",
                        "Format: item_id,weight",
                        "Use minecraft:air,weight for no boots.",
                        "Legacy plain item ids are also accepted and count as weight 1."
                )
                .defineList("axemanBanditBootsPool", List.of(), BanditConfig::isValidWeightedItemEntry);

        // Leaves Equipment and enters Stats for the axeman.
        BUILDER.pop();
        BUILDER.push("Stats");

        // Default 24.0, the highest max health of the four bandit kinds.
        AXEMAN_BANDIT_MAX_HEALTH = BUILDER.comment("Axeman bandit's maximum health.")
                .defineInRange("axemanBanditMaxHealth", 24.0D, 1.0D, 1024.0D);

        // Default 0.24, slightly below the 0.25 of the other three kinds.
        AXEMAN_BANDIT_MOVEMENT_SPEED = BUILDER.comment("Axeman bandit's movement speed.")
                .defineInRange("axemanBanditMovementSpeed", 0.24D, 0.01D, 10.0D);

        // Default 5.0, compared with 1.0 for the other three kinds.
        AXEMAN_BANDIT_ATTACK_DAMAGE = BUILDER.comment("Axeman bandit's melee attack damage.")
                .defineInRange("axemanBanditAttackDamage", 5.0D, 0.0D, 1024.0D);

        AXEMAN_BANDIT_FOLLOW_RANGE = BUILDER.comment("Axeman bandit's follow range.")
                .defineInRange("axemanBanditFollowRange", 32.0D, 1.0D, 2048.0D);

        // Default 2.0; the other three kinds default to 0.0.
        AXEMAN_BANDIT_ARMOR = BUILDER.comment("Axeman bandit's armor value.")
                .defineInRange("axemanBanditArmor", 2.0D, 0.0D, 30.0D);

        AXEMAN_BANDIT_ARMOR_TOUGHNESS = BUILDER.comment("Axeman bandit's armor toughness value.")
                .defineInRange("axemanBanditArmorToughness", 0.0D, 0.0D, 20.0D);

        AXEMAN_BANDIT_PLAYER_DETECTION_RANGE = BUILDER.comment("How far away the axeman bandit can detect and target players.")
                .defineInRange("axemanBanditPlayerDetectionRange", 18.0D, 1.0D, 128.0D);

        // Default 6, one more than the 5 of the other kinds.
        AXEMAN_BANDIT_XP_REWARD = BUILDER.comment("Experience points dropped by axeman bandit on death.")
                .defineInRange("axemanBanditXpReward", 6, 0, 10000);

        // Leaves Stats and enters Combat for the axeman.
        BUILDER.pop();
        BUILDER.push("Combat");

        // Default 24 ticks, slower than the normal bandit's 20.
        AXEMAN_BANDIT_ATTACK_INTERVAL_TICKS = BUILDER.comment(
                        "How many ticks the axeman bandit waits between melee attacks. 20 ticks = 1 second."
                )
                .defineInRange("axemanBanditAttackIntervalTicks", 24, 1, 200);

        AXEMAN_BANDIT_ATTACK_REACH = BUILDER.comment("How far the axeman bandit can reach with melee attacks.")
                .defineInRange("axemanBanditAttackReach", 1.5D, 0.5D, 16.0D);

        // The shield options from here to the knockback multiplier use the same ranges and
        // defaults as the normal bandit's shield options.
        AXEMAN_BANDIT_SHIELD_USE_ENABLED = BUILDER.comment(
                        "If true, an axeman bandit with a shield in offhand can raise it during combat.")
                .define("axemanBanditShieldUseEnabled", true);

        AXEMAN_BANDIT_SHIELD_COOLDOWN_TICKS = BUILDER.comment(
                        "How many ticks the axeman bandit waits before using the shield again. 100 ticks = 5 seconds."
                )
                .defineInRange("axemanBanditShieldCooldownTicks", 100, 1, 1200);

        AXEMAN_BANDIT_SHIELD_HOLD_TICKS = BUILDER.comment(
                        "How many ticks the axeman bandit keeps the shield raised. 40 ticks = 2 seconds."
                )
                .defineInRange("axemanBanditShieldHoldTicks", 40, 1, 400);

        AXEMAN_BANDIT_SHIELD_MAX_TARGET_DISTANCE = BUILDER.comment(
                        "Maximum target distance at which the axeman bandit may raise the shield.")
                .defineInRange("axemanBanditShieldMaxTargetDistance", 6.0D, 1.0D, 64.0D);

        AXEMAN_BANDIT_SHIELD_MOVEMENT_MODE = BUILDER.comment(
                        "How the axeman bandit moves while holding up a shield.",
                        "STOP = stand still while blocking",
                        "SLOW = move slower while blocking",
                        "NORMAL = move at normal speed while blocking")
                .defineEnum("axemanBanditShieldMovementMode", ShieldMovementMode.SLOW);

        AXEMAN_BANDIT_SHIELD_SLOW_MOVE_MULTIPLIER = BUILDER.comment(
                        "Movement speed multiplier used while blocking when axemanBanditShieldMovementMode is set to SLOW.")
                .defineInRange("axemanBanditShieldSlowMoveMultiplier", 0.75D, 0.05D, 1.0D);

        AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_REDUCTION_ENABLED = BUILDER.comment(
                        "If true, knockback is reduced while the axeman bandit is actively holding up a shield.")
                .define("axemanBanditShieldBlockKnockbackReductionEnabled", true);

        AXEMAN_BANDIT_SHIELD_BLOCK_KNOCKBACK_MULTIPLIER = BUILDER.comment(
                        "Knockback multiplier applied while the axeman bandit is actively holding up a shield.",
                        "0.0 = almost no knockback, 1.0 = normal knockback.")
                .defineInRange("axemanBanditShieldBlockKnockbackMultiplier", 0.05D, 0.0D, 1.0D);

        // Leaves Combat and enters Death Loot for the axeman.
        BUILDER.pop();
        BUILDER.push("Death Loot");

        // Unlike the other drop lists, this option text carries no examples; the default is still
        // an empty list.
        AXEMAN_BANDIT_EXTRA_DROPS = BUILDER.comment(
                        "Extra death drops for axeman bandit.",
                        "Format: item_id,chance,min,max",
                        "Chance must be between 0.0 and 1.0."
                )
                .defineList("axemanBanditExtraDrops", List.of(), BanditConfig::isValidDropEntry);

        // Three pops close Death Loot, Axeman Bandit and Mobs, returning to the root before
        // Stealing opens.
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.pop();
        // Opens Stealing, then Player; the later Ground and Containers subsections are siblings of
        // Player.
        BUILDER.push("Stealing");
        BUILDER.push("Player");

        CAN_STEAL = BUILDER.comment("Can the normal bandit steal items from the player?")
                .define("canSteal", true);

        // The literals 0.5, 0.0 and 1.0 are already doubles without a D suffix, so this still
        // yields a DoubleValue.
        STEAL_CHANCE = BUILDER.comment("The probability (0.0 to 1.0) of the normal bandit stealing an item from a player.")
                .defineInRange("stealChance", 0.5, 0.0, 1.0);

        // The default lists six plain item ids and no tags; the validator would also accept
        // '#'-prefixed tags.
        PLAYER_STEALABLE_ITEMS = BUILDER.comment(
                        "List of item IDs or item tags the normal bandit can steal from player inventory.",
                        "Examples: minecraft:iron_ingot, minecraft:diamond, #c:ingots"
                )
                .defineList("playerStealableItems", List.of(
                        "minecraft:iron_ingot",
                        "minecraft:gold_ingot",
                        "minecraft:copper_ingot",
                        "minecraft:netherite_ingot",
                        "minecraft:diamond",
                        "minecraft:emerald"
                ), BanditConfig::isValidIdOrTag);

        // Both bounds default to 1, so by default one item is taken per theft.
        PLAYER_STEAL_ITEM_COUNT_MIN = BUILDER.comment(
                        "Minimum number of items a bandit steals at once from a player inventory.")
                .defineInRange("playerStealItemCountMin", 1, 1, 64);

        PLAYER_STEAL_ITEM_COUNT_MAX = BUILDER.comment(
                        "Maximum number of items a bandit steals at once from a player inventory.")
                .defineInRange("playerStealItemCountMax", 1, 1, 64);

        // Leaves Player and enters Ground, still inside Stealing.
        BUILDER.pop();
        BUILDER.push("Ground");

        CAN_STEAL_FROM_GROUND = BUILDER.comment(
                        "Can bandits pick up dropped items from the ground?")
                .define("canStealFromGround", true);

        // Default 16.0 within 1.0 to 64.0.
        GROUND_STEAL_DETECTION_RANGE = BUILDER.comment(
                        "How far bandits can detect dropped items on the ground.")
                .defineInRange("groundStealDetectionRange", 16.0D, 1.0D, 64.0D);

        // Default 2.0 within 0.5 to 8.0, well under the detection range.
        GROUND_STEAL_PICKUP_RANGE = BUILDER.comment(
                        "How close a bandit must be to pick up a dropped item.")
                .defineInRange("groundStealPickupRange", 2.0D, 0.5D, 8.0D);

        REQUIRE_LINE_OF_SIGHT_FOR_GROUND_STEAL = BUILDER.comment(
                        "If true, bandits only target dropped items they can directly see.")
                .define("requireLineOfSightForGroundSteal", true);

        // The default is the same six item ids as the player list; the two lists are separate keys
        // and can differ.
        GROUND_STEALABLE_ITEMS = BUILDER.comment(
                        "List of item IDs or item tags bandits can steal from the ground.",
                        "Examples: minecraft:diamond, minecraft:iron_ingot, #c:ingots")
                .defineList("groundStealableItems", List.of(
                        "minecraft:iron_ingot",
                        "minecraft:gold_ingot",
                        "minecraft:copper_ingot",
                        "minecraft:netherite_ingot",
                        "minecraft:diamond",
                        "minecraft:emerald"
                ), BanditConfig::isValidIdOrTag);

        // Leaves Ground and enters Containers, still inside Stealing.
        BUILDER.pop();
        BUILDER.push("Containers");

        CAN_STEAL_FROM_CONTAINERS = BUILDER.comment(
                        "Can bandits steal items from containers like chests, barrels and shulker boxes?")
                .define("canStealFromContainers", true);

        // The default mixes three block ids and one block tag; isValidIdOrTag accepts both forms.
        LOOTABLE_CONTAINER_BLOCKS = BUILDER.comment(
                        "List of lootable container block ids or block tags.",
                        "Examples: minecraft:chest, minecraft:barrel, #minecraft:shulker_boxes")
                .defineList("lootableContainerBlocks", List.of(
                        "minecraft:chest",
                        "minecraft:trapped_chest",
                        "minecraft:barrel",
                        "#minecraft:shulker_boxes"
                ), BanditConfig::isValidIdOrTag);

        // Items and blocks are configured separately: this list filters what is taken, and the
        // previous list filters which blocks are containers.
        CONTAINER_STEALABLE_ITEMS = BUILDER.comment(
                        "List of item IDs or item tags bandits can steal from containers.",
                        "Examples: minecraft:diamond, minecraft:iron_ingot, #c:ingots")
                .defineList("containerStealableItems", List.of(
                        "minecraft:iron_ingot",
                        "minecraft:gold_ingot",
                        "minecraft:copper_ingot",
                        "minecraft:netherite_ingot",
                        "minecraft:diamond",
                        "minecraft:emerald"
                ), BanditConfig::isValidIdOrTag);

        // Both bounds default to 1 and are limited to 1 through 64.
        CONTAINER_STEAL_ITEM_COUNT_MIN = BUILDER.comment(
                        "Minimum number of items a bandit steals at once from a container.")
                .defineInRange("containerStealItemCountMin", 1, 1, 64);

        CONTAINER_STEAL_ITEM_COUNT_MAX = BUILDER.comment(
                        "Maximum number of items a bandit steals at once from a container.")
                .defineInRange("containerStealItemCountMax", 1, 1, 64);

        // Default 10.0 within 1.0 to 64.0.
        CONTAINER_STEAL_DETECTION_RANGE = BUILDER.comment(
                        "How far bandits can detect lootable containers.")
                .defineInRange("containerStealDetectionRange", 10.0D, 1.0D, 64.0D);

        // Default 2.5 within 1.0 to 8.0.
        CONTAINER_STEAL_INTERACT_RANGE = BUILDER.comment(
                        "How close a bandit must be to open and loot a container.")
                .defineInRange("containerStealInteractRange", 2.5D, 1.0D, 8.0D);

        REQUIRE_LINE_OF_SIGHT_FOR_CONTAINER_STEAL = BUILDER.comment(
                        "If true, bandits only target containers they can directly see.")
                .define("requireLineOfSightForContainerSteal", true);

        // Range 1 to 400 ticks, so at most 20 seconds of searching.
        CONTAINER_SEARCH_TIMEOUT_TICKS = BUILDER.comment(
                        "How long the bandit searches an opened container before giving up if the wanted item is not found. 40 ticks = 2 seconds."
                )
                .defineInRange("containerSearchTimeoutTicks", 40, 1, 400);

        // Default 20 ticks; with the count bounds at their default of 1, a single item is taken.
        CONTAINER_STEAL_INTERVAL_TICKS = BUILDER.comment(
                        "How many ticks between each stolen item from a container. 20 ticks = 1 second."
                )
                .defineInRange("containerStealIntervalTicks", 20, 1, 200);

        // The only tick option here that allows 0; the default is 10 ticks, half a second.
        CONTAINER_LOOT_RAISE_HAND_TICKS = BUILDER.comment(
                        "How long the bandit keeps its arms raised while looting a container.")
                .defineInRange("containerLootRaiseHandTicks", 10, 0, 200);

        // Two pops close Containers and Stealing, returning to the root.
        BUILDER.pop();
        BUILDER.pop();
        // The section name contains '&' and a space; it is used as written as a path element,
        // followed by the Group subsection.
        BUILDER.push("Group & Escape");
        BUILDER.push("Group");

        ENABLE_GROUP_STAY_CLOSE = BUILDER.comment(
                        "If true, bandits try to stay close to their own group while not in combat.")
                .define("enableGroupStayClose", true);

        // Default 10.0 within 2.0 to 64.0.
        BANDIT_GROUP_MAX_DISTANCE = BUILDER.comment(
                        "Maximum distance bandits try to allow between each other before regrouping.")
                .defineInRange("banditGroupMaxDistance", 10.0D, 2.0D, 64.0D);

        // Default 6.0 within 1.0 to 64.0, which by default is 4.0 below the max distance.
        BANDIT_GROUP_RETURN_DISTANCE = BUILDER.comment(
                        "Distance at which regrouping stops and bandits return to normal wandering.")
                .defineInRange("banditGroupReturnDistance", 6.0D, 1.0D, 64.0D);

        // Leaves Group and enters Escape, still inside Group & Escape.
        BUILDER.pop();
        BUILDER.push("Escape");

        ENABLE_ESCAPE_AFTER_STEAL = BUILDER.comment(
                        "If true, bandits run away after stealing enough items from containers or players.")
                .define("enableEscapeAfterSteal", true);

        // Range 1 to 256 items, default 5.
        ESCAPE_AFTER_STOLEN_INGOTS = BUILDER.comment(
                        "How many stolen items are needed before the bandit starts escaping.")
                .defineInRange("escapeAfterStolenIngots", 5, 1, 256);

        // Default 28.0 within 4.0 to 256.0.
        ESCAPE_DISTANCE_FROM_PLAYERS = BUILDER.comment(
                        "How far the bandit tries to get away from players before considering itself escaped.")
                .defineInRange("escapeDistanceFromPlayers", 28.0D, 4.0D, 256.0D);

        // Default 1.35 within 0.1 to 4.0.
        ESCAPE_SPEED = BUILDER.comment(
                        "Movement speed multiplier while escaping.")
                .defineInRange("escapeSpeed", 1.35D, 0.1D, 4.0D);

        DESPAWN_AFTER_ESCAPE = BUILDER.comment(
                        "If true, escaped bandits can disappear after staying unseen for a while.")
                .define("despawnAfterEscape", true);

        // Measured in seconds: the default 10 is 200 ticks at 20 ticks per second, and the maximum
        // 3600 is one hour.
        ESCAPE_DESPAWN_DELAY_SECONDS = BUILDER.comment(
                        "How many seconds an escaped bandit must remain unseen before disappearing.")
                .defineInRange("escapeDespawnDelaySeconds", 10, 1, 3600);

        // Default 32.0 within 4.0 to 256.0.
        ESCAPE_UNSEEN_CHECK_RANGE = BUILDER.comment(
                        "Range used to check whether a player can still see the escaped bandit.")
                .defineInRange("escapeUnseenCheckRange", 32.0D, 4.0D, 256.0D);

        // Two pops close Escape and Group & Escape, back to the root.
        BUILDER.pop();
        BUILDER.pop();
        // Opens Spawn, then Natural; Groups follows as a sibling of Natural.
        BUILDER.push("Spawn");
        BUILDER.push("Natural");

        // Default 0.2 within 0.0 to 1.0; as with STEAL_CHANCE, plain double literals are used.
        SPAWN_CHANCE = BUILDER.comment("Chance for a bandit pack to spawn naturally.")
                .defineInRange("spawnChance", 0.2, 0.0, 1.0);

        // Default ALWAYS; the config file stores the constant name.
        SPAWN_TIME_MODE = BUILDER.comment("When bandits can spawn naturally: DAY, NIGHT, ALWAYS")
                .defineEnum("spawnTimeMode", SpawnTimeMode.ALWAYS);

        ENABLE_NATURAL_BANDIT_LIMIT = BUILDER.comment(
                        "If true, natural bandit spawning is limited by the maximum alive bandit count.")
                .define("enableNaturalBanditLimit", false);

        // Range 1 to 1000, default 15.
        MAX_NATURAL_BANDITS_ALIVE = BUILDER.comment(
                        "Maximum number of alive bandits allowed for natural spawning.")
                .defineInRange("maxNaturalBanditsAlive", 15, 1, 1000);

        // The only list here defined with defineListAllowEmpty, which takes its path as a list of
        // strings, here the single element "allowedSpawnBiomes"; each element is checked with
        // isValidId.
        ALLOWED_SPAWN_BIOMES = BUILDER.comment(
                        "List of biome IDs where bandits can spawn naturally.",
                        "Examples: minecraft:plains, minecraft:forest, minecraft:desert",
                        "Leave empty to allow spawning in all biomes."
                )
                .defineListAllowEmpty(List.of("allowedSpawnBiomes"), List.of(), BanditConfig::isValidId);

        REQUIRE_OPEN_SKY_FOR_NATURAL_SPAWN = BUILDER.comment(
                        "If true, natural bandit spawns require open sky above the spawn position so they do not spawn in caves.")
                .define("requireOpenSkyForNaturalSpawn", true);

        // Range 0 to 32 blocks, default 0.
        MAX_NATURAL_SPAWN_BELOW_SURFACE = BUILDER.comment(
                        "How many blocks below the local surface a natural bandit spawn may still be allowed. 0 = surface only.")
                .defineInRange("maxNaturalSpawnBelowSurface", 0, 0, 32);

        // Leaves Natural and enters Groups, still inside Spawn.
        BUILDER.pop();
        BUILDER.push("Groups");

        // With the defaults, the four minima sum to 1 and the four maxima sum to 7: normal 1 to 3,
        // archer 0 to 2, crossbow 0 to 1, axeman 0 to 1.
        NORMAL_BANDIT_MIN_PER_GROUP = BUILDER.comment(
                        "Minimum total number of normal bandits in a group. Includes the leader if the group starts with a normal bandit.")
                .defineInRange("normalBanditMinPerGroup", 1, 0, 40);

        NORMAL_BANDIT_MAX_PER_GROUP = BUILDER.comment(
                        "Maximum total number of normal bandits in a group. Includes the leader if the group starts with a normal bandit.")
                .defineInRange("normalBanditMaxPerGroup", 3, 0, 40);

        // The non-normal kinds all default to a minimum of 0.
        ARCHER_BANDIT_MIN_PER_GROUP = BUILDER.comment(
                        "Minimum total number of archer bandits in a group.")
                .defineInRange("archerBanditMinPerGroup", 0, 0, 40);

        ARCHER_BANDIT_MAX_PER_GROUP = BUILDER.comment(
                        "Maximum total number of archer bandits in a group.")
                .defineInRange("archerBanditMaxPerGroup", 2, 0, 40);

        CROSSBOW_BANDIT_MIN_PER_GROUP = BUILDER.comment(
                        "Minimum total number of crossbow bandits in a group.")
                .defineInRange("crossbowBanditMinPerGroup", 0, 0, 40);

        CROSSBOW_BANDIT_MAX_PER_GROUP = BUILDER.comment(
                        "Maximum total number of crossbow bandits in a group.")
                .defineInRange("crossbowBanditMaxPerGroup", 1, 0, 40);

        AXEMAN_BANDIT_MIN_PER_GROUP = BUILDER.comment(
                        "Minimum total number of axeman bandits in a group.")
                .defineInRange("axemanBanditMinPerGroup", 0, 0, 40);

        AXEMAN_BANDIT_MAX_PER_GROUP = BUILDER.comment(
                        "Maximum total number of axeman bandits in a group.")
                .defineInRange("axemanBanditMaxPerGroup", 1, 0, 40);

        // Two pops close Groups and Spawn, leaving the builder at the root with every pushed
        // section closed.
        BUILDER.pop();
        BUILDER.pop();

        // Freezes everything defined above into the spec; the value handles assigned earlier
        // belong to this SPEC.
        SPEC = BUILDER.build();
    }
}
