/*
 * Numeric variants of SectorMemoryItem. Their increment and decrement read the current value
 * through get and write the result through set on the same memory. A missing key therefore starts
 * from the default value, which is stored first.
 */
package daldedex.fob.utils.data.campaign;

public class SectorMemoryItemTypes {
    /**
     * The type parameter N is not bounded to numeric types.
     */
    public static abstract class NumberMemoryItem<N> extends SectorMemoryItem<N> {
        public NumberMemoryItem(String memKey, N defaultValue, MemoryType memoryType) {
            super(memKey, defaultValue, memoryType);
        }

        public abstract void increment(N value);

        public abstract void decrement(N value);
    }

    public static class IntegerMemoryItem extends NumberMemoryItem<Integer> {
        public IntegerMemoryItem(String memKey, Integer defaultValue, MemoryType memoryType) {
            super(memKey, defaultValue, memoryType);
        }

        /**
         * For example, a default of 5 and increment(3) on an absent key stores 5 and then 8. Int
         * overflow wraps, and a null argument throws on unboxing.
         */
        @Override
        public void increment(Integer value) {
            set(get() + value);
        }

        /**
         * There is no lower bound, so decrementing below zero stores a negative number.
         */
        @Override
        public void decrement(Integer value) {
            set(get() - value);
        }
    }

    public static class FloatMemoryItem extends NumberMemoryItem<Float> {
        public FloatMemoryItem(String memKey, Float defaultValue, MemoryType memoryType) {
            super(memKey, defaultValue, memoryType);
        }

        /**
         * Float arithmetic applies, so repeated small steps can gather rounding error.
         */
        @Override
        public void increment(Float value) {
            set(get() + value);
        }

        @Override
        public void decrement(Float value) {
            set(get() - value);
        }
    }
}
