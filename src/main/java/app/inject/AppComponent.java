/*
 * Builds the object graph in three nested component layers, each holding one provider field per
 * binding. AppComponent wires application-wide providers from an AppModule and a Context.
 * ActivityComponent takes an AppComponent plus per-activity inputs and reads four of its fields.
 * ServiceComponent takes an ActivityComponent and a ClientDelegate and builds on the activity's
 * providers. All wiring happens in constructors, in an order where each provider is assigned
 * before a later factory takes it as input. Two activity bindings refer to each other through
 * rc.a_2 placeholders that the activity constructor fills at its end, and the accessor methods
 * read from the finished providers.
 */
package app.inject;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import api.ApiClient;
import binders.CardRegistry;
import binders.CardRegistryFactory;
import binders.DataBinder;
import binders.DataBinderFactory;
import binders.FlagBinder;
import binders.FlagBinderFactory;
import binders.FooterBinder;
import binders.FooterBinderFactory;
import binders.GaugeBinder;
import binders.GaugeBinderFactory;
import binders.GridConfig;
import binders.GroupNodeBinder;
import binders.GroupNodeBinderFactory;
import binders.HeaderBinder;
import binders.HeaderBinderFactory;
import binders.HolderBinder;
import binders.HolderBinderFactory;
import binders.IndexBinder;
import binders.IndexBinderFactory;
import binders.ItemBinder;
import binders.ItemBinderFactory;
import binders.KeyBinder;
import binders.LookupTable;
import binders.LookupTableFactory;
import binders.NodeBinder;
import binders.NodeBinderFactory;
import binders.OutputBinder;
import binders.OutputBinderFactory;
import binders.OutputKeyBinder;
import binders.OutputKeyBinderFactory;
import binders.QueueDepthBinder;
import binders.QueueDepthBinderFactory;
import binders.RowBinder;
import binders.RowBinderFactory;
import binders.ViewModelRegistry;
import binders.ZoneBinder;
import binders.ZoneBinderFactory;
import binding.AuthBinding;
import binding.AuthBindingFactory;
import binding.LogBinding;
import binding.SessionBinding;
import binding.SignerBinding;
import binding.SignerBindingFactory;
import clock.Clock;
import clock.ClockFactory;
import clock.ClockWrapper;
import clock.ClockWrapperFactory;
import config.Cache;
import config.Theme;
import core.BannerController;
import core.BannerControllerFactory;
import core.CacheEntryProvider;
import core.ClientDelegate;
import core.ClientState;
import core.ClientStateFactory;
import core.GroupScope;
import core.GroupScopeFactory;
import core.ListenerHub;
import core.LoaderFactory;
import core.LoaderFactoryFactory;
import core.ModelProvider;
import core.ModelProviderFactory;
import core.PageDefaultsFactory;
import core.PageFactory;
import core.PageModelProvider;
import core.PagerEntryKeyFactory;
import core.RouteRegistry;
import core.RouteRegistryFactory;
import core.StoreProvider;
import core.StoreProviderFactory;
import core.SyncTaskSource;
import core.SyncTaskSourceFactory;
import core.TaskQueue;
import core.TokenStore;
import core.TokenStoreFactory;
import cursor.Cursor;
import cursor.CursorFactory;
import data.Dispatcher;
import data.DispatcherModule;
import data.Network;
import data.Settings;
import data.Sync;
import data.User;
import datasource.DataCache;
import datasource.DataCacheFactory;
import datasource.DataSource;
import datasource.DataSourceFactory;
import events.EventBus;
import events.EventBusFactory;
import events.EventSink;
import events.EventSinkFactory;
import events.EventSource;
import format.Formatter;
import format.FormatterFactory;
import format.FormatterPlugin;
import groups.Group;
import images.ImageSource;
import images.ImageSourceFactory;
import items.ItemModule;
import items.ItemSink;
import items.ItemSinkFactory;
import items.ItemSource;
import listeners.Listener;
import listeners.ListenerFactory;
import loader.Loader;
import loader.LoaderProviderFactory;
import modules.ActivityArgs;
import modules.ActivityModule;
import modules.AdapterConfig;
import modules.AdapterNetworkFactory;
import modules.AppModule;
import modules.CacheConfigBuilderFactory;
import modules.CompactLogFactory;
import modules.DebugFlagFactory;
import modules.EnabledFlagFactory;
import modules.FormatterPluginsFactory;
import modules.GridWorkerFactory;
import modules.GroupFactory;
import modules.GroupKeyFactory;
import modules.IntentRouterFactory;
import modules.LegacyFlagFactory;
import modules.LoaderConfig;
import modules.LoaderLocaleFactory;
import modules.LowMemoryFlagFactory;
import modules.MenuConfig;
import modules.MenuConfigFactory;
import modules.NavigatorFactory;
import modules.OutputConfig;
import modules.PagerConfig;
import modules.PortraitFlagFactory;
import modules.PrefsFactory;
import modules.ResourcesFlagFactory;
import modules.RtlFlagFactory;
import modules.SettingsQueueFactory;
import modules.SnackbarConfig;
import modules.TabConfig;
import modules.TabExecutorFactory;
import modules.TabletRenderScriptFactory;
import modules.ThemeFactory;
import modules.UserOutputConfigFactory;
import modules.WorkerConfig;
import navigation.Navigator;
import prefs.Prefs;
import repository.CacheConfig;
import repository.Client;
import repository.Repository;
import routing.Router;
import session.Session;
import session.SessionFactory;
import store.Locale;
import store.PageStore;
import tasks.TaskResult;
import tasks.TaskResultFactory;

/**
 * Application-level component. ActivityComponent reads its cacheProvider, repositoryProvider,
 * executorProvider and pageStoreProvider fields directly rather than through accessors, so these
 * must stay public and be assigned by this constructor.
 */
public final class AppComponent implements AppInjector {
    public final AppComponent self = this;

    /**
     * Source module for the theme, settings, user, executor and network factories built below.
     */
    public final AppModule appModule;
    /**
     * Holds the Context passed to the constructor inside an rc.c_2; only the Cache binding is
     * built from it here.
     */
    public sc.a_2<Context> contextProvider;
    public sc.a_2<Theme> themeProvider;
    /**
     * Cache binding built from context and theme; ActivityComponent feeds it into
     * CardRegistryFactory.
     */
    public sc.a_2<Cache> cacheProvider;
    public sc.a_2<Settings> settingsProvider;
    public sc.a_2<User> userProvider;
    public sc.a_2<Dispatcher> dispatcherProvider;
    /**
     * Left unwrapped. The same PageStoreApiClientFactory object is passed into SyncFactory, and
     * ActivityComponent builds its Locale binding from this field.
     */
    public sc.a_2<PageStore> pageStoreProvider;
    /**
     * Also read by ActivityComponent as an input to RouteRegistryFactory.
     */
    public sc.a_2<ExecutorService> executorProvider;
    public sc.a_2<Sync> syncProvider;
    public sc.a_2<Network> networkProvider;
    /**
     * Repository binding built from the network binding; ActivityComponent passes it to
     * ClientFactory for the Client binding.
     */
    public sc.a_2<Repository> repositoryProvider;

    public AppComponent(AppModule appModule, Context context) {
        this.appModule = appModule;
        // A null context throws NullPointerException here, after appModule is stored but before
        // any provider field is set.
        Objects.requireNonNull(context, "instance cannot be null");
        // Assignment and cast in one expression: the field gets the rc.c_2, and the local keeps a
        // concrete-typed reference to pass to CacheListenerFactory.
        rc.c_2 contextInstance = (rc.c_2) (contextProvider = new rc.c_2<>(context));
        ThemeFactory themeFactory = (ThemeFactory) (themeProvider = new ThemeFactory(appModule));
        // CacheListenerFactory is also built at activity level with trailing 1 and session and
        // task-source inputs for the ListenerHub. Here, trailing 0 with context and theme inputs
        // serves the Cache binding.
        sc.a_2 cacheFactory = new CacheListenerFactory(contextInstance, themeFactory, 0);
        Object uninitialized = rc.b_2.c;
        // Wraps only when the factory is not already an rc.b_2, so a binding is never wrapped
        // twice. The same check repeats for the wrapped bindings below.
        cacheProvider = !(cacheFactory instanceof rc.b_2) ? new rc.b_2<>(cacheFactory) : cacheFactory;
        sc.a_2 settingsFactory = new SettingsQueueFactory(appModule, 0);
        settingsProvider = !(settingsFactory instanceof rc.b_2) ? new rc.b_2<>(settingsFactory) : settingsFactory;
        // Kept as a bare factory, unlike settings. The same class with trailing 0 and the activity
        // module serves OutputConfig in ActivityComponent.
        userProvider = new UserOutputConfigFactory(appModule, 1);
        // Static instance reached through DispatcherModule.Holder. If it is already an rc.b_2 it
        // is used as is; otherwise it is wrapped, and the wrapped form feeds both the field and
        // PageStoreApiClientFactory.
        sc.a_2 dispatcherFactory = DispatcherModule.Holder.instance;
        if (!(dispatcherFactory instanceof rc.b_2)) {
            dispatcherFactory = new rc.b_2<>(dispatcherFactory);
        }
        dispatcherProvider = dispatcherFactory;
        // Local copies of the providers assigned just above. The later factories receive these
        // same objects, so they are non-null only because of the assignment order above.
        sc.a_2<User> users = userProvider;
        sc.a_2<Settings> settings = settingsProvider;
        // PageStore is built from users, settings and the possibly wrapped dispatcher. Trailing 0
        // separates this from ServiceComponent's use of the same class with trailing 1 for
        // ApiClient.
        PageStoreApiClientFactory pageStoreFactory =
                (PageStoreApiClientFactory) (pageStoreProvider = new PageStoreApiClientFactory(users, settings, dispatcherFactory, 0));
        TabExecutorFactory executorFactory = (TabExecutorFactory) (executorProvider = new TabExecutorFactory(appModule, 1));
        // Sync depends on users, the page store and the executor, so it is built only after all
        // three providers exist.
        sc.a_2 syncFactory = new SyncFactory(users, pageStoreFactory, executorFactory);
        syncProvider = !(syncFactory instanceof rc.b_2) ? new rc.b_2<>(syncFactory) : syncFactory;
        sc.a_2 networkFactory = new AdapterNetworkFactory(appModule, 1);
        if (!(networkFactory instanceof rc.b_2)) {
            networkFactory = new rc.b_2<>(networkFactory);
        }
        networkProvider = networkFactory;
        // Takes the network provider after the wrap check above. The same AdapterNetworkFactory
        // class, with the activity module and 0, is the activity's AdapterConfig binding.
        sc.a_2 repositoryFactory = new RepositoryFactory(networkFactory);
        repositoryProvider = !(repositoryFactory instanceof rc.b_2) ? new rc.b_2<>(repositoryFactory) : repositoryFactory;
    }

    /**
     * Per-activity component. It keeps its AppComponent, reads four of that component's provider
     * fields, and builds its own graph from ActivityModule, a theme wrapper, a theme resource id
     * and an EventSource.
     */
    public static final class ActivityComponent implements ActivityInjector {
        public final ActivityComponent self = this;

        public final AppComponent appComponent;
        public final ActivityModule activityModule;
        public final ActivityArgs activityArgs;
        /**
         * Also read by ServiceComponent for its TokenStore binding, and used here for the activity
         * Context and RenderScript bindings.
         */
        public sc.a_2<ContextThemeWrapper> themeWrapperProvider;
        public sc.a_2<Integer> themeResIdProvider;
        public sc.a_2<Boolean> isTabletProvider;
        public sc.a_2<Context> activityContextProvider;
        public sc.a_2<Boolean> isDebugProvider;
        public sc.a_2<Boolean> isOfflineProvider;
        /**
         * Supplies CacheConfig.Builder, which is combined with the offline flag into
         * routeProvider.
         */
        public sc.a_2<CacheConfig.Builder> routeProviderBuilder;
        /**
         * Supplies the CacheConfig passed to ClientFactory.
         */
        public sc.a_2<CacheConfig> routeProvider;
        /**
         * Supplies the Client built from the debug flag, CacheConfig and the app repository.
         */
        public sc.a_2<Client> navigatorProvider;
        /**
         * Supplies ModelProvider from the static ModelProviderFactory instance.
         */
        public sc.a_2<ModelProvider> prefsProvider;
        /**
         * Supplies StoreProvider; many binder factories below take it as their second input.
         */
        public sc.a_2<StoreProvider> sessionProvider;
        /**
         * Supplies Prefs as a bare factory; it feeds the header, footer and row binders and the
         * CacheEntryProvider binding.
         */
        public sc.a_2<Prefs> layoutProvider;
        public sc.a_2<ViewModelRegistry> viewModelProvider;
        /**
         * Supplies ListenerHub through an rc.a_2 placeholder whose field a is set only at the end
         * of the constructor.
         */
        public sc.a_2<ListenerHub> listenerProvider;
        public sc.a_2<MenuConfig> menuProvider;
        public sc.a_2<AdapterConfig> adapterProvider;
        public sc.a_2<PagerConfig> pagerProvider;
        public sc.a_2<LoaderConfig> loaderProvider;
        public sc.a_2<Boolean> intentProvider;
        public sc.a_2<Boolean> resourcesProvider;
        public sc.a_2<CardRegistry> cardProvider;
        public sc.a_2<BannerController> bannerProvider;
        /**
         * Supplies PageModelProvider, which is returned by pageModelProvider().
         */
        public sc.a_2<PageModelProvider> toolbarProvider;
        /**
         * Supplies CacheEntryProvider, derived from the Prefs binding.
         */
        public sc.a_2<CacheEntryProvider> drawerProvider;
        public sc.a_2<TabConfig> tabProvider;
        /**
         * Supplies the list of FormatterPlugin instances from which the Formatter binding is
         * built.
         */
        public sc.a_2<List<? extends FormatterPlugin>> fragmentProvider;
        /**
         * Supplies the Formatter; ServiceComponent also passes it to its ApiClient factory.
         */
        public sc.a_2<Formatter> dialogProvider;
        public sc.a_2<SnackbarConfig> snackbarProvider;
        /**
         * Supplies Session, built from the ListenerHub, menu, page model and snackbar providers.
         */
        public sc.a_2<Session> scrollProvider;
        public sc.a_2<Boolean> isPortraitProvider;
        public sc.a_2<Boolean> isRtlProvider;
        public sc.a_2<Boolean> isLowMemoryProvider;
        public sc.a_2<LookupTable> lookupProvider;
        public sc.a_2<GridConfig> gridProvider;
        public sc.a_2<TaskQueue> queueProvider;
        public sc.a_2<ItemBinder> itemProvider;
        public sc.a_2<Group> groupProvider;
        public sc.a_2<Group> groupKeyProvider;
        public sc.a_2<GroupScope> scopedProvider;
        public sc.a_2<Boolean> isCompactProvider;
        public sc.a_2<HeaderBinder> headerProvider;
        public sc.a_2<ItemSource> itemSourceProvider;
        public sc.a_2<ItemSink> itemSinkProvider;
        /**
         * Supplies SyncTaskSource through an rc.a_2 placeholder filled near the end of the
         * constructor. It is read by syncTaskSource() and by ServiceComponent's auth and signer
         * factories.
         */
        public sc.a_2<SyncTaskSource> taskSourceProvider;
        /**
         * Supplies Clock. ServiceComponent returns it from clock() and wraps it in its
         * ClockWrapper binding.
         */
        public sc.a_2<Clock> clockProvider;
        public sc.a_2<IndexBinder> indexProvider;
        public sc.a_2<KeyBinder> keyProvider;
        public sc.a_2<WorkerConfig> workerConfigProvider;
        public sc.a_2<RouteRegistry> routeRegistryProvider;
        public sc.a_2<FooterBinder> footerProvider;
        public sc.a_2<RowBinder> rowProvider;
        public sc.a_2<ZoneBinder> zoneProvider;
        public sc.a_2<TaskResult> taskResultProvider;
        public sc.a_2<FlagBinder> flagProvider;
        public sc.a_2<GroupNodeBinder> groupNodeProvider;
        public sc.a_2<Router> routerProvider;
        public sc.a_2<Listener> listenerSource;
        public sc.a_2<Navigator> navigatorSource;
        public sc.a_2<DataSource> dataSourceProvider;
        public sc.a_2<HolderBinder> holderProvider;
        public sc.a_2<OutputConfig> outputConfigProvider;
        public sc.a_2<OutputBinder> outputProvider;
        public sc.a_2<OutputKeyBinder> outputKeyProvider;
        public sc.a_2<EventSource> eventSource;
        public sc.a_2<Cursor> cursorProvider;
        public sc.a_2<EventBus> eventBusProvider;
        /**
         * Read by ServiceComponent as an input to ClockWrapperFactory.
         */
        public sc.a_2<Boolean> isEnabledProvider;
        public sc.a_2<NodeBinder> nodeProvider;
        public sc.a_2<EventSink> eventSinkProvider;
        public sc.a_2<QueueDepthBinder> queueDepthProvider;
        public sc.a_2<GaugeBinder> gaugeProvider;
        public sc.a_2<DataBinder> dataProvider;
        public sc.a_2<Loader> loaderSource;
        public sc.a_2<ImageSource> imageProvider;
        public sc.a_2<DataCache> dataCacheProvider;
        public sc.a_2<Locale> localeProvider;
        public sc.a_2<RenderScript> renderScriptProvider;
        /**
         * Read by ServiceComponent as an input to SessionBindingFactory.
         */
        public sc.a_2<Boolean> isLegacyProvider;

        public ActivityComponent(
                AppComponent appComponent,
                ActivityModule activityModule,
                ContextThemeWrapper themeWrapper,
                Integer themeResId,
                ActivityArgs activityArgs,
                EventSource eventSource) {
            this.appComponent = appComponent;
            this.activityModule = activityModule;
            this.activityArgs = activityArgs;
            // A null theme wrapper or theme resource id throws here, before any provider field is
            // assigned.
            Objects.requireNonNull(themeWrapper, "instance cannot be null");
            this.themeWrapperProvider = new rc.c_2<>(themeWrapper);
            Objects.requireNonNull(themeResId, "instance cannot be null");
            rc.c_2 themeResIdInstance = (rc.c_2) (themeResIdProvider = new rc.c_2<>(themeResId));
            // With trailing 0 and the activity module, this factory serves the Boolean tablet
            // flag. With trailing 1 near the end of the constructor, it takes the theme wrapper
            // for RenderScript.
            TabletRenderScriptFactory tabletFactory =
                    (TabletRenderScriptFactory) (isTabletProvider = new TabletRenderScriptFactory(activityModule, 0));
            // The activity Context is derived from the wrapper, the theme id and the tablet flag.
            sc.a_2 contextFactory = new ActivityContextFactory(themeWrapperProvider, themeResIdInstance, tabletFactory);
            Object uninitialized = rc.b_2.c;
            activityContextProvider = !(contextFactory instanceof rc.b_2) ? new rc.b_2<>(contextFactory) : contextFactory;
            isDebugProvider = new DebugFlagFactory(activityModule);
            // FormatterFactory is built three times in this constructor, with trailing 2, 1 and 0
            // and different inputs. The field each one fills shows which type it serves; here it
            // is a Boolean.
            FormatterFactory offlineFactory = (FormatterFactory) (isOfflineProvider = new FormatterFactory(activityModule, 2));
            CacheConfigBuilderFactory builderFactory =
                    (CacheConfigBuilderFactory) (routeProviderBuilder = new CacheConfigBuilderFactory(activityModule));
            // CacheConfig needs both the Boolean from offlineFactory and the builder, so both are
            // assigned first.
            sc.a_2 cacheConfigFactory = new CacheConfigFactory(offlineFactory, builderFactory);
            if (!(cacheConfigFactory instanceof rc.b_2)) {
                cacheConfigFactory = new rc.b_2<>(cacheConfigFactory);
            }
            routeProvider = cacheConfigFactory;
            // First read of an AppComponent field: the app's repository provider feeds the Client
            // binding.
            sc.a_2 clientFactory = new ClientFactory(isDebugProvider, cacheConfigFactory, appComponent.repositoryProvider);
            navigatorProvider = !(clientFactory instanceof rc.b_2) ? new rc.b_2<>(clientFactory) : clientFactory;
            sc.a_2 modelProviderFactory = ModelProviderFactory.Holder.instance;
            if (!(modelProviderFactory instanceof rc.b_2)) {
                modelProviderFactory = new rc.b_2<>(modelProviderFactory);
            }
            prefsProvider = modelProviderFactory;
            // StoreProvider is assembled from the activity Context, Client and ModelProvider
            // providers, all of which are assigned above.
            sc.a_2 storeProviderFactory = new StoreProviderFactory(activityContextProvider, navigatorProvider, modelProviderFactory);
            sessionProvider = !(storeProviderFactory instanceof rc.b_2) ? new rc.b_2<>(storeProviderFactory) : storeProviderFactory;
            PrefsFactory prefsFactory = (PrefsFactory) (layoutProvider = new PrefsFactory(activityModule));
            sc.a_2 viewModelFactory = new FormatterFactory(prefsFactory, 1);
            viewModelProvider = !(viewModelFactory instanceof rc.b_2) ? new rc.b_2<>(viewModelFactory) : viewModelFactory;
            // Empty placeholder. SessionFactory and ItemSinkFactory receive it now, while the
            // ListenerHub factory it stands for needs taskSourceProvider. That provider is filled
            // only after the chain Session, ItemBinder, HeaderBinder, SyncTaskSource that starts
            // from this placeholder, so filling both placeholders at the end breaks the loop.
            listenerProvider = new rc.a_2<>();
            // These four bindings stay bare factories; BannerController and LookupTable take them
            // as inputs.
            menuProvider = new MenuConfigFactory(activityModule);
            adapterProvider = new AdapterNetworkFactory(activityModule, 0);
            pagerProvider = new PagerEntryKeyFactory(activityModule, 2);
            loaderProvider = new LoaderLocaleFactory(activityModule, 0);
            // With trailing 0 and the module, this serves a Boolean flag. With trailing 1 and the
            // group provider, it serves Router.
            IntentRouterFactory intentFactory = (IntentRouterFactory) (intentProvider = new IntentRouterFactory(activityModule, 0));
            ResourcesFlagFactory resourcesFactory =
                    (ResourcesFlagFactory) (resourcesProvider = new ResourcesFlagFactory(activityModule));
            // CardRegistry combines the app-level Cache binding with two activity Boolean flags.
            sc.a_2 cardFactory = new CardRegistryFactory(appComponent.cacheProvider, intentFactory, resourcesFactory);
            if (!(cardFactory instanceof rc.b_2)) {
                cardFactory = new rc.b_2<>(cardFactory);
            }
            cardProvider = cardFactory;
            sc.a_2 bannerFactory = new BannerControllerFactory(adapterProvider, pagerProvider, loaderProvider, cardFactory);
            if (!(bannerFactory instanceof rc.b_2)) {
                bannerFactory = new rc.b_2<>(bannerFactory);
            }
            bannerProvider = bannerFactory;
            // Reached through a static holder and passed to PageFactory without a wrap check. Only
            // the resulting page model provider is wrapped.
            PageDefaultsFactory pageDefaults = PageDefaultsFactory.Holder.instance;
            sc.a_2 pageFactory = new PageFactory(pageDefaults, bannerFactory);
            toolbarProvider = !(pageFactory instanceof rc.b_2) ? new rc.b_2<>(pageFactory) : pageFactory;
            // PagerEntryKeyFactory appears three times: trailing 2 with the module for
            // PagerConfig, 0 with Prefs for CacheEntryProvider, and 1 with the item binder for
            // KeyBinder.
            sc.a_2 drawerFactory = new PagerEntryKeyFactory(layoutProvider, 0);
            drawerProvider = !(drawerFactory instanceof rc.b_2) ? new rc.b_2<>(drawerFactory) : drawerFactory;
            tabProvider = new TabExecutorFactory(activityModule, 0);
            FormatterPluginsFactory pluginsFactory =
                    (FormatterPluginsFactory) (fragmentProvider = new FormatterPluginsFactory(activityModule));
            sc.a_2 dialogFactory = new FormatterFactory(pluginsFactory, 0);
            if (!(dialogFactory instanceof rc.b_2)) {
                dialogFactory = new rc.b_2<>(dialogFactory);
            }
            dialogProvider = dialogFactory;
            // The snackbar config is built from the cache entry, tab config and Formatter
            // providers.
            sc.a_2 snackbarFactory = new SnackbarConfigFactory(drawerProvider, tabProvider, dialogFactory);
            if (!(snackbarFactory instanceof rc.b_2)) {
                snackbarFactory = new rc.b_2<>(snackbarFactory);
            }
            snackbarProvider = snackbarFactory;
            // Session receives listenerProvider while its field a is still empty.
            sc.a_2 sessionFactory = new SessionFactory(listenerProvider, menuProvider, toolbarProvider, snackbarFactory);
            scrollProvider = !(sessionFactory instanceof rc.b_2) ? new rc.b_2<>(sessionFactory) : sessionFactory;
            isPortraitProvider = new PortraitFlagFactory(activityModule);
            isRtlProvider = new RtlFlagFactory(activityModule);
            isLowMemoryProvider = new LowMemoryFlagFactory(activityModule);
            // LookupTable takes six inputs, including the portrait, RTL and low-memory flags
            // created just above.
            sc.a_2 lookupFactory = new LookupTableFactory(loaderProvider, adapterProvider, cardProvider,
                    isPortraitProvider, isRtlProvider, isLowMemoryProvider);
            if (!(lookupFactory instanceof rc.b_2)) {
                lookupFactory = new rc.b_2<>(lookupFactory);
            }
            lookupProvider = lookupFactory;
            // GridWorkerFactory with trailing 1 and the lookup table serves GridConfig; with
            // trailing 0 and the module, it serves WorkerConfig.
            sc.a_2 gridFactory = new GridWorkerFactory(lookupFactory, 1);
            gridProvider = !(gridFactory instanceof rc.b_2) ? new rc.b_2<>(gridFactory) : gridFactory;
            // SettingsQueueFactory with trailing 1 and the low-memory flag serves TaskQueue;
            // AppComponent uses trailing 0 and the AppModule for Settings.
            sc.a_2 queueFactory = new SettingsQueueFactory(isLowMemoryProvider, 1);
            queueProvider = !(queueFactory instanceof rc.b_2) ? new rc.b_2<>(queueFactory) : queueFactory;
            // Most binder factories below take this ItemBinder provider as their first argument,
            // so it must be assigned before any of them.
            sc.a_2 itemFactory = new ItemBinderFactory(viewModelProvider, scrollProvider, dialogProvider, gridProvider, queueProvider);
            itemProvider = !(itemFactory instanceof rc.b_2) ? new rc.b_2<>(itemFactory) : itemFactory;
            groupProvider = new GroupFactory(activityModule);
            groupKeyProvider = new GroupKeyFactory(activityModule);
            sc.a_2 scopeFactory = new GroupScopeFactory(groupProvider, groupKeyProvider);
            scopedProvider = !(scopeFactory instanceof rc.b_2) ? new rc.b_2<>(scopeFactory) : scopeFactory;
            isCompactProvider = new CompactLogFactory(activityModule, 0);
            sc.a_2 headerFactory = new HeaderBinderFactory(itemProvider, scopedProvider, layoutProvider, isCompactProvider);
            headerProvider = !(headerFactory instanceof rc.b_2) ? new rc.b_2<>(headerFactory) : headerFactory;
            sc.a_2 itemSourceFactory = ItemModule.Holder.instance;
            if (!(itemSourceFactory instanceof rc.b_2)) {
                itemSourceFactory = new rc.b_2<>(itemSourceFactory);
            }
            itemSourceProvider = itemSourceFactory;
            // ItemSink is built from the item source and the still-empty ListenerHub placeholder.
            sc.a_2 itemSinkFactory = new ItemSinkFactory(itemSourceFactory, listenerProvider);
            itemSinkProvider = !(itemSinkFactory instanceof rc.b_2) ? new rc.b_2<>(itemSinkFactory) : itemSinkFactory;
            // Second placeholder. Index, zone, task-result, group-node and holder binders receive
            // it before its field a is set.
            taskSourceProvider = new rc.a_2<>();
            sc.a_2 clockFactory = ClockFactory.Holder.instance;
            clockProvider = !(clockFactory instanceof rc.b_2) ? new rc.b_2<>(clockFactory) : clockFactory;
            sc.a_2 indexFactory = new IndexBinderFactory(itemProvider, sessionProvider, itemSinkProvider,
                    itemSourceProvider, taskSourceProvider, clockProvider);
            indexProvider = !(indexFactory instanceof rc.b_2) ? new rc.b_2<>(indexFactory) : indexFactory;
            sc.a_2 keyFactory = new PagerEntryKeyFactory(itemProvider, 1);
            keyProvider = !(keyFactory instanceof rc.b_2) ? new rc.b_2<>(keyFactory) : keyFactory;
            GridWorkerFactory workerFactory = (GridWorkerFactory) (workerConfigProvider = new GridWorkerFactory(activityModule, 0));
            // RouteRegistry combines the activity worker config with the app-level executor
            // provider.
            sc.a_2 routeRegistryFactory = new RouteRegistryFactory(workerFactory, this.appComponent.executorProvider);
            routeRegistryProvider = !(routeRegistryFactory instanceof rc.b_2) ? new rc.b_2<>(routeRegistryFactory) : routeRegistryFactory;
            // Footer and row binders take identical inputs but are separate factories, each
            // wrapped into its own provider.
            sc.a_2 footerFactory = new FooterBinderFactory(itemProvider, layoutProvider, routeRegistryProvider, clockProvider);
            footerProvider = !(footerFactory instanceof rc.b_2) ? new rc.b_2<>(footerFactory) : footerFactory;
            sc.a_2 rowFactory = new RowBinderFactory(itemProvider, layoutProvider, routeRegistryProvider, clockProvider);
            rowProvider = !(rowFactory instanceof rc.b_2) ? new rc.b_2<>(rowFactory) : rowFactory;
            sc.a_2 zoneFactory = new ZoneBinderFactory(itemProvider, itemSinkProvider, itemSourceProvider, taskSourceProvider);
            zoneProvider = !(zoneFactory instanceof rc.b_2) ? new rc.b_2<>(zoneFactory) : zoneFactory;
            sc.a_2 taskResultFactory = new TaskResultFactory(itemProvider, sessionProvider, taskSourceProvider, itemSourceProvider);
            taskResultProvider = !(taskResultFactory instanceof rc.b_2) ? new rc.b_2<>(taskResultFactory) : taskResultFactory;
            sc.a_2 flagFactory = FlagBinderFactory.Holder.instance;
            flagProvider = !(flagFactory instanceof rc.b_2) ? new rc.b_2<>(flagFactory) : flagFactory;
            sc.a_2 groupNodeFactory = new GroupNodeBinderFactory(itemProvider, sessionProvider, taskSourceProvider,
                    itemSourceProvider, lookupProvider, flagProvider);
            groupNodeProvider = !(groupNodeFactory instanceof rc.b_2) ? new rc.b_2<>(groupNodeFactory) : groupNodeFactory;
            sc.a_2 routerFactory = new IntentRouterFactory(groupProvider, 1);
            routerProvider = !(routerFactory instanceof rc.b_2) ? new rc.b_2<>(routerFactory) : routerFactory;
            ListenerFactory listenerFactory = new ListenerFactory(itemProvider, sessionProvider, navigatorProvider,
                    routerProvider, lookupProvider, adapterProvider, toolbarProvider, itemSourceProvider, activityContextProvider);
            // Same wrap rule written the other way round. The cast to Object keeps the instanceof
            // test legal for a reference declared as ListenerFactory.
            listenerSource = (Object) listenerFactory instanceof rc.b_2 ? listenerFactory : new rc.b_2<>(listenerFactory);
            navigatorSource = new NavigatorFactory(activityModule);
            sc.a_2 dataSourceFactory = DataSourceFactory.Holder.instance;
            dataSourceProvider = !(dataSourceFactory instanceof rc.b_2) ? new rc.b_2<>(dataSourceFactory) : dataSourceFactory;
            sc.a_2 holderFactory = new HolderBinderFactory(itemProvider, sessionProvider, taskSourceProvider,
                    navigatorSource, dataSourceProvider, lookupProvider, itemSinkProvider, itemSourceProvider,
                    adapterProvider, toolbarProvider, clockProvider);
            holderProvider = !(holderFactory instanceof rc.b_2) ? new rc.b_2<>(holderFactory) : holderFactory;
            outputConfigProvider = new UserOutputConfigFactory(activityModule, 0);
            outputProvider = new OutputBinderFactory(itemProvider, outputConfigProvider, tabProvider, dialogProvider);
            outputKeyProvider = new OutputKeyBinderFactory(itemProvider, flagProvider);
            // A null event source is detected only here, after most fields are set. The
            // constructor still throws, so the caller never receives a partly built component.
            Objects.requireNonNull(eventSource, "instance cannot be null");
            // The passed EventSource is held in an rc.c_2 and feeds CursorFactory.
            rc.c_2 eventSourceInstance = (rc.c_2) (this.eventSource = new rc.c_2<>(eventSource));
            sc.a_2 cursorFactory = new CursorFactory(eventSourceInstance, loaderProvider, clockProvider, adapterProvider);
            cursorProvider = !(cursorFactory instanceof rc.b_2) ? new rc.b_2<>(cursorFactory) : cursorFactory;
            // EventBus and EventSink below are both built from the same clock and cursor
            // providers.
            sc.a_2 eventBusFactory = new EventBusFactory(clockProvider, cursorProvider);
            eventBusProvider = !(eventBusFactory instanceof rc.b_2) ? new rc.b_2<>(eventBusFactory) : eventBusFactory;
            isEnabledProvider = new EnabledFlagFactory(activityModule);
            nodeProvider = new NodeBinderFactory(itemProvider, adapterProvider, groupProvider, eventBusProvider,
                    clockProvider, isEnabledProvider);
            sc.a_2 eventSinkFactory = new EventSinkFactory(clockProvider, cursorProvider);
            eventSinkProvider = !(eventSinkFactory instanceof rc.b_2) ? new rc.b_2<>(eventSinkFactory) : eventSinkFactory;
            sc.a_2 queueDepthFactory = new QueueDepthBinderFactory(itemProvider, scopedProvider, eventSinkProvider, clockProvider);
            queueDepthProvider = !(queueDepthFactory instanceof rc.b_2) ? new rc.b_2<>(queueDepthFactory) : queueDepthFactory;
            sc.a_2 gaugeFactory = new GaugeBinderFactory(itemProvider, scopedProvider, eventSinkProvider, clockProvider);
            gaugeProvider = !(gaugeFactory instanceof rc.b_2) ? new rc.b_2<>(gaugeFactory) : gaugeFactory;
            sc.a_2 dataFactory = new DataBinderFactory(itemProvider, eventBusProvider, loaderProvider);
            dataProvider = !(dataFactory instanceof rc.b_2) ? new rc.b_2<>(dataFactory) : dataFactory;
            sc.a_2<SyncTaskSource> taskSource = taskSourceProvider;
            // SyncTaskSource aggregates nineteen providers, including listenerSource and the
            // Formatter, so it can be built only after every one of them exists.
            sc.a_2 syncTaskSourceFactory = new SyncTaskSourceFactory(prefsProvider, headerProvider, indexProvider,
                    keyProvider, footerProvider, rowProvider, zoneProvider, taskResultProvider, groupNodeProvider,
                    listenerSource, holderProvider, outputProvider, outputKeyProvider, nodeProvider, queueDepthProvider,
                    gaugeProvider, dataProvider, dialogProvider, flagProvider);
            if (!(syncTaskSourceFactory instanceof rc.b_2)) {
                syncTaskSourceFactory = new rc.b_2<>(syncTaskSourceFactory);
            }
            // the delegate may only be set once
            rc.a_2 taskSourceDelegate = (rc.a_2) taskSource;
            if (taskSourceDelegate.a != null) {
                throw new IllegalStateException();
            }
            // From here on, the index, zone, task-result, group-node and holder binders resolve
            // SyncTaskSource through the filled placeholder.
            taskSourceDelegate.a = syncTaskSourceFactory;
            sc.a_2<ListenerHub> listenerHub = listenerProvider;
            // Built after taskSourceProvider is filled. This is the last link of the loop through
            // listenerProvider.
            sc.a_2 listenerHubFactory = new CacheListenerFactory(sessionProvider, taskSourceProvider, 1);
            if (!(listenerHubFactory instanceof rc.b_2)) {
                listenerHubFactory = new rc.b_2<>(listenerHubFactory);
            }
            // Same cast rule as for the task source: listenerProvider must still hold the rc.a_2
            // created earlier.
            rc.a_2 listenerDelegate = (rc.a_2) listenerHub;
            if (listenerDelegate.a != null) {
                throw new IllegalStateException();
            }
            listenerDelegate.a = listenerHubFactory;
            sc.a_2 loaderFactory = new LoaderProviderFactory(loaderProvider, clockProvider);
            loaderSource = !(loaderFactory instanceof rc.b_2) ? new rc.b_2<>(loaderFactory) : loaderFactory;
            sc.a_2 imageFactory = ImageSourceFactory.Holder.instance;
            imageProvider = !(imageFactory instanceof rc.b_2) ? new rc.b_2<>(imageFactory) : imageFactory;
            sc.a_2 dataCacheFactory = new DataCacheFactory(navigatorSource, dataSourceProvider);
            dataCacheProvider = !(dataCacheFactory instanceof rc.b_2) ? new rc.b_2<>(dataCacheFactory) : dataCacheFactory;
            // The Locale binding reads the app-level page store provider.
            sc.a_2 localeFactory = new LoaderLocaleFactory(this.appComponent.pageStoreProvider, 1);
            localeProvider = !(localeFactory instanceof rc.b_2) ? new rc.b_2<>(localeFactory) : localeFactory;
            sc.a_2 renderScriptFactory = new TabletRenderScriptFactory(themeWrapperProvider, 1);
            renderScriptProvider = !(renderScriptFactory instanceof rc.b_2) ? new rc.b_2<>(renderScriptFactory) : renderScriptFactory;
            isLegacyProvider = new LegacyFlagFactory(activityModule);
        }

        /**
         * Reads the module's adapterConfig field directly rather than going through
         * adapterProvider. It throws NullPointerException with this message when the field is
         * null, so null is never returned.
         */
        public AdapterConfig activityModuleContext() {
            AdapterConfig adapterConfig = activityModule.adapterConfig;
            Objects.requireNonNull(adapterConfig, "Cannot return null from a non-@Nullable @Provides method");
            return adapterConfig;
        }

        /**
         * Goes through the rc.a_2 placeholder, which the constructor has already filled with the
         * SyncTaskSource factory.
         */
        public SyncTaskSource syncTaskSource() {
            return taskSourceProvider.get();
        }

        /**
         * The DataCache binding is built from the Navigator and DataSource providers.
         */
        public DataCache dataCache() {
            return dataCacheProvider.get();
        }

        public PageModelProvider pageModelProvider() {
            return toolbarProvider.get();
        }
    }

    /**
     * Service-level component layered on an ActivityComponent. It stores only that activity
     * component, takes several of its providers as factory inputs, and adds bindings around the
     * passed ClientDelegate.
     */
    public static final class ServiceComponent implements ServiceInjector {
        public final ActivityComponent serviceComponentParent;
        public sc.a_2<ClientState> clientProvider;
        public sc.a_2<TokenStore> tokenProvider;
        public sc.a_2<ClientDelegate> clientDelegate;
        /**
         * Supplies ApiClient, built from the delegate, the activity tab config and the Formatter.
         */
        public sc.a_2<ApiClient> retryProvider;
        public sc.a_2<AuthBinding> authProvider;
        public sc.a_2<SignerBinding> signerProvider;
        public sc.a_2<SessionBinding> sessionHandlerProvider;
        public sc.a_2<LogBinding> logProvider;
        /**
         * Supplies LoaderFactory from the static LoaderFactoryFactory instance.
         */
        public sc.a_2<LoaderFactory> schedulerProvider;
        /**
         * Supplies the ClockWrapper returned by clockWrapper().
         */
        public sc.a_2<ClockWrapper> syncTaskProvider;

        public ServiceComponent(
                AppComponent appComponent,
                ActivityComponent activityComponent,
                ClientDelegate delegate) {
            this.serviceComponentParent = activityComponent;
            sc.a_2 clientStateFactory = ClientStateFactory.Holder.instance;
            Object uninitialized = rc.b_2.c;
            if (!(clientStateFactory instanceof rc.b_2)) {
                clientStateFactory = new rc.b_2<>(clientStateFactory);
            }
            clientProvider = clientStateFactory;
            sc.a_2 themeWrapper = activityComponent.themeWrapperProvider;
            // TokenStore is built from the activity theme wrapper and the ClientState provider.
            sc.a_2 tokenStoreFactory = new TokenStoreFactory(themeWrapper, clientStateFactory);
            tokenProvider = !(tokenStoreFactory instanceof rc.b_2) ? new rc.b_2<>(tokenStoreFactory) : tokenStoreFactory;
            // A null delegate throws here, after the ClientState and TokenStore bindings are
            // already assigned.
            Objects.requireNonNull(delegate, "instance cannot be null");
            rc.c_2 delegateInstance = (rc.c_2) (this.clientDelegate = new rc.c_2<>(delegate));
            // Trailing 1 selects the ApiClient use of this class; AppComponent uses it with
            // trailing 0 for PageStore.
            sc.a_2 apiClientFactory = new PageStoreApiClientFactory(delegateInstance, activityComponent.tabProvider,
                    activityComponent.dialogProvider, 1);
            this.retryProvider = !(apiClientFactory instanceof rc.b_2) ? new rc.b_2<>(apiClientFactory) : apiClientFactory;
            // Auth and signer both take the activity's task-source placeholder, which the activity
            // constructor fills before it returns.
            sc.a_2 authFactory = new AuthBindingFactory(this.clientDelegate, activityComponent.taskSourceProvider);
            authProvider = !(authFactory instanceof rc.b_2) ? new rc.b_2<>(authFactory) : authFactory;
            sc.a_2 signerFactory = new SignerBindingFactory(this.clientDelegate, activityComponent.taskSourceProvider);
            if (!(signerFactory instanceof rc.b_2)) {
                signerFactory = new rc.b_2<>(signerFactory);
            }
            signerProvider = signerFactory;
            // SessionBinding combines the activity legacy flag with the auth and signer providers
            // assigned just above.
            sc.a_2 sessionBindingFactory = new SessionBindingFactory(activityComponent.isLegacyProvider, authProvider, signerFactory);
            sessionHandlerProvider = !(sessionBindingFactory instanceof rc.b_2) ? new rc.b_2<>(sessionBindingFactory) : sessionBindingFactory;
            // CompactLogFactory with trailing 1 and the delegate serves LogBinding; with trailing
            // 0 and the module, it serves the activity's Boolean compact flag.
            sc.a_2 logFactory = new CompactLogFactory(this.clientDelegate, 1);
            logProvider = !(logFactory instanceof rc.b_2) ? new rc.b_2<>(logFactory) : logFactory;
            sc.a_2 loaderFactoryFactory = LoaderFactoryFactory.Holder.instance;
            if (!(loaderFactoryFactory instanceof rc.b_2)) {
                loaderFactoryFactory = new rc.b_2<>(loaderFactoryFactory);
            }
            schedulerProvider = loaderFactoryFactory;
            // ClockWrapper combines the activity clock and enabled flag with the LoaderFactory
            // provider.
            sc.a_2 clockWrapperFactory = new ClockWrapperFactory(activityComponent.clockProvider,
                    activityComponent.isEnabledProvider, loaderFactoryFactory);
            syncTaskProvider = !(clockWrapperFactory instanceof rc.b_2) ? new rc.b_2<>(clockWrapperFactory) : clockWrapperFactory;
        }

        /**
         * Reads the parent activity's clock provider, so service and activity share one provider
         * object; this component holds no Clock binding of its own.
         */
        public Clock clock() {
            return serviceComponentParent.clockProvider.get();
        }

        /**
         * Returns the ClockWrapper held in the field named syncTaskProvider.
         */
        public ClockWrapper clockWrapper() {
            return syncTaskProvider.get();
        }

        /**
         * Returns the TokenStore built from the activity theme wrapper and the ClientState
         * binding.
         */
        public TokenStore tokenStore() {
            return tokenProvider.get();
        }
    }
}
