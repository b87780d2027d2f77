/*
 * Runs one WorldEdit brush for a stroke inside a new edit session for the actor. It passes the
 * context's target, palette and size to the brush. The session is added to the player's history
 * whether the brush finishes or throws. The edit session is closed afterwards.
 */
package net.pelvora.bettergopaint.brush;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.command.tool.brush.Brush;
import com.sk89q.worldedit.extension.platform.Actor;

import org.jetbrains.annotations.NotNull;

public final class StrokeRunner {

    private StrokeRunner() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    public static void run(
            @NotNull Actor actor,
            @NotNull LocalSession localSession,
            @NotNull Brush stroke,
            @NotNull StrokeContext context
    ) throws MaxChangedBlocksException {
        // Try-with-resources closes the edit session after the inner finally has run, so it is
        // remembered first and then closed.
        try (EditSession editSession = localSession.createEditSession(actor)) {
            try {
                stroke.build(editSession, context.target(), context.palette(), context.size());
            } finally {
                // In a finally block so a stroke that stops partway, for example on
                // MaxChangedBlocksException, is still recorded in history and can be undone; the
                // exception then reaches the caller.
                localSession.remember(editSession);
            }
        }
    }
}
