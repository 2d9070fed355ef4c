/* Stand-in game, not Minecraft or Forge: plays Forge's loader, an integrated server and one client in
 * one process, like single-player, so a mod written for 1.12.2 can be started and played. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.inventorybuttonbar.api.InventoryButtonBar;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class StandInGame {

    /** Player-visible lines of the stand-in (what a player would read on screen). */
    private static final Logger LOG = LogManager.getLogger("StandIn");

    /** The vanilla items the runs and the mod's recipes name. */
    private static final String[] VANILLA_ITEMS = { "stone", "cobblestone", "dirt", "diamond", "iron_ingot",
            "gold_ingot", "leather", "chest", "hopper", "bedrock" };

    private final Path gameDir;
    private final String modId;
    private final Object mod;
    private final MinecraftServer server = new MinecraftServer();
    private final WorldServer world = new WorldServer();
    private final World clientWorld = new World(true);
    /** Config option name → the @Config file name holding it, for changeConfig. */
    private final Map<String, String> configFileOf = new HashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();

    private StandInGame(Path gameDir, String modId, Object mod) {
        this.gameDir = gameDir;
        this.modId = modId;
        this.mod = mod;
    }

    /** A crafting recipe the game kept: its name, result item and ingredient items. */
    public static final class Recipe {
        public final String name;
        public final String result;
        public final List<String> ingredients;

        Recipe(String name, String result, List<String> ingredients) {
            this.name = name;
            this.result = result;
            this.ingredients = Collections.unmodifiableList(ingredients);
        }

        @Override
        public String toString() {
            return name + ": " + ingredients + " -> " + result;
        }
    }

    // ---- starting: Forge's loader ----

    /** Starts a fresh game in {@code gameDir} with the mod whose {@code @Mod} class is given, as Forge loads it. */
    public static StandInGame start(Path gameDir, Class<?> modClass) {
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation == null) {
            throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        }
        resetStaticState();
        registerVanillaItems();
        try (ModSource source = ModSource.of(modClass)) {
            List<Class<?>> classes = source.classes(modClass);
            StandInGame game = new StandInGame(gameDir, annotation.modid(), modClass.getDeclaredConstructor().newInstance());
            game.load(classes, source.root);
            return game;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + modClass.getName(), e);
        }
    }

    private static void resetStaticState() {
        MinecraftForge.EVENT_BUS.clear();
        ForgeRegistries.ITEMS.clear();
        CapabilityManager.INSTANCE.clear();
        NetworkRegistry.INSTANCE.clear();
        KeyBinding.clear();
        InventoryButtonBar.clear();
        I18n.clear();
        Minecraft.reset();
        GuiScreen.shiftDown = false;
    }

    private static void registerVanillaItems() {
        for (String name : VANILLA_ITEMS) {
            ForgeRegistries.ITEMS.register(new Item().setRegistryName(new ResourceLocation("minecraft", name)));
        }
    }

    private void load(List<Class<?>> classes, Path modRoot) throws ReflectiveOperationException, IOException {
        ConfigManager.setConfigDir(Files.createDirectories(gameDir.resolve("config")));
        for (Class<?> type : classes) {
            Config config = type.getAnnotation(Config.class);
            if (config != null && config.modid().equals(modId)) {
                ConfigManager.register(type);
                rememberConfigOptions(type, config.name().isEmpty() ? modId : config.name());
            }
        }
        ConfigManager.sync(modId, Config.Type.INSTANCE);
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
                if (instance != null && (instance.value().isEmpty() || instance.value().equals(modId))) {
                    setStatic(field, mod);
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    // single-player: the client side's proxy
                    setStatic(field, Class.forName(proxy.clientSide(), true, type.getClassLoader())
                            .getDeclaredConstructor().newInstance());
                }
            }
            if (hasStaticField(type, CapabilityInject.class)) {
                CapabilityManager.INSTANCE.injectInto(type);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // every side: one process plays both the client and the integrated server
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
        callModHandlers(new FMLPreInitializationEvent());
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        callModHandlers(new FMLInitializationEvent());
        I18n.load(Collections.singletonList(modId));
        loadRecipes(modRoot.resolve("assets/" + modId + "/recipes"));
        callModHandlers(new FMLServerStartingEvent(server));
        LOG.info("Started {} in {}", modId, gameDir);
    }

    private void rememberConfigOptions(Class<?> type, String fileName) {
        for (Field field : type.getDeclaredFields()) {
            Config.Name name = field.getAnnotation(Config.Name.class);
            if (Modifier.isStatic(field.getModifiers())) {
                configFileOf.put(name == null ? field.getName() : name.value(), fileName);
            }
        }
    }

    private static boolean hasStaticField(Class<?> type, Class<? extends java.lang.annotation.Annotation> marker) {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(marker)) {
                return true;
            }
        }
        return false;
    }

    private static void setStatic(Field field, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Calls each {@code @Mod.EventHandler} method of the mod that takes this event. */
    private void callModHandlers(Object event) throws IllegalAccessException {
        for (Method method : mod.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                method.setAccessible(true);
                try {
                    method.invoke(mod, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                }
            }
        }
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new IllegalStateException(cause);
    }

    // ---- recipes: Forge's recipe loader ----

    /** Reads _factories.json, then keeps each recipe whose conditions hold and whose items are registered. */
    private void loadRecipes(Path folder) throws IOException, ReflectiveOperationException {
        if (!Files.isDirectory(folder)) {
            return;
        }
        Map<String, IConditionFactory> conditions = new HashMap<>();
        Path factories = folder.resolve("_factories.json");
        if (Files.exists(factories)) {
            JsonObject declared = readJson(factories).getAsJsonObject().getAsJsonObject("conditions");
            if (declared != null) {
                for (Entry<String, JsonElement> entry : declared.entrySet()) {
                    Class<?> type = Class.forName(entry.getValue().getAsString(), true, mod.getClass().getClassLoader());
                    conditions.put(modId + ":" + entry.getKey(),
                            (IConditionFactory) type.getDeclaredConstructor().newInstance());
                }
            }
        }
        List<Path> files;
        try (Stream<Path> listed = Files.list(folder)) {
            files = listed.filter(p -> p.getFileName().toString().endsWith(".json")
                    && !p.getFileName().toString().startsWith("_")).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            String fileName = file.getFileName().toString();
            String name = modId + ":" + fileName.substring(0, fileName.length() - ".json".length());
            JsonObject json = readJson(file).getAsJsonObject();
            String problem = conditionProblem(json, conditions);
            if ("".equals(problem)) {
                continue; // a condition does not hold: the recipe is not loaded, as in Forge
            }
            List<String> ingredients = new ArrayList<>();
            collectItems(json.get("ingredients"), ingredients);
            if (json.has("key")) {
                for (Entry<String, JsonElement> entry : json.getAsJsonObject("key").entrySet()) {
                    collectItems(entry.getValue(), ingredients);
                }
            }
            List<String> result = new ArrayList<>();
            collectItems(json.get("result"), result);
            if (problem == null && (result.size() != 1 || ingredients.isEmpty())) {
                problem = "it needs one result item and at least one ingredient item";
            }
            if (problem == null) {
                for (String item : concat(ingredients, result)) {
                    if (item.isEmpty() || !ForgeRegistries.ITEMS.containsKey(new ResourceLocation(item))) {
                        problem = "item \"" + item + "\" is not registered";
                        break;
                    }
                }
            }
            if (problem != null) {
                LOG.warn("Skipped recipe {}: {}", name, problem);
                continue;
            }
            recipes.add(new Recipe(name, result.get(0), ingredients));
            LOG.info("Loaded recipe {}", recipes.get(recipes.size() - 1));
        }
    }

    /** null when every condition holds, "" when one does not, else why the conditions cannot be read. */
    private String conditionProblem(JsonObject recipe, Map<String, IConditionFactory> factories) {
        JsonArray list = recipe.has("conditions") ? recipe.getAsJsonArray("conditions") : new JsonArray();
        for (JsonElement element : list) {
            JsonObject condition = element.getAsJsonObject();
            String type = condition.has("type") ? condition.get("type").getAsString() : "";
            IConditionFactory factory = factories.get(type);
            if (factory == null) {
                return "unknown condition type \"" + type + "\"";
            }
            if (!factory.parse(new JsonContext(modId), condition).getAsBoolean()) {
                return "";
            }
        }
        return null;
    }

    /** Adds the "item" names of an ingredient, a list of alternatives, or a result; "" for one without. */
    private static void collectItems(JsonElement element, List<String> into) {
        if (element == null) {
            return;
        }
        if (element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) {
                collectItems(each, into);
            }
        } else if (element.isJsonObject()) {
            JsonElement item = element.getAsJsonObject().get("item");
            into.add(item == null ? "" : item.getAsString());
        }
    }

    private static List<String> concat(List<String> first, List<String> second) {
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    private static JsonElement readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** The recipes the game kept, in file-name order. */
    public List<Recipe> recipes() {
        return Collections.unmodifiableList(recipes);
    }

    // ---- players: the integrated server ----

    /** The client's player logs in: a server player, its client copy, then PlayerLoggedInEvent. */
    public EntityPlayerMP login(String name) {
        EntityPlayerMP player = newServerPlayer(name);
        connectClient(player);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        LOG.info("{} joined the game", name);
        return player;
    }

    /** Another player joins the server (no client here). */
    public EntityPlayerMP join(String name) {
        EntityPlayerMP player = newServerPlayer(name);
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        LOG.info("{} joined the game", name);
        return player;
    }

    /** Sets the player's permission level (0 a plain player, 2 an operator who may use cheats). */
    public void setPermissionLevel(EntityPlayerMP player, int level) {
        player.permissionLevel = level;
    }

    private EntityPlayerMP newServerPlayer(String name) {
        EntityPlayerMP player = new EntityPlayerMP(server, world, name);
        server.players.add(player);
        world.func_72838_d(player);
        return player;
    }

    private void connectClient(EntityPlayerMP player) {
        EntityPlayerSP client = new EntityPlayerSP(clientWorld, player.func_70005_c_(), player);
        player.clientCopy = client;
        Minecraft.func_71410_x().field_71439_g = client;
    }

    /** Takes a player object off the server: the server closes what it has open, and its client shows no screen. */
    private void remove(EntityPlayerMP player) {
        player.func_71053_j();
        if (player.clientCopy != null) {
            Minecraft.func_71410_x().func_147108_a(null);
        }
        server.players.remove(player);
        world.field_72996_f.remove(player);
    }

    /** The player is saved (NBT, capabilities under ForgeCaps), leaves, and is loaded into a new player object. */
    public EntityPlayerMP saveAndReload(EntityPlayerMP player) {
        boolean hasClient = player.clientCopy != null;
        player.disconnected = true;
        remove(player);
        NBTTagCompound saved = player.writeToNBT(new NBTTagCompound());
        EntityPlayerMP loaded = newServerPlayer(player.func_70005_c_());
        loaded.readFromNBT(saved);
        loaded.permissionLevel = player.permissionLevel;
        if (hasClient) {
            connectClient(loaded);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(loaded));
        LOG.info("{} was saved and loaded again", loaded.func_70005_c_());
        return loaded;
    }

    /** The player respawns (after a death, or coming back from the End): a new player object and PlayerEvent.Clone. */
    public EntityPlayerMP respawn(EntityPlayerMP original, boolean died) {
        boolean hasClient = original.clientCopy != null;
        original.dead = died;
        remove(original);
        EntityPlayerMP fresh = newServerPlayer(original.func_70005_c_());
        fresh.permissionLevel = original.permissionLevel;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, original, died));
        if (hasClient) {
            connectClient(fresh);
        }
        LOG.info(died ? "{} died and respawned" : "{} respawned", fresh.func_70005_c_());
        return fresh;
    }

    /**
     * The player touches an item entity of this stack (owner may be null, age in ticks): EntityItemPickupEvent is
     * posted; DENY leaves it, ALLOW counts it as taken, otherwise what the owner rule allows goes
     * into the inventory. Returns the event's result; whatever is not taken stays in the world.
     */
    public Event.Result pickUp(EntityPlayerMP player, ItemStack stack, String owner, int age) {
        EntityItem item = new EntityItem(player.field_70170_p, player.field_70165_t, player.field_70163_u,
                player.field_70161_v, stack);
        item.setOwner(owner);
        item.setAge(age);
        player.field_70170_p.func_72838_d(item);
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, item);
        MinecraftForge.EVENT_BUS.post(event);
        Event.Result result = event.getResult();
        ItemStack live = item.func_92059_d();
        if (result == Event.Result.DEFAULT && (owner == null || owner.equals(player.func_70005_c_())
                || item.lifespan - age <= 200)) {
            ItemStack before = live.func_77946_l();
            player.field_71071_by.func_70441_a(live);
            if (live.func_190916_E() != before.func_190916_E()) {
                before.setCount(before.func_190916_E() - live.func_190916_E());
                LOG.info("{} picked up {}", player.func_70005_c_(), before);
            }
        }
        if (result != Event.Result.DENY && live.func_190926_b()) {
            player.field_70170_p.field_72996_f.remove(item);
        }
        tick();
        return result;
    }

    /** Runs a command line (with or without the leading '/') as the sender. */
    public void runCommand(ICommandSender sender, String line) {
        server.runCommand(sender, line);
        tick();
    }

    /** The server's tick after a player's action: each player's open container sends what changed to its client. */
    private void tick() {
        for (EntityPlayerMP player : server.players) {
            player.field_71070_bA.func_75142_b();
        }
    }

    // ---- the client: keys, mouse, screen ----

    /** A key press: to the open screen when one shows, else to the key bindings of that code and KeyInputEvent. */
    public void pressKey(int keyCode) {
        GuiScreen screen = screen();
        if (screen != null) {
            screen.pressKey((char) 0, keyCode);
        } else {
            KeyBinding.pressKeyCode(keyCode);
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
        tick();
    }

    /** A mouse click on the open screen, after a tick of it (time passes between a player's actions). */
    public void click(int x, int y, int button) {
        GuiScreen screen = screen();
        if (screen == null) {
            throw new IllegalStateException("No screen is open to click on");
        }
        screen.func_73876_c();
        screen.clickAt(x, y, button);
        tick();
    }

    /** A left click with shift held. */
    public void shiftClick(int x, int y) {
        GuiScreen.shiftDown = true;
        try {
            click(x, y, 0);
        } finally {
            GuiScreen.shiftDown = false;
        }
    }

    /** One frame (tick and draw) of the open screen with the mouse at x, y → the text drawn in it. */
    public List<String> draw(int mouseX, int mouseY) {
        FontRenderer.clearDrawnText();
        GuiScreen screen = screen();
        if (screen != null) {
            screen.drawFrame(mouseX, mouseY);
        }
        return FontRenderer.drawnText();
    }

    /** Closes the open screen as Escape does. */
    public void closeScreen() {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player != null && screen() != null) {
            player.func_71053_j();
        }
    }

    /** The open screen, or null. */
    public GuiScreen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    /** Clicks a button of the Inventory Button Bar. */
    public void clickBarButton(String id) {
        InventoryButtonBar.click(id);
        tick();
    }

    // ---- config: the config GUI ----

    /** The config GUI's edit of one option: the file is written and OnConfigChangedEvent posted. */
    public void changeConfig(String key, String value) {
        String fileName = configFileOf.get(key);
        if (fileName == null) {
            throw new IllegalArgumentException(modId + " has no config option " + key);
        }
        Path file = gameDir.resolve("config").resolve(fileName + ".cfg");
        try {
            List<String> lines = Files.exists(file) ? new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8))
                    : new ArrayList<String>();
            lines.removeIf(line -> line.trim().startsWith(key + "="));
            lines.add(key + "=" + value);
            Files.createDirectories(file.getParent());
            Files.write(file, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modId));
    }

    // ---- what tests and the example read ----

    /** The server's world, where dropped items lie. */
    public WorldServer world() {
        return world;
    }

    /** Where the open container screen's panel starts on screen: {left, top}. */
    public int[] panelOrigin() {
        return new int[] { (Integer) screenField(GuiContainer.class, "field_147003_i"),
                (Integer) screenField(GuiContainer.class, "field_147009_r") };
    }

    /** Clicks the open screen's button with this id, where it is drawn. */
    public void clickButton(int id) {
        @SuppressWarnings("unchecked")
        List<GuiButton> buttons = (List<GuiButton>) screenField(GuiScreen.class, "field_146292_n");
        for (GuiButton button : buttons) {
            if (button.field_146127_k == id) {
                click(button.field_146128_h + 1, button.field_146129_i + 1, 0);
                return;
            }
        }
        throw new IllegalStateException("The open screen has no button " + id);
    }

    /** A protected field of the open screen (the player sees it; the game reads it as the renderer would). */
    private Object screenField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the mod's classes ----

    /** The folder or jar a mod class came from, and the mod's classes in it. */
    private static final class ModSource implements AutoCloseable {
        final Path root;
        private final FileSystem jar;

        private ModSource(Path root, FileSystem jar) {
            this.root = root;
            this.jar = jar;
        }

        static ModSource of(Class<?> modClass) throws IOException {
            Path location;
            try {
                location = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            if (Files.isDirectory(location)) {
                return new ModSource(location, null);
            }
            FileSystem jar = FileSystems.newFileSystem(location, (ClassLoader) null);
            return new ModSource(jar.getPath("/"), jar);
        }

        /**
         * The classes under the mod class's package. (The stand-in's own classes may sit in the same folder, so
         * only the mod's package is read.) Loaded without initializing them.
         */
        List<Class<?>> classes(Class<?> modClass) throws IOException, ClassNotFoundException {
            String packagePath = modClass.getPackage().getName().replace('.', '/');
            List<String> names;
            try (Stream<Path> walk = Files.walk(root.resolve(packagePath))) {
                names = walk.map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(n -> n.endsWith(".class"))
                        .map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'))
                        .sorted().collect(Collectors.toList());
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                classes.add(Class.forName(name, false, modClass.getClassLoader()));
            }
            return classes;
        }

        @Override
        public void close() throws IOException {
            if (jar != null) {
                jar.close();
            }
        }
    }

    // ---- the README example ----

    /** Starts a game in a folder (default target/example-game), logs a player in, presses B and shows the screen. */
    public static void main(String[] args) {
        Path dir = Paths.get(args.length > 0 ? args[0] : "target/example-game");
        StandInGame game = start(dir, IntrinsicBackpackMod.class);
        game.login("Player");
        game.pressKey(48); // B, the backpack key's default
        List<String> text = game.draw(0, 0);
        GuiScreen screen = game.screen();
        System.out.println("Open screen: " + (screen == null ? "none" : screen.getClass().getName()));
        if (screen instanceof GuiContainer && ((GuiContainer) screen).field_147002_h instanceof BackpackContainer) {
            BackpackContainer backpack = (BackpackContainer) ((GuiContainer) screen).field_147002_h;
            System.out.println("Backpack: compartment " + (backpack.activeIndex() + 1) + " of "
                    + backpack.visibleCompartmentCount() + ", view " + backpack.view() + ", tier " + backpack.activeTier());
        }
        System.out.println("Text drawn: " + text);
    }
}
