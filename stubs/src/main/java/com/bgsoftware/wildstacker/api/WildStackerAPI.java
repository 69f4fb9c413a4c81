// Stand-in for WildStacker's WildStackerAPI: only what this project calls, plus a setter for the stack sizes.
package com.bgsoftware.wildstacker.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.LivingEntity;

public final class WildStackerAPI {
   private static final Map<Object, Integer> AMOUNTS = new ConcurrentHashMap<>();

   private WildStackerAPI() {
   }

   public static void setStackAmount(Object blockOrEntity, int amount) {
      AMOUNTS.put(blockOrEntity, amount);
   }

   public static int getBarrelAmount(Block block) {
      return amountOf(block);
   }

   public static int getSpawnersAmount(CreatureSpawner spawner) {
      return amountOf(spawner.getBlock());
   }

   public static int getEntityAmount(LivingEntity entity) {
      return amountOf(entity);
   }

   /**
    * Sizes come only from setStackAmount, and unset or null keys give 1. WildStacker reads its
    * real stacks instead.
    */
   private static int amountOf(Object key) {
      Integer amount = key == null ? null : AMOUNTS.get(key);
      return amount == null ? 1 : amount;
   }
}
