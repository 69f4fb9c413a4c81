// Stand-in for the Bukkit API's PluginManager: plug-in list and event dispatch, only what this project calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * A class here, where Bukkit's PluginManager is an interface.
 */
public class PluginManager {
    private final List<Plugin> plugins = new CopyOnWriteArrayList<Plugin>();
    private final Set<String> outsideEnabled = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    // Plug-ins loaded by the Server, in load order.
    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public List<Plugin> getLoadedPlugins() {
        return new ArrayList<Plugin>(plugins);
    }

    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public boolean isPluginEnabled(String name) {
        if (outsideEnabled.contains(name)) {
            return true;
        }
        Plugin p = getPlugin(name);
        return p != null && p.isEnabled();
    }

    // Marks an outside plug-in (only an API stand-in here) as enabled.
    public void enablePlugin(String name) {
        outsideEnabled.add(name);
    }

    /**
     * No check that the plug-in is enabled, where Bukkit throws IllegalPluginAccessException for a
     * disabled one.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<Method>();
        Collections.addAll(methods, listener.getClass().getMethods());
        Collections.addAll(methods, listener.getClass().getDeclaredMethods());
        for (Method m : methods) {
            EventHandler annotation = m.getAnnotation(EventHandler.class);
            if (annotation == null || m.isBridge() || m.isSynthetic()) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                System.err.println("Invalid @EventHandler " + m + " in " + listener.getClass().getName());
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(listener, plugin, m, params[0], annotation));
        }
    }

    public void unregisterAll(Plugin plugin) {
        for (Handler h : handlers) {
            if (h.plugin == plugin) {
                handlers.remove(h);
            }
        }
    }

    public void callEvent(Event event) {
        List<Handler> matching = new ArrayList<Handler>();
        for (Handler h : handlers) {
            // Matches any subclass of the parameter type, where in Bukkit a subclass with its own
            // handler list, such as CraftItemEvent, is not sent to InventoryClickEvent handlers.
            if (h.eventType.isInstance(event)) {
                matching.add(h);
            }
        }
        // Stable sort: registration order within a priority.
        Collections.sort(matching, new Comparator<Handler>() {
            @Override
            public int compare(Handler a, Handler b) {
                return a.annotation.priority().compareTo(b.annotation.priority());
            }
        });
        // Handlers of disabled plug-ins run too, where Bukkit skips them.
        for (Handler h : matching) {
            if (h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass event " + event.getEventName() + " to "
                        + (h.plugin == null ? "?" : h.plugin.getName()) + " listener " + h.listener.getClass().getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final Class<?> eventType;
        final EventHandler annotation;

        Handler(Listener listener, Plugin plugin, Method method, Class<?> eventType, EventHandler annotation) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.eventType = eventType;
            this.annotation = annotation;
        }
    }
}
