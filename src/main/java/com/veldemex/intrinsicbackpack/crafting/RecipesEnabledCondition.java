package com.veldemex.intrinsicbackpack.crafting;

import com.google.gson.JsonObject;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;

import java.util.function.BooleanSupplier;

import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;

/**
 * Recipe condition backed by the {@code enable_recipes} config option: a
 * recipe using it only loads when recipes are enabled.
 */
public class RecipesEnabledCondition implements IConditionFactory {

    @Override
    public BooleanSupplier parse(final JsonContext context, final JsonObject json) {
        // A method reference is returned, so the flag is read each time Forge evaluates the
        // condition, not when parse runs. The JSON contents are not used.
        return BackpackConfig::recipesEnabled;
    }
}
