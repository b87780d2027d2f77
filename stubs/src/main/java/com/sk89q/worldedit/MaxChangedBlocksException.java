// Stand-in for FastAsyncWorldEdit's checked exception for an edit past the block change limit.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {
}
