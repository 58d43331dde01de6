/*
 * Runs one of many small posted tasks, chosen by a kind byte fixed at construction, using three
 * untyped slots (owner, payload, extra) that each case casts to its own types. The kinds cover
 * audio track release, media session and controller callbacks, load event forwarding, emoji font
 * metadata loading, playback metrics registration, search, future completion and chaining, and
 * starting and finishing work runs. The work processor kinds form a chain: processWork (kind 22)
 * starts a runner and registers a kind-19 TaskRunnable on its future. When that future completes,
 * notifyExecuted unregisters the runner and tells the listeners. Any kind outside 0 to 22 runs the
 * default callable-to-completer task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 22 each have a case, and any other value falls to the
     * default branch.
     */
    public final byte kind;
    public final Object owner, payload, extra;
    /**
     * Ignores updateHandler and fixes kind to 12, so run sends the custom command id with the
     * Bundle through the given controller.
     */
    public TaskRunnable(SessionHandler updateHandler, ControllerImpl removeSessionRunnable, String id, Bundle e) {
        this.kind = 12;
        this.owner = removeSessionRunnable;
        this.payload = id;
        this.extra = e;
    }

    /**
     * The slot types must match what the chosen kind's case casts them to, or run throws
     * ClassCastException.
     */
    public TaskRunnable(Object owner, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }




    @Override
    public final void run() {
        switch (kind) {
            // Flushes and releases the audio track. The finally block still runs if flush or
            // release throws: it notifies the listener and decrements the shared pending-release
            // count.
            case 0: {
                AudioTrack unusedAudioTrack = (AudioTrack) owner;
                Handler unusedHandler = (Handler) payload;
                AudioSinkListener listenerNotifier = (AudioSinkListener) extra;
                try {
                    unusedAudioTrack.flush();
                    unusedAudioTrack.release();
                } finally {
                    // The listener is posted only when the handler's looper thread is still alive,
                    // because a post to a finished looper is not delivered.
                    if (unusedHandler.getLooper().getThread().isAlive()) {
                        ActionRunnable notifyAction = new ActionRunnable(listenerNotifier, (byte) 5);
                        unusedHandler.post(notifyAction);
                    }
                    // Decrements the pending-release count under the shared lock. The release that
                    // brings it to 0 shuts the release executor down and clears the static field.
                    synchronized (AudioReleaser.releaseLock) {
                        if (--AudioReleaser.pendingReleases == 0) {
                            ExecutorService executorService = AudioReleaser.releaseExecutor;
                            // getClass() throws NullPointerException on a null executor before
                            // shutdown is attempted.
                            executorService.getClass();
                            executorService.shutdown();
                            AudioReleaser.releaseExecutor = null;
                        }
                    }
                }
                break;
            }
            // Passes the controller task to the session's application handler through postOrRun,
            // wrapped as a kind-9 StubAction.
            case 1: {
                SessionStub this_ = (SessionStub) owner;
                SessionImpl session = (SessionImpl) payload;
                ControllerTask task = (ControllerTask) extra;
                MediaUtils.postOrRun(session.applicationHandler, new StubAction(this_, task, (byte) 9));
                break;
            }
            case 2: {
                // Ends the container's view transition for the view first, so the animation
                // listener completes only after that transition has ended.
                TransitionEffect aViewPropertyAnimatorCompat = (TransitionEffect) owner;
                View unusedView = (View) payload;
                TransitionAnimation animatorListener = (TransitionAnimation) extra;
                aViewPropertyAnimatorCompat.container.endViewTransition(unusedView);
                animatorListener.complete();
                break;
            }
            case 3: {
                // Reports the exception to the listener, tagged with the dispatcher's window index
                // and period id.
                EventDispatcher requestFinishedInfo = (EventDispatcher) owner;
                EventListener requestFinishedListener = (EventListener) payload;
                Exception unusedException = (Exception) extra;
                requestFinishedListener.onError(requestFinishedInfo.windowIndex, requestFinishedInfo.periodId, unusedException);
                break;
            }
            case 4: {
                // Same as kind 3, but delivers a load event instead of an error.
                EventDispatcher requestFinishedInfo = (EventDispatcher) owner;
                EventListener requestFinishedListener = (EventListener) payload;
                LoadData loadData = (LoadData) extra;
                requestFinishedListener.onEvent(requestFinishedInfo.windowIndex, requestFinishedInfo.periodId, loadData);
                break;
            }
            case 5: {
                // Looks up the emoji font provider for the config's context. If one is found, the
                // loader's executor is set under the loader's lock, and loading starts with an
                // adapter that wraps the callback and the same executor.
                EmojiConfig metadataLoadStateCallback = (EmojiConfig) owner;
                LoadCallback callback = (LoadCallback) payload;
                ThreadPoolExecutor unusedThreadPoolExecutor = (ThreadPoolExecutor) extra;
                try {
                    FontProviderConfig fontRequest = FontProviderHelper.findProvider(metadataLoadStateCallback.context);
                    if (fontRequest != null) {
                        FontMetadataLoader loader = (FontMetadataLoader) fontRequest.loader;
                        synchronized (loader.lock) {
                            loader.executor = unusedThreadPoolExecutor;
                        }
                        ((MetadataLoader) fontRequest.loader).load(new LoadCallbackAdapter(callback, unusedThreadPoolExecutor));
                    } else {
                        // A missing provider is turned into an exception, so it reaches the catch
                        // below like any other failure.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    // The executor is shut down only on failure. On success it stays with the
                    // loader and the adapter.
                    unusedThreadPoolExecutor.shutdown();
                }
                break;
            }
            // Creates a playback metrics session and registers its listener with the player. If
            // the media_metrics system service is absent, it logs a warning and returns without
            // registering anything.
            case 6: {
                Context unusedContext = (Context) owner;
                PlayerImpl player = (PlayerImpl) payload;
                PlayerId playerId = (PlayerId) extra;
                MediaMetricsManager systemService = (MediaMetricsManager) unusedContext.getSystemService("media_metrics");
                MetricsListener metricsListener = systemService == null ? null : new MetricsListener(unusedContext, systemService.createPlaybackSession());
                if (metricsListener == null) {
                    Logger.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                    return;
                }
                PlayerComponents components = player.components;
                components.getClass();
                components.listeners.add(metricsListener);
                LogSessionId unusedLogSessionId = metricsListener.playbackSession.getSessionId();
                // Under the player id's monitor, Checks.checkState is given whether the previous
                // log session id counts as none, and the new session's id is then stored.
                synchronized (playerId) {
                    SessionIdHolder holder = playerId.sessionHolder;
                    // getClass() throws NullPointerException if the player id has no session
                    // holder.
                    holder.getClass();
                    LogSessionId previous = (LogSessionId) holder.logSessionId;
                    LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
                    Checks.checkState(LogSessionIds.isNone(previous));
                    holder.logSessionId = unusedLogSessionId;
                }
                return;
            }
            // Runs the search only while the query still equals the controller's current query, so
            // a query posted before the text changed is dropped.
            case 7: {
                SearchController screen = (SearchController) owner;
                String query = (String) payload;
                SearchParams params = (SearchParams) extra;
                if (screen.currentQuery.equals(query)) {
                    StateHolder search = screen.radioBrowserSearch;
                    if (search != null) {
                        search.search(0, params, query);
                        return;
                    }
                    // A null radioBrowserSearch goes to throwUninitialized. The throw null after
                    // it makes sure this path never continues, even if that call returns.
                    Helpers.throwUninitialized("radioBrowserSearch");
                    throw null;
                }
                return;
            }
            // Does nothing once the flag is set. Otherwise it runs the void task and completes the
            // completer with null, or with the throwable the task raised.
            case 8: {
                AtomicBoolean isCancelled = (AtomicBoolean) owner;
                Completer completer = (Completer) payload;
                VoidTask caller = (VoidTask) extra;
                if (isCancelled.get()) {
                    return;
                }
                try {
                    caller.call();
                    completer.set(null);
                } catch (Throwable e) {
                    completer.setException(e);
                }
                break;
            }
            // Reads the finished bitmap future. A cancellation or execution failure is logged and
            // leaves bitmap null, and the item is converted and delivered either way.
            case 9: {
                ResultFuture future = (ResultFuture) owner;
                ResultBase result = (SettableResult) payload;
                BrowserItem item = (BrowserItem) extra;
                Bitmap bitmap = null;
                try {
                    bitmap = (Bitmap) FutureUtils.getDone(future);
                } catch (CancellationException exception) {
                    Logger.error("MLSLegacyStub", "failed to get bitmap", exception);
                } catch (ExecutionException exception) {
                    Logger.error("MLSLegacyStub", "failed to get bitmap", exception);
                }
                result.set(LegacyItems.convert(item, bitmap));
                break;
            }
            // Finds the controller record for the remote user. The command code goes to the
            // session only if that record exists and the stub reports it has command 50002.
            case 10: {
                LegacyCallback mediaControllerCallback = (LegacyCallback) owner;
                RemoteUser remoteUser = (RemoteUser) payload;
                String commandCode = (String) extra;
                ControllerRecord pid = mediaControllerCallback.stub.getController(remoteUser);
                if (pid != null && mediaControllerCallback.stub.hasCommand(pid, 50002)) {
                    mediaControllerCallback.session.handleCommand(pid, commandCode);
                    String str = MediaUtils.LABEL;
                }
                break;
            }
            case 11: {
                // Runs the controller's search on the session.
                SessionImpl mediaSessionImpl = (SessionImpl) owner;
                ControllerRecord pid = (ControllerRecord) payload;
                String query = (String) extra;
                mediaSessionImpl.search(pid, query);
                break;
            }

            case 12: {
                // Sends a custom command. It is sent if the connected state's commands contain a
                // code-0 command whose action equals id, or if Commands.isCustom accepts id;
                // otherwise nothing is sent.
                ControllerImpl manager = (ControllerImpl) owner;
                String id = (String) payload;
                Bundle args = (Bundle) extra;
                // The thread check comes before any access to the controller state.
                manager.checkThread();
                SessionState state = manager.state;
                // A disconnected state searches CommandGroup.EMPTY, so only the isCustom test can
                // let the command through.
                Iterator iterator = (!state.isConnected() ? CommandGroup.EMPTY : state.getCommands()).commands.newIterator();
                Command song = null;
                while (iterator.hasNext()) {
                    Command command = (Command) iterator.next();
                    if (command.code == 0 && command.action.equals(id)) {
                        song = command;
                        break;
                    }
                }
                if (song != null || Commands.isCustom(id)) {
                    ResultFuture future = manager.sendCommand(new Command(id, args), args);
                    CommandCallback resolver = new CommandCallback(id, (byte) 4);
                    DirectExecutor executor = DirectExecutor.INSTANCE;
                    // The sent command's future gets a kind-0 FutureListener on
                    // DirectExecutor.INSTANCE, and that listener passes the result to a kind-4
                    // CommandCallback for this id.
                    future.addListener(new FutureListener(future, resolver, (byte) 0), executor);
                }
                break;
            }
            case 13: {
                // Replaces the queue tracker's periods with a copy of the source items. For a
                // non-empty list, the first item becomes the playing period and initItem becomes
                // the reading period.
                PlayerInternals browserRootLoader = (PlayerInternals) owner;
                QueueSource params = (QueueSource) payload;
                PeriodId initItem = (PeriodId) extra;
                PlayerComponents mlsSession = browserRootLoader.components;
                ItemList descriptions = params.getItems();
                StateHolder auto = mlsSession.queueTracker;
                PlayerCore service = mlsSession.player;
                service.getClass();
                auto.periods = PeriodList.copyOf(descriptions);
                if (!descriptions.isEmpty()) {
                    auto.playingPeriod = (PeriodId) descriptions.get(0);
                    // initItem must be non-null whenever the list is non-empty; getClass() throws
                    // otherwise.
                    initItem.getClass();
                    auto.readingPeriod = initItem;
                }
                // A current period is derived only when none is set yet. It is found from the
                // player, the new period list, the playing period and the tracker's timeline.
                if (((PeriodId) auto.currentPeriod) == null) {
                    auto.currentPeriod = StateHolder.findCurrent(service, (PeriodList) auto.periods, (PeriodId) auto.playingPeriod, (TimelineData) auto.timeline);
                }
                // The tracker is refreshed from the player's live timeline after the fields above
                // are set.
                auto.refresh(service.getTimeline());
                break;
            }
            case 14: {
                // Detaches the session's player listener if one exists, releases the dispatcher
                // and the legacy stub, then counts down the latch so a waiting thread can
                // continue.
                SessionImpl mediaSessionImpl = (SessionImpl) owner;
                AtomicBoolean releaseStarted = (AtomicBoolean) payload;
                CountDownLatch latch = (CountDownLatch) extra;
                PlayerListener listener = mediaSessionImpl.playerListener;
                if (listener != null) {
                    mediaSessionImpl.player.removeListener(listener);
                }
                // compareAndSet lets only the first run that shares this flag do the release. For
                // example, two runs with the same flag release once, and both count down the
                // latch.
                if (releaseStarted.compareAndSet(false, true)) {
                    mediaSessionImpl.dispatcher.release();
                    mediaSessionImpl.legacyStub.release();
                }
                latch.countDown();
                break;
            }
            case 15: {
                // A media button key event from the system controller is handled directly by the
                // session. From any other controller, the dispatcher dispatches code 1 with a
                // kind-1 DispatcherAction for that controller's remote user.
                LegacyCallbackHandler mediaSessionCompatCallback = (LegacyCallbackHandler) owner;
                ControllerRecord pid = (ControllerRecord) payload;
                KeyEvent kevent = (KeyEvent) extra;
                SessionImpl mediaSessionImpl = (SessionImpl) mediaSessionCompatCallback.session;
                if (mediaSessionImpl.isSystemController(pid)) {
                    mediaSessionImpl.handleMediaButton(kevent, false, false);
                } else {
                    ControllerDispatcher dispatcher = mediaSessionImpl.dispatcher;
                    RemoteUser remoteUser = pid.remoteUser;
                    dispatcher.dispatch(
                            1,
                            new DispatcherAction(
                                    dispatcher,
                                    (byte) 1
                            ),
                            remoteUser,
                            true);
                }
                // The pending event is cleared on both paths, after the key has been handled.
                mediaSessionCompatCallback.pendingEvent = null;
                break;
            }
            case 16: {
                // Does nothing once the session is released. Otherwise it prepares the session and
                // then executes the command on its player.
                SessionImpl mediaSessionImpl = (SessionImpl) owner;
                SessionAction sessionCommand = (SessionAction) extra;
                if (!mediaSessionImpl.isReleased()) {
                    mediaSessionImpl.prepareCommand();
                    PlayerCommands.execute(mediaSessionImpl.player, sessionCommand);
                }
                break;
            }
            case 17: {
                // Like kind 4, but the window index and period id come from the pair's first and
                // second values, and the event goes to the forwarder's parent listener.
                EventForwarder forwarder = (EventForwarder) owner;
                Pair pair = (Pair) payload;
                LoadData loadData = (LoadData) extra;
                forwarder.parent.listener.onEvent(
                        (Integer) pair.first,
                        (PeriodId) pair.second,
                        loadData);
                break;
            }
            case 18: {
                // Like kind 3, with the window index and period id taken from the pair and the
                // error sent to the parent listener.
                EventForwarder forwarder = (EventForwarder) owner;
                Pair pair = (Pair) payload;
                Exception error = (Exception) extra;
                forwarder.parent.listener.onError(
                        (Integer) pair.first,
                        (PeriodId) pair.second,
                        error);
                break;
            }
            case 19: {
                // Finishing half of the work chain; processWork posts this kind on a started job's
                // future.
                notifyExecuted();
                break;
            }
            case 20: {
                // Chains futures. It reads the finished source future and sets the output to the
                // future that convertBitmap returns for that value.
                ResultFuture handlePlaybackFuture = (ResultFuture) owner;
                ResultBase imageFuture = (SettableResult) payload;
                ResultFunction convertBitmap = (ResultFunction) extra;

                Object bitmap;
                try {
                    bitmap = FutureUtils.getDone(handlePlaybackFuture);
                } catch (CancellationException e) {
                    // A cancelled source cancels the output without interrupting it.
                    imageFuture.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // Passes on the failure's cause, or the ExecutionException itself when the
                    // cause is null.
                    Throwable t = e.getCause();
                    imageFuture.setException(t != null ? t : e);
                    return;
                } catch (RuntimeException e) {
                    imageFuture.setException(e);
                    return;
                } catch (Error e) {
                    imageFuture.setException(e);
                    return;
                }
                // A throwable from apply, or from setFuture, becomes the output's exception
                // instead of escaping run.
                try {
                    imageFuture.setFuture(convertBitmap.apply(bitmap));
                } catch (Throwable e) {
                    imageFuture.setException(e);
                }
                break;
            }
            case 21: {
                // Unless the outer future already holds a CancelledState, runs the completion
                // runnable and then sets the result. A throwable from either step becomes the
                // outer future's exception.
                ResultBase outerFuture = (SettableResult) owner;
                ActionRunnable completedRunnable = (ActionRunnable) payload;
                CommandResult executorLocal = (CommandResult) extra;
                try {
                    if (!(outerFuture.value instanceof CancelledState)) {
                        completedRunnable.run();
                        outerFuture.set(executorLocal);
                    }
                } catch (Throwable e) {
                    outerFuture.setException(e);
                }
                break;
            }
            case 22: {
                // Starting half of the work chain.
                processWork();
                break;
            }
            default:
                // Same as kind 8, except the task returns a value and that value completes the
                // completer.
                AtomicBoolean isCancelled = (AtomicBoolean) owner;
                Completer innerFuture = (Completer) payload;
                ValueTask runnable = (ValueTask) extra;
                if (isCancelled.get()) {
                    return;
                }
                try {
                    Object result = runnable.call();
                    innerFuture.set(result);
                } catch (Throwable e) {
                    innerFuture.setException(e);
                }
                break;
        }
    }

    /**
     * Listener on a work job's future. It reads the reschedule flag, then under the processor lock
     * removes the runner if it is still the one registered for its spec id, and reports the id and
     * flag to each execution listener.
     */
    private void notifyExecuted() {
        WorkProcessor manager = (WorkProcessor) owner;
        WorkJob wrapper = (WorkJob) payload;
        // Starts as true, so an interrupted or failed get reports reschedule = true.
        boolean needsReScheduled = true;
        WorkerRunner worker = (WorkerRunner) extra;
        manager.getClass();
        try {
            needsReScheduled = (Boolean) wrapper.future.get();
        } catch (InterruptedException e) {
            // ignore it
        } catch (ExecutionException e) {
            // ignore it
        }
        synchronized (manager.lock) {
            // The id is rebuilt from the runner's own work spec, so it carries that spec's
            // generation.
            WorkId workGenerationalId = Helpers.generationalIdOf(worker.workSpec);
            String workSpecId = workGenerationalId.workSpecId;
            WorkerRunner currentWorker = manager.getWorker(workSpecId);
            // Identity check: a different runner registered under the same spec id is left in
            // place.
            if (currentWorker == worker) {
                manager.removeWorker(workSpecId);
            }
            WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName()
                    + " " + workSpecId + " executed; reschedule = " + needsReScheduled);
            // Listeners are notified while the processor lock is still held.
            ArrayList list = manager.listeners;
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ((ExecutionListener) list.get(i)).onExecuted(workGenerationalId, needsReScheduled);
            }
        }
    }

    private void processWork() {
        // Starts a run for the token's work spec, unless the spec is missing, a runner for it
        // already exists, or the stored generation differs from the request's. Each refused case
        // either joins the token to the running set or posts a kind-6 ProcessorAction for the id.
        StartWorkTask featureExecutor = (StartWorkTask) owner;
        WorkToken workRequest = (WorkToken) payload;
        WorkProcessor manager = (WorkProcessor) featureExecutor.processor;
        manager.getClass();
        WorkId id = workRequest.id;
        String workSpecId = id.workSpecId;
        ArrayList list = new ArrayList<>();
        // The database call is given a SpecLookup holding the processor, list and spec id. The
        // same list later becomes the builder's entries.
        WorkDefinition workSpec = (WorkDefinition) manager.database.n(new SpecLookup(manager, list, workSpecId));
        // An unknown spec id posts a kind-6 ProcessorAction on the main executor and starts
        // nothing.
        if (workSpec == null) {
            WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + id);
            ValueHolder eventExecutor = manager.taskExecutor;
            ((MainExecutor) eventExecutor.third).execute(
                    new ProcessorAction(manager, id, (byte) 6));
            return;
        }
        synchronized (manager.lock) {
            boolean cont = false;
            // The inner lock is on the same monitor already held; Java monitors are re-entrant, so
            // it does not block.
            synchronized (manager.lock) {
                cont = manager.getWorker(workSpecId) != null;
            }
            if (cont) {
                Set workInfoSet = (Set) manager.workRuns.get(workSpecId);
                // Takes the first token of the run's set as the running generation. If the set
                // were empty, next() would throw NoSuchElementException.
                WorkToken curr = (WorkToken) workInfoSet.iterator().next();
                // Same generation: the new token joins the running set and no new runner starts.
                // Different generation: a kind-6 ProcessorAction is posted instead.
                if (curr.id.generation == id.generation) {
                    workInfoSet.add(workRequest);
                    WorkLogger.get().debug(WorkProcessor.TAG, "Work " + id + " is already enqueued for processing");
                } else {
                    ValueHolder eventExecutor = manager.taskExecutor;
                    ((MainExecutor) eventExecutor.third).execute(
                            new ProcessorAction(manager, id, (byte) 6));
                }
                return;
            }
            // The stored spec has been replaced by another generation since the request was made,
            // so the request is refused rather than run.
            if (workSpec.generation != id.generation) {
                ValueHolder eventExecutor = manager.taskExecutor;
                ((MainExecutor) eventExecutor.third).execute(
                        new ProcessorAction(manager, id, (byte) 6));
                return;
            }
            Context context = manager.context;
            StateHolder serviceProvider = manager.configuration;
            ValueHolder eventExecutor = manager.taskExecutor;
            WorkDatabase workDatabase = manager.database;
            // start processing work
            context.getClass();
            manager.getClass();
            // The builder gets the configuration, task executor, processor, database, the loaded
            // spec, the lookup list and the application context.
            WorkerRunnerBuilder builder = new WorkerRunnerBuilder();
            builder.configuration = serviceProvider;
            builder.taskExecutor = eventExecutor;
            builder.processor = manager;
            builder.database = workDatabase;
            builder.workSpec = workSpec;
            builder.entries = list;
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();

            builder.appContext = applicationContext;
            // The runner's block, a kind-1 WorkerBlock, is launched on the runner's dispatcher
            // combined with a new job. The result is the WorkJob whose future drives the finishing
            // step.
            WorkerRunner workIterable = new WorkerRunner(builder);
            ExecutionContext iterator = (ExecutionContext) workIterable.settings.dispatcher;
            JobHandle next = Jobs.create();
            iterator.getClass();
            WorkJob targetID =
                    FutureLauncher.launch(
                            Helpers.plus(iterator, next),
                            new WorkerBlock(workIterable,
                                    null,
                                    (byte) 1
                            ));
            // The kind-19 task carries the processor, the job and the runner, so notifyExecuted
            // can match the runner by identity later.
            TaskRunnable generationID
                    = new TaskRunnable(
                    manager,
                    targetID,
                    workIterable,
                    (byte) 19
            );
            MainExecutor taskExecutor = (MainExecutor) eventExecutor.third;
            // When the job's future completes, the main executor runs notifyExecuted.
            targetID.future.addListener(generationID, taskExecutor);
            // The runner and a new token set containing only this request are registered under the
            // lock. These are the entries that the existence check above and notifyExecuted read.
            manager.workers.put(workSpecId, workIterable);
            HashSet workInfoSet = new HashSet<>();
            workInfoSet.add(workRequest);
            manager.workRuns.put(workSpecId, workInfoSet);
        }
        // Logged after the lock is released.
        WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + id);
    }

}
