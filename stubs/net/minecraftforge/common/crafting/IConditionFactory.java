/* Stand-in for Forge 1.12.2's IConditionFactory: a recipe condition named in _factories.json. */
package net.minecraftforge.common.crafting;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

public interface IConditionFactory {

    BooleanSupplier parse(JsonContext context, JsonObject json);
}
