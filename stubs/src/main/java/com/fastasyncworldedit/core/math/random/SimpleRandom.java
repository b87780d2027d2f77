// Stand-in for FastAsyncWorldEdit's SimpleRandom: a number in [0, 1) for a position.
package com.fastasyncworldedit.core.math.random;

public interface SimpleRandom {

    double nextDouble(int x, int y, int z);
}
