package net.minecraft.core.component;

/** Stand-in for the game's DataComponentType: the key of one kind of value an item stack carries. */
public final class DataComponentType<T> {
    private DataComponentType() {
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public static final class Builder<T> {
        public DataComponentType<T> build() {
            return new DataComponentType<>();
        }
    }
}
