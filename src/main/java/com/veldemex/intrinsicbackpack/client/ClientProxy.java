/*
 * Client proxy whose sided setup registers the open-backpack key binding first and the button bar
 * integration second.
 */
package com.veldemex.intrinsicbackpack.client;

import com.veldemex.intrinsicbackpack.CommonProxy;
import com.veldemex.intrinsicbackpack.integration.buttonbar.ButtonBarRegistration;

public class ClientProxy extends CommonProxy {

    @Override
    public void registerSidedHandlers() {
        KeyBindings.register();
        ButtonBarRegistration.register();
    }

}
