package net.minecraft.world.level.block.state;

/** Stand-in for the game's BlockBehaviour: a block's properties. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        private float destroyTime;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Only the destroy time is set, while the game's version also sets explosion resistance to
         * the same value.
         */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public float getDestroyTime() {
            return destroyTime;
        }
    }
}
