package app.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

public final class ServiceComponentBuilder {
    public Context context;
    public Optional strategy;
    public CacheStore cache;
    public SessionStore sessionStore;
    public StorageBackend storage;
    public SettingsSource settings;
    public TaskExecutor clock;
    public final ArrayList modules = new ArrayList();
    public Optional cacheStrategy;
    public Optional broadcastStrategy;
    public final Optional taskRunner;
    public final Optional uiRunner;
    public final Optional mainRunner;
    public final Optional deferredRunner;
    public final Optional fileRunner;
    public final Optional ioRunner;
    public final ComponentModules bindings;

    public ServiceComponentBuilder() {
        Optional absent = Optional.absent();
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
        Broadcaster broadcaster = (Broadcaster) this.broadcastStrategy.or(new BroadcasterFallback());
        ComponentRegistry registry = new ComponentRegistry();
        Optional contextHandle = Optional.of(new ContextHandle(this.context));
        this.bindings.storageModule = new StorageModule(this.cache, this.storage, registry, this.taskRunner, this.cacheStrategy, this.ioRunner, contextHandle, broadcaster);
        this.bindings.sessionModule = new SessionModule(this.clock, this.sessionStore);
        ComponentModules bindings = this.bindings;
        Preconditions.checkState(bindings.contextModule != null, "%s must be set", ContextModule.class.getCanonicalName());
        Preconditions.checkState(bindings.settingsModule != null, "%s must be set", SettingsModule.class.getCanonicalName());
        Preconditions.checkState(bindings.executorModule != null, "%s must be set", ExecutorModule.class.getCanonicalName());
        Preconditions.checkState(bindings.storageModule != null, "%s must be set", StorageModule.class.getCanonicalName());
        Preconditions.checkState(bindings.sessionModule != null, "%s must be set", SessionModule.class.getCanonicalName());
        ContextModule contextModule = bindings.contextModule;
        ServiceGraph graph = new ServiceGraph(contextModule, bindings.settingsModule, bindings.executorModule, bindings.storageModule, bindings.sessionModule);
        this.context.getApplicationContext();
        new WrappedTaskExecutor(taskExecutor);
        new HashMap<>();
        Context context = this.context;
        // resolve the graph's bindings; most results are only needed for their side effects
        graph.registryProvider.get();
        Context appContext = (Context) contextModule.context;
        Preconditions.checkNotNull(appContext);
        graph.registryProvider.get();
        TaskStore taskStore = graph.taskStore();
        TaskLog taskLog = (TaskLog) graph.taskLogProvider.get();
        TaskRepository repository = graph.taskRepository();
        TaskFactory taskFactory = (TaskFactory) graph.taskFactoryProvider.get();
        Preconditions.checkNotNull((Context) contextModule.context);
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
        Preconditions.checkNotNull((Context) contextModule.context);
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
        Preconditions.checkNotNull((Context) contextModule.context);
        graph.registryProvider.get();
        graph.optionalProvider.get();
        graph.broadcasterProvider.get();
        graph.schedulerProvider.get();
        Optional optional = (Optional) graph.optionalProvider.get();
        Executor executor = (Executor) graph.executorProvider.get();
        graph.secondaryOptionalProvider.get();
        Broadcaster taskBroadcaster = (Broadcaster) graph.broadcasterProvider.get();
        TaskScheduler scheduler = (TaskScheduler) graph.schedulerProvider.get();
        TaskEngine engine = new TaskEngine(appContext, taskStore, taskLog, repository, taskFactory, optional, executor, taskBroadcaster, scheduler);
        return new DefaultServiceComponent(context, engine, taskExecutor, this.modules, this.cache, broadcaster);
    }
}
