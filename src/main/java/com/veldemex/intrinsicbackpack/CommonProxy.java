package com.veldemex.intrinsicbackpack;

/**
 * Installed by SidedProxy on dedicated servers, where the sided hook does nothing.
 */
public class CommonProxy {

    /**
     * Called from init. The client proxy overrides this to register its client-only handlers.
     */
    public void registerSidedHandlers() {}
}
