// Stand-in for Citizens' NPCRegistry: only what this project calls, plus addNPC to mark an NPC.
package net.citizensnpcs.api.npc;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Entity;

public class NPCRegistry {
   private final Set<Entity> npcs = Collections.newSetFromMap(new ConcurrentHashMap<Entity, Boolean>());

   public boolean isNPC(Entity entity) {
      return entity != null && npcs.contains(entity);
   }

   public void addNPC(Entity entity) {
      npcs.add(entity);
   }
}
