package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's GoalSelector: keeps a mob's goals with their priorities. The stand-in runs no AI. */
public class GoalSelector {
    private final Map<Goal, Integer> goals = new LinkedHashMap<>();

    public void addGoal(int priority, Goal goal) {
        goals.put(goal, priority);
    }
}
