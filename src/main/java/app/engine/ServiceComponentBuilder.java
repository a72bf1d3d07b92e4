/*
 * Collects the service layer's dependencies in public fields and assembles them in build().
 * build() requires context, strategy, cache, session store, storage and settings to be set. It
 * wraps the clock in a task executor and fills ComponentModules with five modules, then creates a
 * ServiceGraph from them and resolves many of its providers. From those results it builds a
 * TaskEngine and returns a DefaultServiceComponent holding the engine, the wrapped executor, the
 * module list, the cache and a broadcaster.
 */
package app.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import common.ContextHandle;

public final class ServiceComponentBuilder {
    public Context context;
    /**
     * The Optional fields start as Absent.INSTANCE, so one that is never set holds an absent value
     * rather than null.
     */
    public Optional strategy;
    public CacheStore cache;
    public SessionStore sessionStore;
    public StorageBackend storage;
    public SettingsSource settings;
    public TaskExecutor clock;
    /**
     * Handed to the returned component as is; build() never reads or changes it.
     */
    public final ArrayList modules = new ArrayList();
    public Optional cacheStrategy;
    public Optional broadcastStrategy;
    /**
     * The six runner fields are final and assigned Absent in the constructor, so every module that
     * takes one of them receives an absent value.
     */
    public final Absent taskRunner;
    public final Absent uiRunner;
    public final Absent mainRunner;
    public final Absent deferredRunner;
    public final Absent fileRunner;
    public final Absent ioRunner;
    /**
     * The same instance is refilled on every build() call, so a second build() overwrites the
     * modules of the first.
     */
    public final ComponentModules bindings;

    public ServiceComponentBuilder() {
        Absent absent = Absent.INSTANCE;
        strategy = absent;
        taskRunner = absent;
        uiRunner = absent;
        mainRunner = absent;
        cacheStrategy = absent;
        deferredRunner = absent;
        broadcastStrategy = absent;
        fileRunner = absent;
        ioRunner = absent;
        bindings = new ComponentModules();
    }

    public final ServiceComponent build() {
        // Missing dependencies fail fast with NullPointerException. clock is not checked and goes
        // straight into the executor wrapper and the session module.
        Objects.requireNonNull(this.context);
        Objects.requireNonNull(this.strategy);
        Objects.requireNonNull(this.cache);
        Objects.requireNonNull(this.sessionStore);
        Objects.requireNonNull(this.storage);
        Objects.requireNonNull(this.settings);
        WrappedTaskExecutor taskExecutor = new WrappedTaskExecutor(this.clock);
        this.bindings.contextModule = new ContextModule(this.context);
        this.bindings.executorModule = new ExecutorModule(taskExecutor);
        this.bindings.settingsModule = new SettingsModule(this.uiRunner, this.settings);
        // This broadcaster goes to the storage module and the returned component; the engine
        // receives the one resolved from the graph instead.
        Broadcaster broadcaster = (Broadcaster) this.broadcastStrategy.b(new BroadcasterFallback());
        ComponentRegistry registry = new ComponentRegistry();
        // The context handle is always present, unlike the runner arguments passed beside it.
        Present contextHandle = new Present(new ContextHandle(this.context));
        this.bindings.storageModule = new StorageModule(this.cache, this.storage, registry, this.taskRunner, this.cacheStrategy, this.ioRunner, contextHandle, broadcaster);
        this.bindings.sessionModule = new SessionModule(this.clock, this.sessionStore);
        ComponentModules bindings = this.bindings;
        androidx.lifecycle.f0_2.j(bindings.contextModule, ContextModule.class);
        androidx.lifecycle.f0_2.j(bindings.settingsModule, SettingsModule.class);
        androidx.lifecycle.f0_2.j(bindings.executorModule, ExecutorModule.class);
        androidx.lifecycle.f0_2.j(bindings.storageModule, StorageModule.class);
        androidx.lifecycle.f0_2.j(bindings.sessionModule, SessionModule.class);
        ContextModule contextModule = bindings.contextModule;
        // Every module must be assigned before this point, because the graph is built from the
        // values in bindings.
        ServiceGraph graph = new ServiceGraph(contextModule, bindings.settingsModule, bindings.executorModule, bindings.storageModule, bindings.sessionModule);
        this.context.getApplicationContext();
        new WrappedTaskExecutor(taskExecutor);
        new HashMap<>();
        Context context = this.context;
        // resolve the graph's bindings; most results are only needed for their side effects
        graph.registryProvider.get();
        // The engine's context is read back from the context module, not from this.context.
        Context appContext = (Context) contextModule.context;
        androidx.lifecycle.f0_2.i(appContext);
        graph.registryProvider.get();
        // These four results are kept for the engine; the repeated provider calls that follow
        // discard theirs.
        TaskStore taskStore = graph.taskStore();
        TaskLog taskLog = (TaskLog) graph.taskLogProvider.get();
        TaskRepository repository = graph.taskRepository();
        TaskFactory taskFactory = (TaskFactory) graph.taskFactoryProvider.get();
        androidx.lifecycle.f0_2.i((Context) contextModule.context);
        graph.taskFactoryProvider.get();
        graph.taskStore();
        graph.taskLogProvider.get();
        graph.registryProvider.get();
        graph.clockProvider.get();
        graph.cacheStoreProvider.get();
        graph.optionalProvider.get();
        graph.monitorProvider.get();
        graph.executorProvider.get();
        graph.broadcasterProvider.get();
        graph.monitorProvider.get();
        androidx.lifecycle.f0_2.i((Context) contextModule.context);
        graph.taskFactoryProvider.get();
        graph.taskStore();
        graph.cacheStoreProvider.get();
        graph.registryProvider.get();
        graph.monitorProvider.get();
        graph.optionalProvider.get();
        graph.executorProvider.get();
        graph.broadcasterProvider.get();
        graph.taskRepository();
        graph.taskFactoryProvider.get();
        graph.registryProvider.get();
        graph.executorProvider.get();
        graph.broadcasterProvider.get();
        androidx.lifecycle.f0_2.i((Context) contextModule.context);
        graph.registryProvider.get();
        graph.optionalProvider.get();
        graph.broadcasterProvider.get();
        graph.schedulerProvider.get();
        // This final group supplies the remaining engine arguments; the secondaryOptionalProvider
        // result is discarded.
        Optional optional = (Optional) graph.optionalProvider.get();
        Executor executor = (Executor) graph.executorProvider.get();
        graph.secondaryOptionalProvider.get();
        Broadcaster taskBroadcaster = (Broadcaster) graph.broadcasterProvider.get();
        TaskScheduler scheduler = (TaskScheduler) graph.schedulerProvider.get();
        TaskEngine engine = new TaskEngine(appContext, taskStore, taskLog, repository, taskFactory, optional, executor, taskBroadcaster, scheduler);
        // The component gets this.context itself rather than appContext, and the broadcaster from
        // broadcastStrategy rather than the graph's.
        return new DefaultServiceComponent(context, engine, taskExecutor, this.modules, this.cache, broadcaster);
    }
}
