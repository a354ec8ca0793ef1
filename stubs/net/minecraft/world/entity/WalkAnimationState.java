package net.minecraft.world.entity;

/** Stand-in for the game's WalkAnimationState. */
public class WalkAnimationState {
    private float speed;

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
