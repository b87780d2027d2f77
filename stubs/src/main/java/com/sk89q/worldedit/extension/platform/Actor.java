// Stand-in for FastAsyncWorldEdit's Actor: who edits, with their session.
package com.sk89q.worldedit.extension.platform;

import com.sk89q.worldedit.LocalSession;

public interface Actor {

    LocalSession getSession();
}
